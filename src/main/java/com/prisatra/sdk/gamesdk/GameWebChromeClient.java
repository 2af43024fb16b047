/*
 * Watches loading in the game web view. When a nearly loaded page has an error title, it reloads
 * the home URL up to three times, then shows the error view.
 */
package com.prisatra.sdk.gamesdk;

import android.view.View;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

class GameWebChromeClient extends WebChromeClient {
    final GameActivity activity;

    GameWebChromeClient(GameActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (newProgress >= 90) {
            if (this.activity.isErrorPage(this.activity.webView.getTitle())) {
                // The counter is not reset here. With it at 0, 1 and 2 the page reloads, and the
                // fourth error check shows the error view; each progress callback at 90 or above
                // counts on its own.
                if (this.activity.loadRetryCount < 3) {
                    this.activity.webView.loadUrl(this.activity.homeUrl);
                    this.activity.loadRetryCount++;
                } else {
                    this.activity.errorView.setVisibility(View.VISIBLE);
                    this.activity.progressView.setVisibility(View.GONE);
                    this.activity.bannerAd = null;
                }
            }
        }
    }
}
