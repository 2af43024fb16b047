/*
 * Click listener that moves the activity's WebView one step forward in its history.
 */
package com.prisatra.sdk.gamesdk;

import android.view.View;

class HuDongForwardListener implements View.OnClickListener {
    final HuDongActivity activity;

    HuDongForwardListener(HuDongActivity huDongActivity) {
        this.activity = huDongActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.webView.goForward();
    }
}
