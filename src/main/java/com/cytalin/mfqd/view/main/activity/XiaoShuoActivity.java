/*
 * Loads the URL from mCommonExtraData's first string into the web view. It titles the screen with
 * the second string, or with the page's own title when that string is empty. Both the back key and
 * the finish button step back through web history before closing. finish is overridden so that the
 * page-end event pairs with the page-start event sent in initView.
 */
package com.cytalin.mfqd.view.main.activity;

import android.view.KeyEvent;

import butterknife.BindView;

import com.cytalin.mfqd.R;
import com.cytalin.mfqd.common.commonutil.UMengUtil;
import com.cytalin.mfqd.common.customutil.CommonRequestManager;
import com.cytalin.mfqd.common.customutil.TopUtil;
import com.cytalin.mfqd.view.BaseActivity;
import com.cytalin.mfqd.view.customview.toolview.X5WebView;

/**
 * 小说
 */

public class XiaoShuoActivity extends BaseActivity {

    @BindView(R.id.webview)
    X5WebView webView;

    @Override
    protected boolean isNeedPresenter() {
        return false;
    }

    @Override
    protected int getTitleResId() {
        return R.string.app_name;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initView() {
        UMengUtil.onPageStart("kxsyz_pv");
        CommonRequestManager.commonRequestEvent(this, "novel");
        initWebView();
        initTitle();
    }

    private void initTitle() {
        // A supplied title takes priority. The listener below applies page titles only when no
        // title was supplied.
        if (checkString(mCommonExtraData.getSecondString()))
            TopUtil.setTitle(this,mCommonExtraData.getSecondString());
        webView.setOnGetTitleListener(title -> {
            if (!checkString(mCommonExtraData.getSecondString()))
                TopUtil.setTitle(this,title);
        });
    }

    private void initWebView() {
        webView.getSettings().setUseWideViewPort(false);
        webView.loadUrl(mCommonExtraData.getFirstString());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed here. It goes back in web history when possible and otherwise
        // finishes, so super.onKeyDown never receives it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {              //是否需要监听并拦截返回按钮
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
                return true;
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void initFinishBtn() {
        findViewById(R.id.iv_finish).setOnClickListener(v -> {
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        });
    }

    @Override
    public void finish() {
        // Placed in finish so that both close paths in this class, the back key and the finish
        // button, end the page timing.
        UMengUtil.onPageEnd("kxsyz_pv");
        super.finish();
    }
}
