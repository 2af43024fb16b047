/*
 * Empties the banner container once the user picks a dislike option on an ad; cancelling the
 * dislike dialog leaves the banner in place.
 */
package com.prisatra.sdk.gamesdk;

import com.bytedance.sdk.openadsdk.TTAdDislike;

class AdDislikeCallback implements TTAdDislike.DislikeInteractionCallback {
    final GameActivity activity;

    AdDislikeCallback(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onSelected(int position, String value) {
        this.activity.bannerContainer.removeAllViews();
    }
}
