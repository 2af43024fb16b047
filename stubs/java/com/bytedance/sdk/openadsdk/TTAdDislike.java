// Stand-in for ByteDance's ad SDK (not served): the "dislike" choice on a banner ad.
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {

    interface DislikeInteractionCallback {
        void onCancel();

        void onSelected(int position, String value);
    }
}
