/*
 * Stand-in for the HT ad SDK's VideoListener (com.cytalin.ex, not served): callbacks of HTVideo.
 */
package com.cytalin.ex.listener;

public interface VideoListener {
    void onVideoAdReady();

    void onVideoAdFailed(String error);

    void onVideoAdPlayFailed(String error);

    void onVideoAdPlayComplete();

    void onVideoAdClose();
}
