package com.prisatra.sdk.gamesdk;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

class GameWebViewClient extends WebViewClient {
    final GameCenterActivity activity;

    GameWebViewClient(GameCenterActivity gameCenterActivity) {
        this.activity = gameCenterActivity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String urlLoading) {
        webView.loadUrl(urlLoading);
        return true;
    }
}
