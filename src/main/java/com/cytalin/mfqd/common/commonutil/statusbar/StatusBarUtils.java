/*
 * Gives the status bar height in pixels by delegating to ScreenUtil; the Activity argument is not
 * read.
 */
package com.cytalin.mfqd.common.commonutil.statusbar;

import android.app.Activity;

import com.cytalin.mfqd.common.commonutil.ScreenUtil;

public class StatusBarUtils {

    /**
     * 状态栏高度(px), 取不到时返回 0
     */
    public static int getStatusBarHeight(Activity activity) {
        return ScreenUtil.getStatusBarHeight();
    }
}
