/*
 * Keeps the activity's navigation arrows and current URL in step with its WebView. When a page
 * finishes, the forward and back views get the dark image if the WebView can move that way, and
 * the plain image otherwise. When a page starts, its URL is stored as currentUrl for the override
 * check below.
 */
package com.prisatra.sdk.gamesdk;

import android.graphics.Bitmap;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

class HuDongWebViewClient extends WebViewClient {
    final HuDongActivity activity;


    HuDongWebViewClient(HuDongActivity huDongActivity) {
        this.activity = huDongActivity;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        if (webView.canGoForward()) {
            this.activity.forwardView.setBackgroundResource(R.mipmap.right_black);
        } else {
            this.activity.forwardView.setBackgroundResource(R.mipmap.right);
        }
        if (webView.canGoBack()) {
            this.activity.backView.setBackgroundResource(R.mipmap.left_black);
        } else {
            this.activity.backView.setBackgroundResource(R.mipmap.left);
        }
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        super.onPageStarted(webView, url, bitmap);
        activity.currentUrl = url;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // A request for the URL that is already loading is reloaded in place and marked handled;
        // any other URL gets the default handling.
        if (activity.currentUrl != null && activity.currentUrl.equals(url)) {
            webView.loadUrl(url);
            return true;
        }
        return super.shouldOverrideUrlLoading(webView, url);
    }
}
