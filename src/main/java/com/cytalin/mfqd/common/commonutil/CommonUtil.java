/*
 * Small app-wide helpers: a clipboard copy, plus the installed package's version code and name,
 * both read from the package manager through the application context.
 */
package com.cytalin.mfqd.common.commonutil;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.cytalin.mfqd.MyApplication;

public class CommonUtil {

    /**
     * 复制到剪切板
     */
    public static void copy(Context context, String text) {
        ClipBoardUtil.setTextToClipBoard(text);
    }

    public static int getVersionCode() {
        PackageInfo info = getPackageInfo();
        // Falls back to 0, and versionName falls back to an empty string, when the package lookup
        // fails.
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName() {
        PackageInfo info = getPackageInfo();
        return info == null ? "" : info.versionName;
    }

    private static PackageInfo getPackageInfo() {
        Context context = MyApplication.getContext();
        try {
            // Flag 0 asks for the basic PackageInfo with no extra sections.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
