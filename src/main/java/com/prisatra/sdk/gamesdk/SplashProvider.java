package com.prisatra.sdk.gamesdk;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTSplashAd;

/**
 * A loaded splash ad, ready to be added to an activity.
 */
abstract class SplashProvider {

    public abstract View getSplashView(Activity activity);

    public abstract ViewGroup.LayoutParams getLayoutParams();

    public abstract TTSplashAd getSplashAd();
}
