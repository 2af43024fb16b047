/*
 * Converts between dp and pixels using the display density of the application's resources.
 */
package com.cytalin.mfqd.common.commonutil;

import com.cytalin.mfqd.MyApplication;

/**
 * 尺寸
 */
public class DensityUtil {


    public static int dp2px(final float dpValue) {
        final float scale = MyApplication.getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel. For
        // example, 10 dp at density 2.75 is 27.5, plus 0.5 gives 28.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2dp(final float pxValue) {
        final float scale = MyApplication.getContext().getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }
}
