/*
 * Small working replacement for Tencent X5's com.tencent.smtt.sdk.WebViewClient (not usable here,
 * see WebView): the page callbacks the web view hands on from android.webkit.WebViewClient.
 * shouldOverrideUrlLoading returns false, so the web view loads the url itself.
 */
package com.tencent.smtt.sdk;

import android.graphics.Bitmap;

public class WebViewClient {

    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    public void onPageFinished(WebView view, String url) {
    }
}
