/*
 * Shows a web page whose URL comes from the first extra string. The title is the second extra
 * string when one is given; otherwise each title the page reports replaces it. Back, whether by
 * key or by the finish button, first steps through page history and only then closes the screen.
 */
package com.cytalin.mfqd.view.main.activity;

import android.view.KeyEvent;

import butterknife.BindView;

import com.cytalin.mfqd.R;
import com.cytalin.mfqd.common.customutil.TopUtil;
import com.cytalin.mfqd.view.BaseActivity;
import com.cytalin.mfqd.view.customview.toolview.X5WebView;

public class CommonWebActivity extends BaseActivity {
    @BindView(R.id.webview)
    X5WebView webView;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_web;
    }

    @Override
    protected int getTitleResId() {
        return R.string.app_name;
    }

    @Override
    protected boolean isNeedPresenter() {
        return false;
    }

    @Override
    protected void initView() {
        initWebView();
        initTitle();
    }

    private void initTitle() {
        if (checkString(mCommonExtraData.getSecondString())) {
            TopUtil.setTitle(this, mCommonExtraData.getSecondString());
        }
        // The listener is set even when a fixed title exists, but it then ignores page titles, so
        // a passed-in title always wins.
        webView.setOnGetTitleListener(title -> {
            if (!checkString(mCommonExtraData.getSecondString())) {
                TopUtil.setTitle(this, title);
            }
        });
    }

    private void initWebView() {
        webView.getSettings().setUseWideViewPort(false);
        webView.loadUrl(mCommonExtraData.getFirstString());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back with history goes back one page and back without history finishes; both consume the
        // key. Every other key goes to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void initFinishBtn() {
        findViewById(R.id.iv_finish).setOnClickListener(view -> {
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        });
    }
}
