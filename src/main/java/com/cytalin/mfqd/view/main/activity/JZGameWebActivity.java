/*
 * Hosts a web game inside the SDK's web view bar and listens to the SDK's init and reward-video
 * callbacks, each of which only logs. Analytics page timing for one key starts in initView and
 * ends in finish, so each call to finish closes the interval opened when the page was set up.
 */
package com.cytalin.mfqd.view.main.activity;

import com.prisatra.sdk.gamesdk.PrisatraGameSdk;
import com.prisatra.sdk.gamesdk.IJzInitGameSdkCallback;
import com.prisatra.sdk.gamesdk.JzMessage;
import com.prisatra.sdk.gamesdk.callback.JzTTRewardVideoAdListenerCallBack;
import com.prisatra.sdk.gamesdk.webview.JzGameWebViewBar;
import com.cytalin.mfqd.MyApplication;
import com.cytalin.mfqd.R;
import com.cytalin.mfqd.common.commonutil.LogUtil;
import com.cytalin.mfqd.common.commonutil.UMengUtil;
import com.cytalin.mfqd.common.customutil.CommonRequestManager;
import com.cytalin.mfqd.view.BaseActivity;

public class JZGameWebActivity extends BaseActivity implements IJzInitGameSdkCallback, JzTTRewardVideoAdListenerCallBack {

    private JzGameWebViewBar jzGameWebViewBar;

    @Override
    protected void initView() {
        jzGameWebViewBar = findViewById(R.id.jz_game_webView);

        jzGameWebViewBar.setActivity(this);

        // Registering this activity routes the SDK's reward-video events to the logging callbacks
        // below.
        PrisatraGameSdk.getInstance().setJzTTRewardVideoAdListenerCallBack(this);
        // If the SDK has not finished initialising, the game is not shown and the bar stays empty;
        // nothing in this class retries later.
        if (MyApplication.isJZSDKInit)
            PrisatraGameSdk.getInstance().showWebGame(jzGameWebViewBar);

        //友盟
        UMengUtil.onPageStart("wyxyz_pv");

        //点击埋点
        CommonRequestManager.commonRequestEvent(this, "play_game");
    }

    @Override
    public void jzInitGameSdkCallback(JzMessage jzMessage) {
        LogUtil.e("jzInitGameSdkCallback " + jzMessage.getMessage());
    }

    @Override
    public void onRewardVideoError(int code, String message) {
        LogUtil.e("onRewardVideoError " + message);
    }

    @Override
    public void onRewardVideoAdLoad() {
        LogUtil.e("onRewardVideoAdLoad");
    }

    @Override
    public void onRewardVideoCached() {
        LogUtil.e("onRewardVideoCached");
    }

    @Override
    public void onAdShow() {
        LogUtil.e("onAdShow");
    }

    @Override
    public void onAdVideoBarClick() {
        LogUtil.e("onAdVideoBarClick");
    }

    @Override
    public void onAdClose() {
        LogUtil.e("onAdClose");
    }

    @Override
    public void onVideoComplete() {
        LogUtil.e("onVideoComplete");
    }

    @Override
    public void onVideoError() {
        LogUtil.e("onVideoError");
    }

    @Override
    public void onRewardVerify(String s) {
        LogUtil.e("onRewardVerify " + s);
    }

    @Override
    public void onSkippedVideo() {
        LogUtil.e("onSkippedVideo ");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_jzweb;
    }

    @Override
    protected int getTitleResId() {
        return R.string.wanyouxi;
    }

    @Override
    protected boolean isNeedPresenter() {
        return false;
    }

    /**
     * Ends analytics timing with the same key that onPageStart used in initView, before the
     * activity closes.
     */
    @Override
    public void finish() {
        //友盟
        UMengUtil.onPageEnd("wyxyz_pv");

        super.finish();
    }
}
