/*
 * Sends all logging through Log.e, using one default tag; json logs the raw string without
 * formatting it.
 */
package com.cytalin.mfqd.common.commonutil;

import android.util.Log;

import com.cytalin.mfqd.common.Constants;

/**
 * 日志, 只在 Constants.ISDEBUG 时输出
 */
public class LogUtil {

    private static final String TAG = "mfqd";

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        if (Constants.ISDEBUG) {
            // Concatenating turns a null message into the text "null", so Log.e never receives
            // null.
            Log.e(tag, "" + msg);
        }
    }

    public static void json(String tag, String json) {
        e(tag, json);
    }
}
