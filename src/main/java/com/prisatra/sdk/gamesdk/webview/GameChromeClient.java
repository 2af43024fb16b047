package com.prisatra.sdk.gamesdk.webview;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

/**
 * When the game centre page's title is a browser error title, the bar shows its error image (22).
 */
class GameChromeClient extends WebChromeClient {
    final JzGameWebViewBar bar;

    GameChromeClient(JzGameWebViewBar bar) {
        this.bar = bar;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (bar.webviewError(title)) {
            bar.handler.sendEmptyMessage(22);
        }
    }
}
