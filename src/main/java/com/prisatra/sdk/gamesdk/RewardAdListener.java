/*
 * Passes reward video events from the ad SDK to the activity's rewardAdCallback, skipping each one
 * when that callback is null, and reports finished videos to the page through jsOpenAdCallback
 * with status 200. The activity's rewardAdShown flag ties the events together: onAdShow sets it,
 * onVideoComplete reports and clears it, and onAdClose reports only while it is still set. The
 * page therefore hears once whether the video ran to the end or was closed early. The flag sits on
 * the activity, so all reward holders share it.
 */
package com.prisatra.sdk.gamesdk;

import android.util.Log;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import org.json.JSONObject;

class RewardAdListener implements TTRewardVideoAd.RewardAdInteractionListener {
    final GameCenterActivity.RewardAdHolder holder;

    RewardAdListener(GameCenterActivity.RewardAdHolder rewardAdHolder) {
        this.holder = rewardAdHolder;
    }

    @Override
    public void onAdClose() {
        GameLog.log("");
        if (holder.activity.rewardAdCallback != null) {
            holder.activity.rewardAdCallback.onAdClose();
        }

        // Still set only for an ad closed before completion, such as after onSkippedVideo.
        if (holder.activity.rewardAdShown) {
            JSONObject object = new JSONObject();
            try {
                object.put("status", "200");
                object.put("version", "");
                holder.activity.webView.loadUrl("javascript:jsOpenAdCallback(" + object.toString() + ")");
                Log.i("wyumer", "onAdClose----->RewardjsOpenAdCallback");
            } catch (Exception e) {
                e.printStackTrace();
                Log.i("wyumer", e.getMessage() + "onAdClose----->RewardjsOpenAdCallback");
            }
        }
    }

    @Override
    public void onAdShow() {
        GameLog.log("");
        this.holder.activity.rewardAdShown = true;
        if (holder.activity.rewardAdCallback != null) {
            this.holder.activity.rewardAdCallback.onAdShow();
        }
    }

    @Override
    public void onAdVideoBarClick() {
        GameLog.log("onAdVideoBarClick---->");
        if (holder.activity.rewardAdCallback != null) {
            this.holder.activity.rewardAdCallback.onAdVideoBarClick();
        }
    }

    @Override
    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
        GameLog.log("onRewardVerify---->");
        if (holder.activity.rewardAdCallback != null) {
            // Only the reward name reaches the callback; the verify flag and amount from the SDK
            // are not passed on.
            this.holder.activity.rewardAdCallback.onRewardVerify(rewardName);
        }
    }

    @Override
    public void onSkippedVideo() {
        GameLog.log("onSkippedVideo---->");
        if (holder.activity.rewardAdCallback != null) {
            this.holder.activity.rewardAdCallback.onSkippedVideo();
        }
    }

    @Override
    public void onVideoComplete() {
        GameLog.log("onVideoComplete---->");
        if (holder.activity.rewardAdCallback != null) {
            this.holder.activity.rewardAdCallback.onVideoComplete();
        }

        JSONObject object = new JSONObject();
        try {
            object.put("status", "200");
            object.put("version", "");
            holder.activity.webView.loadUrl("javascript:jsOpenAdCallback(" + object.toString() + ")");
            // Cleared only once loadUrl has returned; if building the JSON or the call throws, the
            // flag stays set and onAdClose reports instead.
            holder.activity.rewardAdShown = false;
            Log.i("wyumer", "onVideoComplete----->RewardjsOpenAdCallback");
        } catch (Exception e) {
            e.printStackTrace();
            Log.i("wyumer", e.getMessage() + "onVideoComplete------>printStackTrace");
        }
    }

    @Override
    public void onVideoError() {
        GameLog.log("onVideoError---->");

        if (holder.activity.rewardAdCallback != null) {
            this.holder.activity.rewardAdCallback.onVideoError();
        }
    }
}
