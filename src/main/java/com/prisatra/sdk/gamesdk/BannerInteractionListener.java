/*
 * Puts an express banner ad into the activity's banner container once it has rendered and reports
 * that it was shown; the other events only log or do nothing.
 */
package com.prisatra.sdk.gamesdk;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

class BannerInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener {

    final GameActivity activity;

    BannerInteractionListener(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClicked(View view, int type) {
    }

    @Override
    public void onAdShow(View view, int type) {
        GameLog.log("TTBanner onAdShow ");
    }

    @Override
    public void onRenderFail(View view, String msg, int code) {
        GameLog.log("TTBanner onRenderFail ");
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        GameLog.log("TTBanner onRenderSuccess ");
        // Clearing first keeps a single banner in the container when another ad renders into it.
        this.activity.bannerContainer.removeAllViews();
        this.activity.bannerContainer.setVisibility(View.VISIBLE);
        this.activity.bannerContainer.addView(view);

        // concatInts joins the digits as text, so this gives "110", not 2.
        String status = SdkUtils.concatInts(1, 1, 0);
        this.activity.reportBannerShown(status, 1, 1);

    }
}
