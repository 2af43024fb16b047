package com.cytalin.mfqd.view.customview.toolview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cytalin.mfqd.R;

/**
 * 下载进度条：横向进度条，中间显示百分比，进度0-100
 */
public class DownloadProgressBar extends FrameLayout {

    private final ProgressBar mProgressBar;
    private final TextView mTvProgress;

    public DownloadProgressBar(Context context) {
        this(context, null);
    }

    public DownloadProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        mProgressBar.setMax(100);
        mProgressBar.setProgressTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorPrimary)));
        addView(mProgressBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mTvProgress = new TextView(context);
        mTvProgress.setTextColor(getResources().getColor(R.color.black_h2));
        mTvProgress.setTextSize(12);
        addView(mTvProgress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setProgress(0);
    }

    public void setProgress(int progress) {
        mProgressBar.setProgress(progress);
        mTvProgress.setText(progress + "%");
    }
}
