/*
 * Small working replacement for Tencent X5's com.tencent.smtt.sdk.WebChromeClient (not usable
 * here, see WebView): the progress and title callbacks the web view hands on from
 * android.webkit.WebChromeClient.
 */
package com.tencent.smtt.sdk;

public class WebChromeClient {

    public void onProgressChanged(WebView view, int newProgress) {
    }

    public void onReceivedTitle(WebView view, String title) {
    }
}
