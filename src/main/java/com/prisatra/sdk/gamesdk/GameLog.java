/*
 * Writes SDK messages to logcat at info level under one tag.
 */
package com.prisatra.sdk.gamesdk;

import android.util.Log;

public class GameLog {

    public static void log(String message) {
        Log.i("GameSdkLog", String.valueOf(message));
    }
}
