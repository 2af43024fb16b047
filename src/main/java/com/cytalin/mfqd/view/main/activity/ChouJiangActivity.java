/*
 * Hosts the page at LOTTE_URL together with a rewarded video ad. initView sets up the web view,
 * which loads the page with the login token as a header and exposes a JavaScript bridge, and then
 * starts the ad kit; the page's playVideo and doShare calls come back through that bridge. A
 * finished ad and a successful share, which arrives as an event-bus message, are each reported
 * through CommonRequestManager, and the share case then reloads the page. The static
 * isChouJiangShare flag is set when the share dialog opens and cleared on that reload or on
 * finish.
 */
package com.cytalin.mfqd.view.main.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.cytalin.ex.listener.VideoListener;
import com.cytalin.htsdk.HTInit;
import com.cytalin.htsdk.HTVideo;
import com.cytalin.mfqd.R;
import com.cytalin.mfqd.common.Constants;
import com.cytalin.mfqd.common.commonutil.LogUtil;
import com.cytalin.mfqd.common.commonutil.LoginUtil;
import com.cytalin.mfqd.common.commonutil.ToastUtils;
import com.cytalin.mfqd.common.commonutil.UMengUtil;
import com.cytalin.mfqd.common.customutil.CommonRequestManager;
import com.cytalin.mfqd.common.customutil.TopUtil;
import com.cytalin.mfqd.model.bean.CommonEvent;
import com.cytalin.mfqd.view.BaseActivity;
import com.cytalin.mfqd.view.customview.custom.ShareDialog;
import com.cytalin.mfqd.view.customview.toolview.ProgressWebView;

import java.util.HashMap;
import java.util.Map;

public class ChouJiangActivity extends BaseActivity {
    /**
     * Both the first page load and the host test in shouldOverrideUrlLoading are based on this
     * address.
     */
    private static final String LOTTE_URL = "https://s.service.example/app/lotte";

    @BindView(R.id.webview)
    ProgressWebView mWebView;

    @Override
    protected boolean isNeedPresenter() {
        return true;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_chou_jiang;
    }

    @Override
    protected int getTitleResId() {
        return R.string.choujiang;
    }

    @Override
    protected void initView() {
        initWebView();
        initVideo();
        // The toast reports whether an ad object exists and says it is ready; playback is
        // attempted either way.
        findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToastUtils.show("视频准备好了没" + (video != null && video.isVideoReady()));
                doPlayVideo();
            }
        });
        // Starts the page tracking for this screen, closed by the matching onPageEnd call in
        // onDestroy.
        UMengUtil.onPageStart("cjy");
    }

    private void doPlayVideo() {
        // playVideo reaches here from the JavaScript bridge, which runs off the UI thread, so the
        // ad is started on the UI thread. Before the ad kit has initialised there is no video yet.
        runOnUiThread(() -> {
            if (video != null) video.playAd(ChouJiangActivity.this);
        });
        // The ad plays under a black status bar; onResume restores the page colour when the
        // activity resumes.
        changeStatusBarColor(Color.BLACK);
    }

    /**
     * Stays null until the ad kit reports success in initVideo, and stays null for good if it
     * fails; each place that uses it checks for null first.
     */
    HTVideo video;

    private void initVideo() {
        // The callback gets code 0 on success; only then is the video ad created and its first
        // load started. Any other code is only logged, so later play requests do nothing.
        HTInit.Init(this, Constants.fullScreenADID, (code, msg) -> {
            if (code == 0) {
                LogUtil.e("choujiang", "msg=" + msg);
                video = new HTVideo(this, Constants.videoADID, new VideoListener() {
                    @Override
                    public void onVideoAdReady() {
                        LogUtil.e("Video is Ready");
                    }

                    @Override
                    public void onVideoAdFailed(String s) {
                        LogUtil.e("onVideoAdFailed " + s);
                    }

                    @Override
                    public void onVideoAdPlayFailed(String s) {
                        LogUtil.e("onVideoAdPlayFailed " + s);
                    }

                    @Override
                    public void onVideoAdPlayComplete() {
                        LogUtil.e("onVideoAdPlayComplete ");
                        // Only a completed playback reports the watch_video event; a load failure,
                        // play failure or close sends nothing.
                        CommonRequestManager.commonRequestEvent(ChouJiangActivity.this, "watch_video");
                    }

                    @Override
                    public void onVideoAdClose() {
                        LogUtil.e("onVideoAdClose ");
                    }
                });
                video.loadVideo();
            } else {
                LogUtil.e("choujiang", "msg=" + msg);
            }
        });
    }

    private void initWebView() {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSaveFormData(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(false);
        webSettings.setDomStorageEnabled(true);
        // Mixed-content mode exists only from API 21; compatibility mode lets some insecure
        // subresources load inside a secure page.
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSettings.setDefaultTextEncodingName("UTF-8");
        mWebView.setWebChromeClient(new MyWebChromeClient(mWebView.getProgressbar()));
        // The page calls playVideo and doShare on the object named lotteJsListener; those calls
        // run on a bridge thread, not the UI thread.
        mWebView.addJavascriptInterface(new JSInterface(), "lotteJsListener");
        mWebView.setWebViewClient(new MyWebViewClient());
        mWebView.setDownloadListener(new MyWebViewDownLoadListener());
        // Back inside the web view walks page history first; returning false leaves the key to the
        // activity once there is no history.
        mWebView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && mWebView != null && mWebView.canGoBack()) {
                    mWebView.goBack();
                    return true;
                }
                return false;
            }
        });
        loadUrl();
    }

    private void loadUrl() {
        // The token header is rebuilt on each call, so the reload after a share sends the token
        // current at that moment.
        Map<String, String> headers = new HashMap<>();
        headers.put("token", LoginUtil.getToken());
        mWebView.loadUrl(LOTTE_URL, headers);
    }

    class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            view.getSettings().setBlockNetworkImage(false);
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Network images are blocked while a page loads and unblocked in onPageFinished, so
            // the page renders before its images are fetched.
            view.getSettings().setBlockNetworkImage(true);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any certificate error cancels the load; no error is bypassed.
            handler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            try {
                if (url == null) return false;
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    Uri uri = Uri.parse(url);
                    String lotteHost = Uri.parse(LOTTE_URL).getHost();
                    if ("https".equals(uri.getScheme()) && lotteHost != null && lotteHost.equalsIgnoreCase(uri.getHost())) {
                        view.loadUrl(url);
                    } else {
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, uri));
                        } catch (ActivityNotFoundException e) {
                            LogUtil.e("choujiang", "no activity for " + url);
                        }
                    }
                    return true;
                }
            } catch (Exception e) {
                return false;
            }
            return true;
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            // Returning null lets every request go to the network unchanged.
            return null;
        }
    }

    class MyWebChromeClient extends ProgressWebView.ProgressWebChromeClient {

        public MyWebChromeClient(ProgressBar pb) {
            super(pb);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // Alerts are confirmed at once and true is returned, so the page carries on and no
            // dialog ever appears.
            result.confirm();
            return true;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // The screen title follows each title the page reports.
            TopUtil.setTitle(ChouJiangActivity.this, title);
            super.onReceivedTitle(view, title);
        }
    }

    private class JSInterface {

        @JavascriptInterface
        public void playVideo() {
            doPlayVideo();
            // The click event is counted even when no ad object exists yet and nothing plays.
            UMengUtil.onClickEvent(ChouJiangActivity.this, "cjy_jlspbfdj");
        }

        @JavascriptInterface
        public void doShare() {
            // Only a logged-in user gets the share dialog and sets the flag. The bridge runs off
            // the UI thread, so the dialog is made and shown on it.
            if (LoginUtil.isLogin(ChouJiangActivity.this, true)) {
                runOnUiThread(() -> new ShareDialog(ChouJiangActivity.this).shareUrl(
                        getString(R.string.share_title),
                        getString(R.string.share_desc),
                        "http://www.share.example/qudian/H5_REG/index.html?code=" + LoginUtil.getCode(),
                        "").show());
                UMengUtil.onClickEvent(ChouJiangActivity.this, "cjy_fxandj");
                // The flag is set once the dialog is posted, whether or not the share then
                // completes; onReceiveEvent and finish clear it.
                isChouJiangShare = true;
            }
        }
    }

    class MyWebViewDownLoadListener implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long length) {
            // Downloads are not handled in the app; the URL is handed to whatever activity can
            // view it.
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restores the page's status bar colour, including after an ad set it to black, and loads
        // the ad again so one is ready for the next request.
        changeStatusBarColor(Color.parseColor("#ea4621"));
        if (video != null) {
            video.loadVideo();
        }
    }

    @Override
    protected void onDestroy() {
        if (video != null) {
            // The ad object is released before the base class tears the activity down.
            video.onDestory();
        }
        UMengUtil.onPageEnd("cjy");
        super.onDestroy();
    }

    private void changeStatusBarColor(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Posted to the UI thread because doPlayVideo can run on the bridge thread; below API
            // 21 the colour is left unchanged.
            runOnUiThread(() -> getWindow().setStatusBarColor(color));
        }
    }

    @Override
    protected void initFinishBtn() {
        // The finish button steps back through web history before it closes the screen.
        findViewById(R.id.iv_finish).setOnClickListener(view -> {
            if (mWebView != null && mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                finish();
            }
        });
    }

    /**
     * Public, static state: true from the moment the share dialog opens until finish or the reload
     * after a successful share clears it.
     */
    public static boolean isChouJiangShare = false;

    @Override
    public void finish() {
        isChouJiangShare = false;
        super.finish();
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Required for onReceiveEvent below to receive events.
        return true;
    }

    @Override
    protected void onReceiveEvent(CommonEvent commonEvent) {
        // Only String payloads are considered; a null event, a null payload, any other type or any
        // other string is ignored.
        if (checkObject(commonEvent) && checkObject(commonEvent.getData()) && commonEvent.getData() instanceof String) {
            String msg = (String) commonEvent.getData();
            switch (msg) {
                case "share_to_wechat_success":
                    // Reports the share first; 600 ms after the response arrives, the page reloads
                    // with a fresh token header and the share flag is cleared.
                    CommonRequestManager.commonRequestEvent(this, "share", response -> {
                        mWebView.postDelayed(() -> {
                            loadUrl();
                            isChouJiangShare = false;
                        }, 600);
                    });
                    break;
            }
        }
    }
}
