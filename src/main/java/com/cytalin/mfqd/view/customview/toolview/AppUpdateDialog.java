/*
 * Full-width, non-cancelable dialog centered in a window as tall as the screen minus the status
 * bar. Its view setup does nothing, so no content is set here. It dismisses itself when its window
 * loses focus, and making it cancelable lets a tap on the root layout close it.
 */
package com.cytalin.mfqd.view.customview.toolview;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.cytalin.mfqd.R;
import com.cytalin.mfqd.common.commonutil.ScreenUtil;

public class AppUpdateDialog extends Dialog {

    private TextView mTvTitle;
    private TextView mTvMessage;
    private TextView mNegativeButton;
    private TextView mPositiveButton;
    private Context mContext;

    public AppUpdateDialog(Context context) {
        super(context, R.style.CustomProgressDialog);

        mContext = context;
        initView();
        getWindow().getAttributes().gravity = Gravity.CENTER;
        // The height is screen height minus status bar height, e.g. 1920 − 72 = 1848 px.
        getWindow().setLayout(ActionBar.LayoutParams.MATCH_PARENT, ScreenUtil.getScreenHeight() - ScreenUtil.getStatusBarHeight());
        setCancelable(false);
    }

    private void initView() {
    }

    @Override
    public void setCancelable(boolean flag) {
        super.setCancelable(flag);
        if (flag) {
            findViewById(R.id.ll_root_layout).setOnClickListener(v -> dismiss());
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (!hasFocus) {
            dismiss();
        }
    }

}
