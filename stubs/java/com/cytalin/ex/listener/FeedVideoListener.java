/*
 * Stand-in for the HT ad SDK's FeedVideoListener (com.cytalin.ex, not served): callbacks of HTFeedVideo.
 */
package com.cytalin.ex.listener;

import com.cytalin.ex.feedad.HTNativeExpressAd;

import java.util.List;

public interface FeedVideoListener {
    void onNativeExpressAdLoad(List<HTNativeExpressAd> ads);

    void onError(String error);
}
