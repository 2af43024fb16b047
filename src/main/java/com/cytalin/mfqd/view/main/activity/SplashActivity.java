/*
 * Launch screen. It sizes the ad container, asks the server for ad setup by install channel and
 * saves the reply. It then either shows a full-screen ad from the HT SDK or goes straight to the
 * main screen. Every outcome ends in jumpToNext, which starts the main activity and finishes this
 * one. onDestroy releases the ad object if one was created.
 */
package com.cytalin.mfqd.view.main.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.cytalin.ex.listener.FullScreenListener;
import com.cytalin.ex.listener.InitListener;
import com.cytalin.htsdk.HTFullScreen;
import com.cytalin.htsdk.HTInit;
import com.cytalin.mfqd.MyApplication;
import com.cytalin.mfqd.R;
import com.cytalin.mfqd.common.Constants;
import com.cytalin.mfqd.common.commonutil.JsonUtil;
import com.cytalin.mfqd.common.commonutil.SPUtil;
import com.cytalin.mfqd.common.commonutil.ScreenUtil;
import com.cytalin.mfqd.common.commonutil.easypermissions.AfterPermissionGranted;
import com.cytalin.mfqd.common.commonutil.easypermissions.EasyPermissions;
import com.cytalin.mfqd.common.customutil.CommonRequestManager;
import com.cytalin.mfqd.common.customutil.JumpUtil;
import com.cytalin.mfqd.model.network.response.OnlyStringResponseVo;
import com.cytalin.mfqd.presenter.IBasePresenter;
import com.umeng.analytics.AnalyticsConfig;

public class SplashActivity extends AppCompatActivity {

    private FrameLayout container;//开屏广告  加载 的  view 的容器
    HTFullScreen fullScreen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);

        if (Build.VERSION.SDK_INT > 19) {
            ImmersionBar.with(this).init();
        }
        // When this screen is not the task root but was opened by a launcher MAIN intent, it
        // finishes at once and skips all setup.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            if (intent != null) {
                String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER)
                        && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                    return;
                }
            }
        }

        container = this.findViewById(R.id.fullscreen_container);
        ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
        layoutParams.width = ScreenUtil.getScreenWidth();
        // The container is sized to a 9:16 portrait box across the full width. For example, a
        // 1080-pixel width gives 1080 / 9 * 16 = 1920 pixels of height.
        layoutParams.height = (int) (ScreenUtil.getScreenWidth() / 9.0f * 16);
        container.setLayoutParams(layoutParams);

        adSetUp();
    }

    private void adSetUp() {
        // The SDK is set up before the request, so it runs whether or not the ad request succeeds.
        MyApplication.getInstance().initSDK();
        IBasePresenter iBasePresenter = new IBasePresenter(SplashActivity.this);
        iBasePresenter.requestData(
                "ad/setup",
                iBasePresenter.getNetWorkManager().adSetUp(AnalyticsConfig.getChannel(SplashActivity.this)),
                o -> {
                    // The setup reply is saved before the ad check runs.
                    recordAdSetUpData(o);
                    // 1: splash screen ad type
                    if (CommonRequestManager.isShowAd(1)) {
                        // The ad is tried only when all three permissions checked in
                        // checkPermission are already granted. Otherwise the app moves on with no
                        // ad.
                        if (checkPermission()) {
                            initHT();
                        } else {
                            jumpToNext();
                        }
                    } else {
                        jumpToNext();
                    }
                }
        );
    }

    private void initHT() {
        HTInit.Init(this, Constants.fullScreenADID, new InitListener() {
            @Override
            public void onInit(int status, String msg) {
                if (status == 0) {// 初始化成功
                    // The ad fills the container sized in onCreate. It ends in jumpToNext both on
                    // failure and on dismissal, while onFullScreenAdShow does nothing.
                    fullScreen = new HTFullScreen(SplashActivity.this, container, Constants.fullScreenADID, new FullScreenListener() {
                        @Override
                        public void onFullScreenAdFailed(String errorMsg) {
                            jumpToNext();
                        }

                        @Override
                        public void onFullScreenAdShow() {

                        }

                        @Override
                        public void onFullScreenAdDismiss() {
                            jumpToNext();
                        }
                    }, 5000L);
                } else {
                    jumpToNext();
                }
            }
        });
    }


    /**
     * 跳转到主页面
     */
    private void jumpToNext() {
        JumpUtil.startMainActivity(SplashActivity.this);
        // Finishing here keeps the splash screen off the back stack, so Back from the main screen
        // does not return to it.
        finish();
    }


    private void recordAdSetUpData(Object data) {
        OnlyStringResponseVo responseVo = JsonUtil.response2Bean(data, OnlyStringResponseVo.class);
        if (responseVo != null) {
            String setupData = responseVo.getData();
            // A null reply or empty data leaves whatever was saved before under "sp_ad_setup".
            if (!TextUtils.isEmpty(setupData)) {
                SPUtil.put("sp_ad_setup", setupData);
            }
        }
    }


    /**
     * 动态权限
     */
    private static final int REQUEST_CODE_PERMISSION = 1001;

    @AfterPermissionGranted(REQUEST_CODE_PERMISSION)
    private boolean checkPermission() {
        if (EasyPermissions.hasPermissions(this,
                "android.permission.READ_PHONE_STATE",
                "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.ACCESS_FINE_LOCATION")) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // fullScreen stays null when no ad was set up, for example with no permissions or a failed
        // init, hence the check.
        if (fullScreen != null) {
            fullScreen.onDestory();
        }
    }
}
