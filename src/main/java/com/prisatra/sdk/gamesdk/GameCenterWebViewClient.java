/*
 * Loads every URL a game-centre page navigates to into that same web view and returns true, so the
 * request counts as handled there.
 */
package com.prisatra.sdk.gamesdk;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

class GameCenterWebViewClient extends WebViewClient {
    final GameCenterActivity activity;

    GameCenterWebViewClient(GameCenterActivity gameCenterActivity) {
        this.activity = gameCenterActivity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String urlLoading) {
        webView.loadUrl(urlLoading);
        return true;
    }
}
