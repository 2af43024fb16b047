package com.prisatra.sdk.gamesdk.webview;

import android.view.View;

import com.prisatra.sdk.gamesdk.SdkConfig;

/**
 * A tap on the error image tries again: loading shows and the bar signs on (/init) anew.
 */
class ErrorPageClickListener implements View.OnClickListener {
    final JzGameWebViewBar bar;

    ErrorPageClickListener(JzGameWebViewBar bar) {
        this.bar = bar;
    }

    @Override
    public void onClick(View view) {
        bar.errorPageView.setVisibility(View.GONE);
        bar.loadingView.setVisibility(View.VISIBLE);
        bar.jzShowGameView(SdkConfig.gameAdInfo, "");
    }
}
