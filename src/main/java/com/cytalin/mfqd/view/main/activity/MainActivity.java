/*
 * Hosts the home screen: a bottom navigation bar drives a fragment controller that swaps fragments
 * into the container, while an in-layout update panel checks the server for a newer build,
 * downloads its APK with progress and hands the file to the installer. initView wires the
 * fragments, two package-install receivers and the startup request, and every onResume re-runs the
 * agreement check and the version check after short delays. The stored "app_version" preference is
 * shared state between startupIndex and initXieYi: the startup request fires only when it equals
 * the running version code, and initXieYi advances it once a logged-in user opens a newer build.
 * Package-added broadcasts are forwarded as events, and incoming string events switch tabs.
 */
package com.cytalin.mfqd.view.main.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.cytalin.mfqd.MyApplication;
import com.cytalin.mfqd.R;
import com.cytalin.mfqd.common.Constants;
import com.cytalin.mfqd.common.commonutil.CommonUtil;
import com.cytalin.mfqd.common.commonutil.DialogUtil;
import com.cytalin.mfqd.common.commonutil.EventUtil;
import com.cytalin.mfqd.common.commonutil.InstallAppUtil;
import com.cytalin.mfqd.common.commonutil.JsonUtil;
import com.cytalin.mfqd.common.commonutil.LogUtil;
import com.cytalin.mfqd.common.commonutil.LoginUtil;
import com.cytalin.mfqd.common.commonutil.SPUtil;
import com.cytalin.mfqd.common.commonutil.SystemIntentUtil;
import com.cytalin.mfqd.common.commonutil.ToastUtils;
import com.cytalin.mfqd.common.commonutil.easypermissions.AfterPermissionGranted;
import com.cytalin.mfqd.common.commonutil.easypermissions.EasyPermissions;
import com.cytalin.mfqd.common.customutil.CommonRequestManager;
import com.cytalin.mfqd.model.bean.CommonEvent;
import com.cytalin.mfqd.model.download.DownloadManager;
import com.cytalin.mfqd.model.download.DownloadWithProcessCallBack;
import com.cytalin.mfqd.model.network.request.OnlyStringRequestVo;
import com.cytalin.mfqd.model.network.response.VersionResponseVo;
import com.cytalin.mfqd.model.receiver.WxReceiver;
import com.cytalin.mfqd.view.BaseActivity;
import com.cytalin.mfqd.view.customview.custom.HomeBottomNavigationView;
import com.cytalin.mfqd.view.customview.toolview.DownloadProgressBar;
import com.cytalin.mfqd.view.customview.toolview.HomeXieYiDialog;
import com.cytalin.mfqd.view.main.fragment.controller.HomeMainFragmentController;
import com.umeng.analytics.AnalyticsConfig;

import java.io.File;

public class MainActivity extends BaseActivity {

    private static final int REQUEST_CODE_PERMISSION = 1001;

    @BindView(R.id.bnvHomeNavigationView)
    public HomeBottomNavigationView bottomNavigationView;
    @BindView(R.id.flContainer)
    public FrameLayout flContainer;
    @BindView(R.id.tv_update_Title)
    TextView mTvUpdateTitle;
    @BindView(R.id.tv_update_message)
    TextView mTvUpdateMessage;
    @BindView(R.id.round_flikerbar)
    DownloadProgressBar downloadProgressBar;
    @BindView(R.id.ll_update_process_layout)
    LinearLayout mLlUpdateProcessLayout;
    @BindView(R.id.tv_update_no_gengxin)
    TextView mTvUpdateNoGengxin;
    @BindView(R.id.ll_update_bottom_left_layout)
    LinearLayout mLlUpdateBottomLeftLayout;
    @BindView(R.id.tv_update_liji_gengxin)
    TextView mTvUpdateLijiGengxin;
    @BindView(R.id.ll_update_layout)
    LinearLayout mLlUpdateLayout;
    /**
     * Created in initFragment; tab clicks and onReceiveEvent both call showFragment on it, so it
     * must exist before either can fire.
     */
    private HomeMainFragmentController mHomeMainFragmentController;
    private WxReceiver receiver;
    /**
     * Registered for added, replaced and removed package broadcasts, but onReceive acts only on
     * ACTION_PACKAGE_ADDED: it takes the installed package name from the package: URI and posts it
     * as a CommonEvent whose msg is the action string.
     */
    private BroadcastReceiver mInstallAppBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                if (TextUtils.equals(Intent.ACTION_PACKAGE_ADDED, intent.getAction())) {
                    Uri uri = intent.getData();
                    // A package broadcast without data carries no package name, so no event is
                    // sent.
                    if (uri == null) {
                        return;
                    }
                    //安装的app的包名
                    String packageName = uri.getSchemeSpecificPart();
                    //数据回传
                    CommonEvent<String> commonEvent = new CommonEvent<>();
                    commonEvent.setMsg(Intent.ACTION_PACKAGE_ADDED);
                    commonEvent.setData(packageName);
                    EventUtil.sendEvent(commonEvent);
                    LogUtil.e("安装的app的包名是-------->" + packageName);
                }
            }
        }
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_main;
    }

    @Override
    protected boolean isInitImmersionBar() {
        return true;
    }

    @Override
    protected boolean isNeedPresenter() {
        return true;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }


    @Override
    protected void initView() {

        setNeedShowProgress(false);
        unableSwipeBack();
        // Stores this activity in a static field of the application class each time initView runs.
        MyApplication.mActivity = this;
        registerInstallAppBroadcastReceiver();
        // Fragments are set up before startupIndex so the controller and the navigation listener
        // exist before any event can arrive.
        initFragment();
        initReceiver();
        // Fires the startup request only when the stored version code already matches the running
        // one.
        startupIndex();
    }

    @Override
    protected void initEntryAndExitAnim(boolean isEntry) {
    }

    /**
     * Registers a second, separate receiver for package-added broadcasts; it is unregistered in
     * onDestroy.
     */
    protected void initReceiver() {
        receiver = new WxReceiver();
        IntentFilter filter = new IntentFilter("android.intent.action.PACKAGE_ADDED");
        // package broadcasts carry a package: URI and match only a filter with that scheme
        filter.addDataScheme("package");
        registerReceiver(receiver, filter);
    }

    //注册安装成功的广播监听器
    private void registerInstallAppBroadcastReceiver() {
        // The package data scheme is required, without it no package broadcast matches this
        // filter; of the three actions only additions produce an event.
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addDataScheme("package");
        registerReceiver(mInstallAppBroadcastReceiver, filter);
    }


    @Override
    protected int getTitleResId() {
        return 0;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // receiver stays null if initReceiver never ran, so the check avoids unregistering a
        // receiver that was never registered.
        if(receiver != null){
            unregisterReceiver(receiver);
        }

        if(mInstallAppBroadcastReceiver != null){
            unregisterReceiver(mInstallAppBroadcastReceiver);
        }

    }

    protected void initFragment() {
        // Fragment 0 is shown first, paired with dark status-bar text.
        mHomeMainFragmentController = new HomeMainFragmentController(this, R.id.flContainer);
        mHomeMainFragmentController.showFragment(0);
        changeStatusBarDarkFont(true);



        bottomNavigationView.setOnItemClickListener(position -> {
            mHomeMainFragmentController.showFragment(position);
            // Tab 2 switches to light status-bar text and every other tab restores dark text; e.g.
            // tapping position 2 calls showFragment(2) and then changeStatusBarDarkFont(false).
            if (2 == position) {
                //沉浸式状态栏
                changeStatusBarDarkFont(false);
            } else {
                changeStatusBarDarkFont(true);
            }
        });
    }

    private void changeStatusBarDarkFont(boolean darkFont) {
        // Rebuilds the ImmersionBar configuration on every call, so the most recent darkFont value
        // wins.
        ImmersionBar.with(this).statusBarDarkFont(darkFont, 0.2f).init();
    }

    /**
     * EasyPermissions calls this method again once all three permissions in params are granted for
     * REQUEST_CODE_PERMISSION, and the second pass takes the hasPermissions branch.
     */
    @AfterPermissionGranted(REQUEST_CODE_PERMISSION)
    private void requestPermission() {
        String[] params = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION};
        if (EasyPermissions.hasPermissions(this, params)) {
            // Already have permission, do the thing
            ToastUtils.show("申请成功了");
        } else {
            // Do not have permissions, request them now
            ToastUtils.show("申请没成功的");
            EasyPermissions.requestPermissions(this, "为了程序的正常运行，需请您允许以下权限",
                    REQUEST_CODE_PERMISSION, params);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);// 转发事件，由EasyPermissions回传给目标函数
        // Forwarding the results is what lets EasyPermissions find and invoke the
        // @AfterPermissionGranted method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both checks run on every resume, each after its own delay (800 ms here, 500 ms in
        // version), so returning from the installer or from settings checks again.
        initXieYi();
        version();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }


    private void startupIndex() {
        // The stored code defaults to 0, so on a fresh install the startup request is skipped
        // until the stored code matches the running one; e.g. stored 0 and running 12 skips it.
        // The int cast requires the value to have been stored as an int.
        int versionCode = (int) SPUtil.get("app_version", 0);
        int nowCode = CommonUtil.getVersionCode();
        if (nowCode == versionCode) {
            CommonRequestManager.startupIndex(MainActivity.this);
        }
    }

    /**
     * Kept so that a resume does not stack a second agreement dialog over one still showing.
     */
    HomeXieYiDialog webAlertDialog;

    private void initXieYi() {
        flContainer.postDelayed(() -> {
            int versionCode = (int) SPUtil.get("app_version", 0);
            int nowCode = CommonUtil.getVersionCode();
            // Only a newer build takes this path: a logged-in user just has the stored code
            // advanced, while a logged-out user gets the dialog. E.g. stored 11, running 12,
            // logged out shows the dialog and this method leaves 11 stored, so the next resume
            // checks again.
            if (nowCode > versionCode) {
                boolean isLogin = LoginUtil.isLogin(MainActivity.this, false);
                if (isLogin) {
                    SPUtil.put("app_version", CommonUtil.getVersionCode());
                } else {
                    //版本更新后第一次打开 又没有登录
                    runOnUiThread(() -> {
                        // A new dialog is created only when none exists yet or the previous one is
                        // no longer showing.
                        if (!(checkObject(webAlertDialog) && webAlertDialog.isShowing())) {
                            webAlertDialog = DialogUtil.showHomeXieYiDialog(MainActivity.this);
                        }
                    });
                }
            }
        }, 800);
    }

    @OnClick({R.id.ll_update_bottom_left_layout, R.id.ll_update_layout})
    public void onViewClick(View view) {
        // Only the bottom-left layout has an action, and it hides the whole update panel; clicks
        // on the panel itself fall to default and stop there.
        switch (view.getId()) {
            case R.id.ll_update_bottom_left_layout:
                gone(mLlUpdateLayout);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onReceiveEvent(CommonEvent event) {
        //数据回传
        if (!checkObject(event)) {
            return;
        }
        // Only events whose data is a non-null String are handled. The install events from
        // mInstallAppBroadcastReceiver carry a package name, which matches neither case and is
        // ignored.
        if (!(checkObject(event.getData()) && event.getData() instanceof String)) {
            return;
        }
        String data = (String) event.getData();
        switch (data) {
            case "Jump2TiktokListFragment":
                //跳转到抖音页面
                bottomNavigationView.onItemClick(0);
                mHomeMainFragmentController.showFragment(0);
                break;
            case "Jump2HomeMainFragment":
                //跳转到首页
                bottomNavigationView.onItemClick(1);
                mHomeMainFragmentController.showFragment(1);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back or Home on the first press (repeat count 0, not auto-repeat) calls backApp, and the
        // key is still passed to super, so the default handling runs as well.
        if ((keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) && event.getRepeatCount() == 0) {
            SystemIntentUtil.backApp(this);
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Set true by each progress callback and false on completion or error; while it is true,
     * version returns at once so a resume does not restart the check mid-download.
     */
    boolean isDownloadingNewApk = false;

    public void version() {
        if (isDownloadingNewApk) {
            return;
        }
        mTvUpdateTitle.postDelayed(() -> {
            // Without storage write permission the check is skipped without any message; nothing
            // in this method requests the permission.
            if (EasyPermissions.hasPermissions(MainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                OnlyStringRequestVo onlyStringRequestVo = new OnlyStringRequestVo();
                onlyStringRequestVo.setVersion(CommonUtil.getVersionName());
                onlyStringRequestVo.setChan(AnalyticsConfig.getChannel(this));
                // The response is an envelope whose data field is a separate encoded payload
                // decoded by responseData2Bean; a missing envelope, payload or bean ends the check
                // without any message.
                requestData("startup/version", getNetWorkManager().version(getRequestBody(onlyStringRequestVo)), s -> {
                    VersionResponseVo versionResponse = JsonUtil.response2Bean(s, VersionResponseVo.class);
                    if (!checkObject(versionResponse)) {
                        return;
                    }
                    String encryptData = versionResponse.getData();
                    if (!checkString(encryptData)) {
                        return;
                    }
                    VersionResponseVo.DataBean dataBean = JsonUtil.responseData2Bean(encryptData, VersionResponseVo.DataBean.class);
                    if (!checkObject(dataBean)) {
                        return;
                    }
                    // The hide flag is sent before the version comparison, so it applies even when
                    // no update exists.
                    CommonRequestManager.sendVisibleGoneSwitchEvent(dataBean.isIs_hide());
                    //有新版本
                    String lastVersion = dataBean.getLast_version();
                    if (!checkString(lastVersion)) {
                        return;
                    }
                    // Any difference in the name counts as an update, including an older server
                    // version; e.g. running "1.2.0" with server "1.1.9" still shows the panel.
                    if (!CommonUtil.getVersionName().equals(lastVersion)) {
                        visible(mLlUpdateLayout);
                        initNotDownloadingStyle();
                        setText(mTvUpdateMessage, dataBean.getDesc());
                        setText(mTvUpdateTitle, "发现新的版本");
                        // A value of 1 hides the bottom-left layout, the only control that closes
                        // the panel, so the user cannot dismiss the update.
                        if (1 == dataBean.getIs_mast()) {
                            gone(mLlUpdateBottomLeftLayout);
                        } else {
                            visible(mLlUpdateBottomLeftLayout);
                        }
                        String newestApkUrl = dataBean.getUrl();
                        // With no URL the panel stays visible, but this call returns before
                        // attaching any listener to the action button.
                        if (!checkString(newestApkUrl)) {
                            return;
                        }
                        // The file name is the URL's last path segment; e.g. ".../apk/app-v2.apk"
                        // gives "app-v2.apk", and a URL with no slash keeps the whole string
                        // because lastIndexOf returns -1.
                        String fileName = newestApkUrl.substring(newestApkUrl.lastIndexOf('/') + 1);
                        File downLoadFile = new File(Constants.APP_ROOT_PATH + "/downlaod/" + fileName);
                        // checkNeedDownload may delete an incomplete file, so the label reflects
                        // the state after that cleanup.
                        boolean needDownload = checkNeedDownload(downLoadFile, newestApkUrl);
                        if (!needDownload) {
                            setText(mTvUpdateLijiGengxin, "立即安装");
                        } else {
                            setText(mTvUpdateLijiGengxin, "立即更新");
                        }
                        setOnClickListener(mTvUpdateLijiGengxin, v -> {
                            // Checked again at click time because the file may have changed since
                            // the label was set.
                            if (!checkNeedDownload(downLoadFile, newestApkUrl)) {
                                InstallAppUtil.installApp(downLoadFile, fileName, mDownloadId);
                            } else {
                                initDownloadingStyle();
                                DownloadManager.getInstance().downloadFile(newestApkUrl, fileName, new DownloadWithProcessCallBack() {
                                    @Override
                                    public void onProgress(int progress) {
                                        isDownloadingNewApk = true;
                                        runOnUiThread(() -> {
                                            downloadProgressBar.setProgress(progress);
                                        });
                                    }

                                    @Override
                                    public void onCompleted() {
                                        isDownloadingNewApk = false;
                                        runOnUiThread(() -> {
                                            initNotDownloadingStyle();
                                            setText(mTvUpdateTitle, "新版本下载完成");
                                            setText(mTvUpdateLijiGengxin, "立即安装");
                                            // Replaces the waiting-toast listener set by
                                            // initDownloadingStyle with a direct install, then
                                            // starts the install once right away.
                                            setInstallClicker(mDownloadId, fileName, downLoadFile);
                                            InstallAppUtil.installApp(downLoadFile, fileName, mDownloadId);
                                        });
                                    }

                                    @Override
                                    public void onError(String error) {
                                        isDownloadingNewApk = false;
                                        runOnUiThread(() -> {
                                            // The retry label is set but the whole panel is
                                            // hidden; since the flag is false again, the next
                                            // resume's version call can show it again.
                                            setText(mTvUpdateLijiGengxin, getString(R.string.appearnadapter_download_again));
                                            gone(mLlUpdateLayout);
                                        });
                                    }
                                });
                            }
                        });
                    }
                });
            }
        }, 500);
    }

    /**
     * Restores the idle look by hiding the progress row and showing the message; callers set the
     * title and button text themselves.
     */
    final void initNotDownloadingStyle() {
        gone(mLlUpdateProcessLayout);
        visible(mTvUpdateMessage);
    }


    /**
     * Passed unchanged to every InstallAppUtil.installApp call in this class.
     */
    int mDownloadId = 1001;

    private void initDownloadingStyle() {
        // The isShown guard keeps repeated clicks from resetting the UI. The first pass hides the
        // dismiss control so the panel cannot be closed mid-download, and it swaps the button's
        // action for a waiting toast.
        if (!mLlUpdateProcessLayout.isShown()) {
            gone(mLlUpdateBottomLeftLayout);
            visible(mLlUpdateProcessLayout);
            gone(mTvUpdateMessage);
            setText(mTvUpdateTitle, "正在下载中");
            setText(mTvUpdateLijiGengxin, getString(R.string.qingdengdai_xiazai));
            setToastClicker(getString(R.string.qingdengdai_xiazai));
        }
    }

    /**
     * A file counts as complete only when its length equals the byte count stored in SPUtil under
     * the URL key, default 0. Otherwise it is deleted and the method returns true; e.g. stored
     * 5,000,000 with a 3,200,000-byte file deletes the file and returns true.
     */
    private boolean checkNeedDownload(File downLoadFile, String newestApkUrl) {
        if (downLoadFile.exists()) {
            long downSize = (long) SPUtil.get(newestApkUrl, 0L);
            long nowSize = downLoadFile.length();
            if (downSize == nowSize) {
                //说明之前下载过，且下载完了，更新文件存在 就不用下载了
                return false;
            } else {
                downLoadFile.delete();
            }
        }
        return true;
    }

    final void setInstallClicker(int downloadId, String apkName, File downLoadFile) {
        // Overwrites any earlier listener on the button, so a click only installs the given file.
        setOnClickListener(mTvUpdateLijiGengxin, v -> InstallAppUtil.installApp(downLoadFile, apkName, downloadId));
    }

    private void setToastClicker(String showMessage) {
        // Overwrites the button's listener so clicks during a download only show the message.
        setOnClickListener(mTvUpdateLijiGengxin, v -> ToastUtils.show(showMessage));
    }
}
