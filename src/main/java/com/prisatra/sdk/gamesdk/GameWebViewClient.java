/*
 * Keeps each navigation in the game's WebView: shouldOverrideUrlLoading loads the requested URL
 * into that view and returns true to mark it handled.
 */
package com.prisatra.sdk.gamesdk;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

class GameWebViewClient extends WebViewClient {

    final GameActivity activity;

    GameWebViewClient(GameActivity gameActivity) {
        super();
        this.activity = gameActivity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        webView.loadUrl(url);
        return true;
    }

}
