package com.prisatra.sdk.gamesdk.callback;

/**
 * The host app's listener for the reward and full-screen video ads played inside the games.
 */
public interface JzTTRewardVideoAdListenerCallBack {

    void onRewardVideoError(int code, String message);

    void onRewardVideoAdLoad();

    void onRewardVideoCached();

    void onAdShow();

    void onAdVideoBarClick();

    void onAdClose();

    void onVideoComplete();

    void onVideoError();

    void onRewardVerify(String rewardName);

    void onSkippedVideo();
}
