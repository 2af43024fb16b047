/*
 * Reads screen metrics from the application's resources: width and height in pixels from the
 * display metrics, and the status bar height from the system dimension resource.
 */
package com.cytalin.mfqd.common.commonutil;

import android.content.res.Resources;

import com.cytalin.mfqd.MyApplication;

/**
 * 屏幕尺寸(px)
 */
public class ScreenUtil {

    public static int getScreenWidth() {
        return MyApplication.getContext().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return MyApplication.getContext().getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 取不到时返回 0
     */
    public static int getStatusBarHeight() {
        Resources resources = MyApplication.getContext().getResources();
        int resId = resources.getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the resource is not found, which selects the 0 result.
        return resId > 0 ? resources.getDimensionPixelSize(resId) : 0;
    }
}
