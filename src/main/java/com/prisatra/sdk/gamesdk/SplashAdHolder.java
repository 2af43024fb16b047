/*
 * Adapts a loaded TTSplashAd to SplashProvider by returning the ad and its own splash view. It
 * lays that view out centred in a FrameLayout sized to the full display width and height in
 * pixels, which it reads from the context of the activity reached through the splash holder.
 */
package com.prisatra.sdk.gamesdk;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTSplashAd;

class SplashAdHolder extends SplashProvider {
    final GameCenterActivity.SplashHolder holder;
    final TTSplashAd splashAd;

    SplashAdHolder(GameCenterActivity.SplashHolder splashHolder, TTSplashAd ad) {
        this.holder = splashHolder;
        this.splashAd = ad;
    }

    @Override
    public View getSplashView(Activity activity) {
        return this.splashAd.getSplashView();
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        DisplayMetrics displayMetrics = holder.activity.context.getResources().getDisplayMetrics();
        return new FrameLayout.LayoutParams(displayMetrics.widthPixels, displayMetrics.heightPixels, Gravity.CENTER);
    }

    @Override
    public TTSplashAd getSplashAd() {
        return this.splashAd;
    }
}
