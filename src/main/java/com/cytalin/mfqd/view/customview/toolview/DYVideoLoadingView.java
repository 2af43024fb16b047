package com.cytalin.mfqd.view.customview.toolview;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 抖音式视频加载条：可见时一条白线从中间向两边展开并淡出，循环播放
 */
public class DYVideoLoadingView extends FrameLayout {

    private ObjectAnimator mAnimator;

    public DYVideoLoadingView(Context context) {
        this(context, null);
    }

    public DYVideoLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View line = new View(context);
        line.setBackgroundColor(Color.WHITE);
        addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mAnimator = ObjectAnimator.ofPropertyValuesHolder(line,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 0.1f, 1f),
                PropertyValuesHolder.ofFloat(View.ALPHA, 1f, 0f));
        mAnimator.setDuration(600);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Called from the super constructor too, before the animator exists.
        if (mAnimator == null) {
            return;
        }
        if (isShown()) {
            if (!mAnimator.isStarted()) {
                mAnimator.start();
            }
        } else {
            mAnimator.cancel();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mAnimator.cancel();
    }
}
