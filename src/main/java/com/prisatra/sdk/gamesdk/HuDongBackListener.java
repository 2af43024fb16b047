/*
 * Click listener that moves the activity's WebView one step back in its history.
 */
package com.prisatra.sdk.gamesdk;

import android.view.View;

class HuDongBackListener implements View.OnClickListener {
    final HuDongActivity activity;

    HuDongBackListener(HuDongActivity huDongActivity) {
        this.activity = huDongActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.webView.goBack();
    }
}
