/*
 * Centered progress dialog with a text line and no background dim. A null or empty message falls
 * back to a fixed default text, both at construction and in setMsg. It dismisses itself when its
 * window loses focus.
 */
package com.cytalin.mfqd.view.customview.toolview;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import com.cytalin.mfqd.R;

public class HorizontalProgressDialog extends Dialog {

    TextView tvMsg;

    public HorizontalProgressDialog(Context context, String msg) {
        this(context, R.style.CustomProgressDialog, msg);
    }

    public HorizontalProgressDialog(Context context, int themeResId, String msg) {
        super(context, themeResId);
        setContentView(R.layout.dialog_horizontal_progress);
        getWindow().getAttributes().gravity = Gravity.CENTER;
        // A dim amount of 0 leaves the screen behind the dialog undarkened.
        getWindow().setDimAmount(0);
        tvMsg = findViewById(R.id.id_tv_loadingmsg);
        if (TextUtils.isEmpty(msg)) {
            tvMsg.setText("请稍等");
        } else {
            tvMsg.setText(msg);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (!hasFocus) {
            dismiss();
        }
    }


    /**
     * tvMsg is bound in the constructor, so the message can be changed any time after
     * construction, with the same empty-text fallback.
     */
    public void setMsg(String msg) {
        if (TextUtils.isEmpty(msg)) {
            tvMsg.setText("请稍等");
        } else {
            tvMsg.setText(msg);
        }
    }
}
