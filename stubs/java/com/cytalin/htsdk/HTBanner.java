/*
 * Stand-in for the HT ad SDK's HTBanner (com.cytalin.htsdk, not served; ad service): there is never
 * an ad: the container stays empty and onAdError("no ad") is posted on the main thread.
 */
package com.cytalin.htsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.cytalin.ex.listener.BannerListener;

public class HTBanner {

    private final Handler handler = new Handler(Looper.getMainLooper());

    public HTBanner(Context context, String adId, FrameLayout container, BannerListener listener) {
        handler.post(() -> listener.onAdError("no ad"));
    }

    public void onDestory() {
        handler.removeCallbacksAndMessages(null);
    }
}
