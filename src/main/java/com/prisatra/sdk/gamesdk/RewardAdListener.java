package com.prisatra.sdk.gamesdk;

import android.util.Log;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import org.json.JSONObject;

class RewardAdListener implements TTRewardVideoAd.RewardAdInteractionListener {
    final GameCenterActivity.RewardAdHolder adInfo;

    RewardAdListener(GameCenterActivity.RewardAdHolder rewardAdHolder) {
        this.adInfo = rewardAdHolder;
    }

    @Override
    public void onAdClose() {
        GameLog.log("");
        if (adInfo.activity.rewardAdCallback != null) {
            adInfo.activity.rewardAdCallback.onAdClose();
        }

        if (adInfo.activity.rewardAdShown) {
            JSONObject object = new JSONObject();
            try {
                object.put("status", "200");
                object.put("version", "");
                adInfo.activity.webView.loadUrl("javascript:jsOpenAdCallback(" + object.toString() + ")");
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
        this.adInfo.activity.rewardAdShown = true;
        if (adInfo.activity.rewardAdCallback != null) {
            this.adInfo.activity.rewardAdCallback.onAdShow();
        }
    }

    @Override
    public void onAdVideoBarClick() {
        GameLog.log("onAdVideoBarClick---->");
        if (adInfo.activity.rewardAdCallback != null) {
            this.adInfo.activity.rewardAdCallback.onAdVideoBarClick();
        }
    }

    @Override
    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
        GameLog.log("onRewardVerify---->");
        if (adInfo.activity.rewardAdCallback != null) {
            this.adInfo.activity.rewardAdCallback.onRewardVerify(rewardName);
        }
    }

    @Override
    public void onSkippedVideo() {
        GameLog.log("onSkippedVideo---->");
        if (adInfo.activity.rewardAdCallback != null) {
            this.adInfo.activity.rewardAdCallback.onSkippedVideo();
        }
    }

    @Override
    public void onVideoComplete() {
        GameLog.log("onVideoComplete---->");
        if (adInfo.activity.rewardAdCallback != null) {
            this.adInfo.activity.rewardAdCallback.onVideoComplete();
        }

        JSONObject object = new JSONObject();
        try {
            object.put("status", "200");
            object.put("version", "");
            adInfo.activity.webView.loadUrl("javascript:jsOpenAdCallback(" + object.toString() + ")");
            adInfo.activity.rewardAdShown = false;
            Log.i("wyumer", "onVideoComplete----->RewardjsOpenAdCallback");
        } catch (Exception e) {
            e.printStackTrace();
            Log.i("wyumer", e.getMessage() + "onVideoComplete------>printStackTrace");
        }
    }

    @Override
    public void onVideoError() {
        GameLog.log("onVideoError---->");

        if (adInfo.activity.rewardAdCallback != null) {
            this.adInfo.activity.rewardAdCallback.onVideoError();
        }
    }
}
