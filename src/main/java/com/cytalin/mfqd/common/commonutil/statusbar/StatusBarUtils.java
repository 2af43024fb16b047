package com.cytalin.mfqd.common.commonutil.statusbar;

import android.app.Activity;
import android.content.res.Resources;

public class StatusBarUtils {

    /**
     * 状态栏高度(px), 取不到时返回 0
     */
    public static int getStatusBarHeight(Activity activity) {
        Resources resources = activity.getResources();
        int resId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? resources.getDimensionPixelSize(resId) : 0;
    }
}
