/*
 * Stand-in for the HT ad SDK's HTInterstitial (com.cytalin.htsdk, not served; ad service): there is
 * never an ad: loading posts onInterstitialAdFailed("no ad") on the main thread and
 * isInterstitialAdReady() stays false.
 */
package com.cytalin.htsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.cytalin.ex.listener.InterstitialListener;

public class HTInterstitial {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final InterstitialListener listener;

    public HTInterstitial(Activity activity, String adId, String extra, InterstitialListener listener) {
        this.listener = listener;
    }

    public void loadInterstitialAd() {
        handler.post(() -> listener.onInterstitialAdFailed("no ad"));
    }

    public boolean isInterstitialAdReady() {
        return false;
    }

    public void showInterstitialAd(Activity activity) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestory() {
        handler.removeCallbacksAndMessages(null);
    }
}
