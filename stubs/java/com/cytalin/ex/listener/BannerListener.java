/*
 * Stand-in for the HT ad SDK's BannerListener (com.cytalin.ex, not served): callbacks of HTBanner.
 */
package com.cytalin.ex.listener;

public interface BannerListener {
    void onAdShow();

    void onAdClick();

    void onAdClose();

    void onAdError(String error);
}
