/*
 * Web view in which JavaScript and DOM storage are on and every link the page follows is loaded
 * inside this same view. Each page title that arrives is passed to the one listener set by
 * setOnGetTitleListener.
 */
package com.cytalin.mfqd.view.customview.toolview;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 通用网页控件：链接都在本控件内打开，网页标题通过OnGetTitleListener回调
 */
public class X5WebView extends WebView {

    private OnGetTitleListener mOnGetTitleListener;

    public X5WebView(Context context) {
        this(context, null);
    }

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The link is loaded here, and returning true tells the WebView the URL was
                // handled, so nothing else opens it.
                view.loadUrl(url);
                return true;
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // A title that arrives before a listener is set is dropped and not given again
                // later.
                if (mOnGetTitleListener != null) {
                    mOnGetTitleListener.onGetTitle(title);
                }
            }
        });
    }

    public void setOnGetTitleListener(OnGetTitleListener onGetTitleListener) {
        mOnGetTitleListener = onGetTitleListener;
    }

    public interface OnGetTitleListener {
        void onGetTitle(String title);
    }
}
