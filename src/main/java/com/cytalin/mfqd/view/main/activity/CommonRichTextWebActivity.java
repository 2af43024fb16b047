/*
 * Shows an HTML string passed in through the shared extra data rather than a URL. initView loads
 * that string into the web view, then sets the title from the second extra string when one is
 * present, keeping the app-name title otherwise.
 */
package com.cytalin.mfqd.view.main.activity;

import butterknife.BindView;

import com.cytalin.mfqd.R;
import com.cytalin.mfqd.common.customutil.TopUtil;
import com.cytalin.mfqd.view.BaseActivity;
import com.cytalin.mfqd.view.customview.toolview.X5WebView;

public class CommonRichTextWebActivity extends BaseActivity {
    @BindView(R.id.webview)
    X5WebView webView;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_common_richtext_web;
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
    }

    private void initWebView() {
        webView.getSettings().setUseWideViewPort(false);
        // The fixed base URL is what relative links and resources inside the passed HTML resolve
        // against.
        webView.loadDataWithBaseURL("https://s.service.example/app/", mCommonExtraData.getFirstString(), "text/html", "utf-8", null);
    }

    @Override
    protected void initFinishBtn() {
        // Finish steps back through the web view's history before it closes the screen.
        findViewById(R.id.iv_finish).setOnClickListener(view -> {
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        });
    }
}
