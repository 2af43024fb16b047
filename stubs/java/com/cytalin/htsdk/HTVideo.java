/*
 * Stand-in for the HT ad SDK's HTVideo reward video (com.cytalin.htsdk, not served; ad service):
 * loadVideo() makes it ready (onVideoAdReady); playAd() "plays" at once: onVideoAdPlayComplete then
 * onVideoAdClose, all posted on the main thread, so the reward flow goes on.
 */
package com.cytalin.htsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.cytalin.ex.listener.VideoListener;

public class HTVideo {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final VideoListener listener;
    private boolean ready;

    public HTVideo(Activity activity, String adId, VideoListener listener) {
        this.listener = listener;
    }

    public void loadVideo() {
        handler.post(() -> {
            ready = true;
            listener.onVideoAdReady();
        });
    }

    public boolean isVideoReady() {
        return ready;
    }

    public void playAd(Activity activity) {
        if (!ready) {
            handler.post(() -> listener.onVideoAdPlayFailed("video not ready"));
            return;
        }
        ready = false;
        handler.post(() -> {
            listener.onVideoAdPlayComplete();
            listener.onVideoAdClose();
        });
    }

    public void onDestory() {
        handler.removeCallbacksAndMessages(null);
    }
}
