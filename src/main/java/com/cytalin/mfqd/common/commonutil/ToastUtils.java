/*
 * Shows short or long toasts, optionally centred, by posting each call to a main-looper handler,
 * so toasts appear in posting order after the current main-thread work finishes.
 */
package com.cytalin.mfqd.common.commonutil;

import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

import com.cytalin.mfqd.MyApplication;

/**
 * Toast, 可在任意线程调用
 */
public class ToastUtils {

    /**
     * Bound to the main looper when the class loads, so it works no matter which thread touches
     * the class first.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void show(String msg) {
        showToast(msg, Toast.LENGTH_SHORT, false);
    }

    public static void show(int resId) {
        show(MyApplication.getContext().getString(resId));
    }

    public static void showCenter(String msg) {
        showToast(msg, Toast.LENGTH_SHORT, true);
    }

    public static void showLongCenter(String msg) {
        showToast(msg, Toast.LENGTH_LONG, true);
    }

    private static void showToast(String msg, int duration, boolean center) {
        handler.post(() -> {
            Toast toast = Toast.makeText(MyApplication.getContext(), msg, duration);
            if (center) {
                toast.setGravity(Gravity.CENTER, 0, 0);
            }
            toast.show();
        });
    }
}
