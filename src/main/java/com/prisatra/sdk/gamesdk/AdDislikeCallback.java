package com.prisatra.sdk.gamesdk;

import com.bytedance.sdk.openadsdk.TTAdDislike;

/**
 * Choosing a dislike reason removes the banner view, but the container's visibility is left
 * unchanged.
 */
class AdDislikeCallback implements TTAdDislike.DislikeInteractionCallback {
    final GameActivity activity;

    AdDislikeCallback(GameActivity params) {
        this.activity = params;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onSelected(int arg1, String arg2) {
        this.activity.bannerContainer.removeAllViews();
    }
}
