package com.prisatra.sdk.gamesdk;

import android.util.Log;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import org.json.JSONException;
import org.json.JSONObject;

class FullScreenAdListener implements TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
    final GameCenterActivity.FullScreenAdHolder adInfo;

    FullScreenAdListener(GameCenterActivity.FullScreenAdHolder fullScreenAdHolder) {
        this.adInfo = fullScreenAdHolder;
    }

    @Override
    public void onAdClose() {
        if (adInfo.activity.fullScreenAdCallback != null) {
            adInfo.activity.fullScreenAdCallback.onAdClose();
        }

        if (adInfo.adShown) {
            JSONObject object = new JSONObject();
            try {
                object.put("status", "200");
                object.put("version", "");
                adInfo.activity.webView.loadUrl("javascript:jsOpenAdCallback(" + object.toString() + ")");
                Log.i("wyumer", "onVideoComplete----->FulljsOpenAdCallback");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onAdShow() {
        this.adInfo.adShown = true;

        if (adInfo.activity.fullScreenAdCallback != null) {
            this.adInfo.activity.fullScreenAdCallback.onAdShow();
        }
    }

    @Override
    public void onAdVideoBarClick() {
        if (adInfo.activity.fullScreenAdCallback != null) {
            this.adInfo.activity.fullScreenAdCallback.onAdVideoBarClick();
        }
    }

    @Override
    public void onSkippedVideo() {
        if (adInfo.activity.fullScreenAdCallback != null) {
            this.adInfo.activity.fullScreenAdCallback.onSkippedVideo();
        }
    }

    @Override
    public void onVideoComplete() {
        if (adInfo.activity.fullScreenAdCallback != null) {
            this.adInfo.activity.fullScreenAdCallback.onVideoComplete();
        }
        JSONObject object = new JSONObject();
        try {
            object.put("status", "200");
            object.put("version", "");
            adInfo.activity.webView.loadUrl("javascript:jsOpenAdCallback(" + object.toString() + ")");
            Log.i("wyumer", "onVideoComplete----->FulljsOpenAdCallback");
            adInfo.adShown = false;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
