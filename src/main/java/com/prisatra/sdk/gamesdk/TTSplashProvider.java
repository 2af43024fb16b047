/*
 * Adapts a loaded splash ad to SplashProvider, so GameActivity can show it. The view and the ad
 * object both come straight from the wrapped ad, and the layout is sized from the activity's
 * display metrics.
 */
package com.prisatra.sdk.gamesdk;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTSplashAd;

class TTSplashProvider extends SplashProvider {

    /**
     * Kept only to reach loader.activity.context when the layout size is computed.
     */
    final GameActivity.SplashLoader loader;
    final TTSplashAd splashAd;

    TTSplashProvider(GameActivity.SplashLoader splashLoader, TTSplashAd splashAd) {
        super();
        this.loader = splashLoader;
        this.splashAd = splashAd;
    }

    @Override
    public View getSplashView(Activity activity) {
        // The view is the ad's own splash view, not one built from the Activity argument.
        return splashAd.getSplashView();
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        // The metrics are read on each call, so a rotation between calls yields the new width and
        // height.
        DisplayMetrics displayMetrics = loader.activity.context.getResources().getDisplayMetrics();
        // The size is taken from the display metrics, and the view is centered.
        return new FrameLayout.LayoutParams(displayMetrics.widthPixels, displayMetrics.heightPixels, Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
    }

    @Override
    public TTSplashAd getSplashAd() {
        return splashAd;
    }

}
