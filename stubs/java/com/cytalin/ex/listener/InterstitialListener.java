/*
 * Stand-in for the HT ad SDK's InterstitialListener (com.cytalin.ex, not served): callbacks of HTInterstitial.
 */
package com.cytalin.ex.listener;

public interface InterstitialListener {
    void onInterstitialAdReady();

    void onInterstitialAdFailed(String error);

    void onInterstitialAdShow();

    void onInterstitialAdClick();

    void onInterstitialAdClose();
}
