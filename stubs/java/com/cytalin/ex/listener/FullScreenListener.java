/*
 * Stand-in for the HT ad SDK's FullScreenListener (com.cytalin.ex, not served): callbacks of HTFullScreen.
 */
package com.cytalin.ex.listener;

public interface FullScreenListener {
    void onFullScreenAdFailed(String errorMsg);

    void onFullScreenAdShow();

    void onFullScreenAdDismiss();
}
