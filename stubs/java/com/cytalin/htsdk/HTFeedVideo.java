/*
 * Stand-in for the HT ad SDK's HTFeedVideo feed ads (com.cytalin.htsdk, not served; ad service):
 * there is never an ad: loadAD() posts onError("no ad") on the main thread.
 */
package com.cytalin.htsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.cytalin.ex.listener.FeedVideoListener;

public class HTFeedVideo {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final FeedVideoListener listener;

    public HTFeedVideo(Activity activity, String adId, FeedVideoListener listener, FrameLayout root) {
        this.listener = listener;
    }

    public void loadAD() {
        handler.post(() -> listener.onError("no ad"));
    }

    public void onDestory() {
        handler.removeCallbacksAndMessages(null);
    }
}
