/*
 * Stand-in for the HT ad SDK's HTFullScreen splash ad (com.cytalin.htsdk, not served; ad service):
 * there is never an ad, so onFullScreenAdFailed("no ad") is posted on the main thread and the app
 * goes on.
 */
package com.cytalin.htsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.cytalin.ex.listener.FullScreenListener;

public class HTFullScreen {

    private final Handler handler = new Handler(Looper.getMainLooper());

    public HTFullScreen(Activity activity, FrameLayout container, String adId, FullScreenListener listener, long timeout) {
        handler.post(() -> listener.onFullScreenAdFailed("no ad"));
    }

    public void onDestory() {
        handler.removeCallbacksAndMessages(null);
    }
}
