/*
 * On each progress change, copies the page title the WebView reports into the activity's title
 * view, so the title updates during loading.
 */
package com.prisatra.sdk.gamesdk;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

class HuDongWebChromeClient extends WebChromeClient {
    final HuDongActivity activity;

    HuDongWebChromeClient(HuDongActivity huDongActivity) {
        this.activity = huDongActivity;
    }

    @Override
    public void onProgressChanged(WebView webView, int newProgress) {
        this.activity.titleView.setText(webView.getTitle());
    }
}
