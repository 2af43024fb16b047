/*
 * Relays full-screen video events from the ad SDK to the activity's fullScreenAdCallback, each
 * forwarded only when that callback is set, and tells the page through jsOpenAdCallback with
 * status 200. The holder's adShown flag links the events: onAdShow sets it, onVideoComplete
 * notifies the page and clears it, and onAdClose notifies only while it is still set, so a video
 * closed after completing does not notify the page twice.
 */
package com.prisatra.sdk.gamesdk;

import android.util.Log;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import org.json.JSONException;
import org.json.JSONObject;

class FullScreenAdListener implements TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
    final GameCenterActivity.FullScreenAdHolder holder;

    FullScreenAdListener(GameCenterActivity.FullScreenAdHolder fullScreenAdHolder) {
        this.holder = fullScreenAdHolder;
    }

    @Override
    public void onAdClose() {
        if (holder.activity.fullScreenAdCallback != null) {
            holder.activity.fullScreenAdCallback.onAdClose();
        }

        // Still true only when the ad was shown but not completed, e.g. skipped and then closed.
        if (holder.adShown) {
            JSONObject object = new JSONObject();
            try {
                object.put("status", "200");
                object.put("version", "");
                holder.activity.webView.loadUrl("javascript:jsOpenAdCallback(" + object.toString() + ")");
                Log.i("wyumer", "onVideoComplete----->FulljsOpenAdCallback");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onAdShow() {
        this.holder.adShown = true;

        if (holder.activity.fullScreenAdCallback != null) {
            this.holder.activity.fullScreenAdCallback.onAdShow();
        }
    }

    @Override
    public void onAdVideoBarClick() {
        if (holder.activity.fullScreenAdCallback != null) {
            this.holder.activity.fullScreenAdCallback.onAdVideoBarClick();
        }
    }

    @Override
    public void onSkippedVideo() {
        if (holder.activity.fullScreenAdCallback != null) {
            this.holder.activity.fullScreenAdCallback.onSkippedVideo();
        }
    }

    @Override
    public void onVideoComplete() {
        if (holder.activity.fullScreenAdCallback != null) {
            this.holder.activity.fullScreenAdCallback.onVideoComplete();
        }
        JSONObject object = new JSONObject();
        try {
            object.put("status", "200");
            object.put("version", "");
            holder.activity.webView.loadUrl("javascript:jsOpenAdCallback(" + object.toString() + ")");
            Log.i("wyumer", "onVideoComplete----->FulljsOpenAdCallback");
            // Cleared only after loadUrl returns, so a JSONException leaves the flag set and
            // onAdClose reports instead.
            holder.adShown = false;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
