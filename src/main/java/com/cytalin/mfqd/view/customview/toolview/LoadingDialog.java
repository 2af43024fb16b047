/*
 * Centered, undimmed loading dialog built from dialog_loading that dismisses itself as soon as its
 * window loses focus.
 */
package com.cytalin.mfqd.view.customview.toolview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;

import com.cytalin.mfqd.R;

public class LoadingDialog extends Dialog {
    public LoadingDialog(Context context) {
        super(context, R.style.CustomProgressDialog);
        setContentView(R.layout.dialog_loading);
        getWindow().getAttributes().gravity = Gravity.CENTER;
        getWindow().setDimAmount(0);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (!hasFocus) {
            dismiss();
        }
    }
}
