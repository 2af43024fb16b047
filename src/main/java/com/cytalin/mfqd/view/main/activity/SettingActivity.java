/*
 * Settings screen that shows the app version and the phone and WeChat binding state, sends row
 * taps to other screens, logs out, and checks for, downloads and installs app updates. Binding
 * state is read again from LoginUtil on every onResume, so returning from a bind screen refreshes
 * the rows. Logout first warns when no phone or no WeChat binding exists, then posts the logout
 * request and finishes on ret 0. The version check fetches the latest version, fills the update
 * panel and wires its button to either install a cached APK or start a download. The download
 * callbacks flip isDownloadingNewApk and swap the panel between its downloading and idle styles.
 */
package com.cytalin.mfqd.view.main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cytalin.mfqd.R;
import com.cytalin.mfqd.common.Constants;
import com.cytalin.mfqd.common.commonutil.CommonUtil;
import com.cytalin.mfqd.common.commonutil.DialogUtil;
import com.cytalin.mfqd.common.commonutil.InstallAppUtil;
import com.cytalin.mfqd.common.commonutil.JsonUtil;
import com.cytalin.mfqd.common.commonutil.LoginUtil;
import com.cytalin.mfqd.common.commonutil.SPUtil;
import com.cytalin.mfqd.common.commonutil.ToastUtils;
import com.cytalin.mfqd.common.commonutil.easypermissions.EasyPermissions;
import com.cytalin.mfqd.common.customutil.JumpUtil;
import com.cytalin.mfqd.model.bean.CommonExtraData;
import com.cytalin.mfqd.model.download.DownloadManager;
import com.cytalin.mfqd.model.download.DownloadWithProcessCallBack;
import com.cytalin.mfqd.model.network.netcore.ResponseVo;
import com.cytalin.mfqd.model.network.request.OnlyStringRequestVo;
import com.cytalin.mfqd.model.network.response.VersionResponseVo;
import com.cytalin.mfqd.view.BaseActivity;
import com.cytalin.mfqd.view.customview.toolview.DownloadProgressBar;

import java.io.File;

/**
 * Description: 设置界面<br>
 */
public class SettingActivity extends BaseActivity {

    /**
     * Set on each progress callback and cleared on completion or error; while it is true,
     * version() returns at once, so a second check cannot rewire the update button during a
     * download.
     */
    boolean isDownloadingNewApk = false;
    /**
     * Fixed id passed to InstallAppUtil.installApp by every install call on this screen; nothing
     * here changes it.
     */
    int mDownloadId = 1001;

    /**
     * Sits inside the process layout and takes the percent from each progress callback.
     */
    @BindView(R.id.round_flikerbar)
    DownloadProgressBar downloadProgressBar;
    @BindView(R.id.tv_update_message)
    TextView mTvUpdateMessage;
    @BindView(R.id.tv_update_Title)
    TextView mTvUpdateTitle;
    @BindView(R.id.ll_update_process_layout)
    LinearLayout mLlUpdateProcessLayout;
    @BindView(R.id.tv_update_no_gengxin)
    TextView mTvUpdateNoGengxin;
    /**
     * Hidden when the update is mandatory and when a download starts; tapping it hides the whole
     * update panel.
     */
    @BindView(R.id.ll_update_bottom_left_layout)
    LinearLayout mLlUpdateBottomLeftLayout;
    @BindView(R.id.tv_update_liji_gengxin)
    TextView mTvUpdateLijiGengxin;
    /**
     * Whole update panel: shown when the server reports a version name different from the
     * installed one, hidden by the left bottom layout or by a download error.
     */
    @BindView(R.id.ll_update_layout)
    LinearLayout mLlUpdateLayout;
    @BindView(R.id.tv_version)
    TextView tv_version;
    @BindView(R.id.tv_phone_num)
    TextView tv_phone_num;
    @BindView(R.id.tv_qurenzheng)
    TextView tv_qurenzheng;
    @BindView(R.id.iv_wechat_arrow)
    ImageView iv_wechat_arrow;
    @BindView(R.id.iv_phone_arrow)
    ImageView iv_phone_arrow;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_setting;
    }

    @Override
    protected int getTitleResId() {
        return R.string.settingactivity_title;
    }


    @Override
    protected boolean isNeedPresenter() {
        return true;
    }

    /**
     * Only the version text is set here; the phone and WeChat rows are filled in onResume, so they
     * also refresh after a bind screen closes.
     */
    @Override
    protected void initView() {
        applyUserData();
    }

    private void applyUserData() {
        // Prefixes the version name with V, e.g. a version name of 2.3.1 is shown as V2.3.1.
        setText(tv_version, "V" + CommonUtil.getVersionName());
    }

    /**
     * One handler for all bound rows, chosen by view id; each case either opens another screen,
     * runs an action or changes the update panel.
     */
    @OnClick({R.id.btn_logout, R.id.ll_aboutme, R.id.ll_phone_num, R.id.ll_shiyongxieyi,
            R.id.ll_update_bottom_left_layout, R.id.ll_version, R.id.ll_weixin, R.id.ll_yijianfankui,
            R.id.ll_update_layout, R.id.ll_yinsixieyi})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.ll_yijianfankui:
                JumpUtil.startYiJianFanKuiActivity(this);
                break;
            case R.id.ll_weixin:
                // Opens the authorization screen only when WeChat is not yet authorized; otherwise
                // the tap does nothing.
                if (!LoginUtil.isWeChatShouQuan()) {
                    toBindWechat();
                }
                break;
            case R.id.btn_logout:
                logout();
                break;
            case R.id.ll_shiyongxieyi:
                // Both agreement rows open the common web screen with the page address as the
                // first string and the title as the second; they differ only in the tag query
                // value and the title resource.
                CommonExtraData shiYongDataBean = new CommonExtraData<>();
                shiYongDataBean.setFirstString("https://s.vendor.example/app/startup/agreement?tag=1");
                shiYongDataBean.setSecondString(getString(R.string.xieyiactivity_title));
                JumpUtil.startCommonWebActivity(this, shiYongDataBean);
                break;
            case R.id.ll_aboutme:
                JumpUtil.startAboutMeActivity(this);
                break;
            case R.id.ll_version:
                version();
                break;
            // Taps on the panel body do nothing; only its left bottom layout dismisses it.
            case R.id.ll_update_layout:
                break;
            case R.id.ll_update_bottom_left_layout:
                gone(mLlUpdateLayout);
                break;
            case R.id.ll_phone_num:
                // Leads to binding only when no phone number is stored; a bound row ignores taps.
                if (!checkString(LoginUtil.getPhone())) {
                    toBindPhone();
                }
                break;
            case R.id.ll_yinsixieyi:
                CommonExtraData yinSiDataBean = new CommonExtraData<>();
                yinSiDataBean.setFirstString("https://s.vendor.example/app/startup/agreement?tag=2");
                yinSiDataBean.setSecondString(getString(R.string.yinsixieyi));
                JumpUtil.startCommonWebActivity(this, yinSiDataBean);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume so a binding finished on another screen is shown on return.
        initPhoneAndWechat();
    }

    /**
     * 去绑定微信
     */
    private void toBindWechat() {
        JumpUtil.startWeiXinShouQuanActivity(this);
    }

    /**
     * 去绑定手机
     */
    private void toBindPhone() {
        JumpUtil.startBindPhoneActivity(this);
    }

    /**
     * 初始化手机号和微信号信息
     */
    private void initPhoneAndWechat() {
        // Bound phone: arrow hidden, number shown in the normal color and the row ignores taps;
        // unbound: arrow shown with a red bind prompt.
        if (checkString(LoginUtil.getPhone())) {
            gone(iv_phone_arrow);
            setText(tv_phone_num, LoginUtil.getPhone());
            tv_phone_num.setTextColor(getResources().getColor(R.color.black_h4));
        } else {
            visible(iv_phone_arrow);
            setText(tv_phone_num, "去绑定");
            tv_phone_num.setTextColor(getResources().getColor(R.color.color_red_text));
        }

        // Same pattern as the phone row, with a fixed bound label in place of a number.
        if (LoginUtil.isWeChatShouQuan()) {
            gone(iv_wechat_arrow);
            setText(tv_qurenzheng, "已绑定");
            tv_qurenzheng.setTextColor(getResources().getColor(R.color.black_h4));
        } else {
            visible(iv_wechat_arrow);
            setText(tv_qurenzheng, "去绑定");
            tv_qurenzheng.setTextColor(getResources().getColor(R.color.color_red_text));
        }
    }

    /**
     * logout
     */
    private void logout() {
        // Checks go in order, missing phone first, then missing WeChat. Each shows a dialog whose
        // first callback logs out anyway and whose second opens the matching bind screen, then
        // returns so only one dialog appears. With both bound, the request goes out at once.
        if (!checkString(LoginUtil.getPhone())) {
            DialogUtil.showRightRedCancelableDialog(this,
                    "\u60a8\u5f53\u524d\u672a\u7ed1\u5b9a\u624b\u673a\u53f7\uff0c\u9000\u51fa\u767b\u5f55\u540e\u8d26\u53f7\u53ef\u80fd\u4e22\u5931\u65e0\u6cd5\u627e\u56de\uff0c\u5efa\u8bae\u60a8\u7ed1\u5b9a\u624b\u673a\u53f7\u518d\u9000\u51fa\u767b\u5f55\uff1f",
                    R.drawable.ic_gantanhao,
                    "\u7ee7\u7eed\u9000\u51fa",
                    "\u53bb\u7ed1\u5b9a",
                    dialog -> logoutRequest(),
                    dialog -> toBindPhone());
            return;
        }

        if (!LoginUtil.isWeChatShouQuan()) {
            DialogUtil.showRightRedCancelableDialog(this,
                    "\u60a8\u5f53\u524d\u672a\u7ed1\u5b9a\u5fae\u4fe1\u53f7\uff0c\u9000\u51fa\u767b\u5f55\u540e\u8d26\u53f7\u53ef\u80fd\u4e22\u5931\u65e0\u6cd5\u627e\u56de\uff0c\u5efa\u8bae\u60a8\u7ed1\u5b9a\u624b\u673a\u53f7\u518d\u9000\u51fa\u767b\u5f55\uff1f",
                    R.drawable.ic_gantanhao,
                    "\u7ee7\u7eed\u9000\u51fa",
                    "\u53bb\u7ed1\u5b9a",
                    dialog -> logoutRequest(),
                    dialog -> toBindWechat());
            return;
        }
        logoutRequest();
    }

    /**
     * Posts the logout call; ret 0 ends the session through LoginUtil.LoginExpired and closes this
     * screen, any other ret shows the server message, and a response that does not parse does
     * nothing.
     */
    private void logoutRequest() {
        requestData("user/logout",
                getNetWorkManager().logout(),
                response -> {
                    ResponseVo vo = JsonUtil.response2Bean(response, ResponseVo.class);
                    if (checkObject(vo)) {
                        if (vo.getRet() == 0) {
                            LoginUtil.LoginExpired(this, true);
                            finish();
                        } else {
                            ToastUtils.show(vo.getMsg());
                        }
                    }
                });
    }

    /**
     * check version
     */
    public void version() {
        // Skips while a download runs so the update button is not rewired under it.
        if (isDownloadingNewApk) {
            return;
        }

        // Returns without a request when storage write permission is missing; this method shows no
        // prompt or message in that case.
        if (!EasyPermissions.hasPermissions(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            return;
        }

        // Sends the installed version name so the server can reply with its latest version data.
        OnlyStringRequestVo requestVo = new OnlyStringRequestVo();
        requestVo.setVersion(CommonUtil.getVersionName());
        requestData("startup/version",
                getNetWorkManager().version(getRequestBody(requestVo)),
                response -> {

                    VersionResponseVo versionResponse = JsonUtil.response2Bean(response, VersionResponseVo.class);
                    // A response that does not parse returns quietly; a parsed failure also shows
                    // its message.
                    if (!(checkObject(versionResponse) && versionResponse.isSucceed())) {
                        if (checkObject(versionResponse)) {
                            ToastUtils.show(versionResponse.getMsg());
                        }
                        return;
                    }

                    // data is a JSON string parsed a second time into DataBean; an empty data
                    // string or a missing last_version stops here with no change to the screen.
                    String data = versionResponse.getData();
                    if (!checkString(data)) {
                        return;
                    }

                    VersionResponseVo.DataBean dataBean = JsonUtil.responseData2Bean(data, VersionResponseVo.DataBean.class);
                    if (!(checkObject(dataBean) && checkString(dataBean.getLast_version()))) {
                        return;
                    }

                    // Plain string inequality counts as an update, with no ordering, so any
                    // differing name, older or newer, shows the panel.
                    if (!CommonUtil.getVersionName().equals(dataBean.getLast_version())) {
                        // 代表不是同一个版本，需要检查是否下载了最新的版本
                        visible(mLlUpdateLayout);
                        initNotDownloadingStyle();
                        setText(mTvUpdateMessage, dataBean.getDesc());
                        setText(mTvUpdateTitle, "发现新的版本");
                        // is_mast equal to 1 hides the left layout, so the panel cannot be
                        // dismissed that way.
                        if (dataBean.getIs_mast() == 1) {
                            gone(mLlUpdateBottomLeftLayout);
                        } else {
                            visible(mLlUpdateBottomLeftLayout);
                        }
                        // Without a URL the panel stays shown but the button keeps whatever
                        // listener it had.
                        String url = dataBean.getUrl();
                        if (!checkString(url)) {
                            return;
                        }

                        // Takes the text after the last slash as the file name, e.g. a URL ending
                        // in /apk/app-2.apk gives app-2.apk, stored in a fixed folder under
                        // Constants.APP_ROOT_PATH.
                        String fileName = url.substring(url.lastIndexOf('/') + 1);
                        File file = new File(Constants.APP_ROOT_PATH + "/downlaod/" + fileName);

                        // Only picks the label; checkNeedDownload may delete a partial file here,
                        // and the check runs again on tap because the file can change in between.
                        if (!checkNeedDownload(file, url)) {
                            setText(mTvUpdateLijiGengxin, "立即安装");
                        } else {
                            setText(mTvUpdateLijiGengxin, "立即更新");
                        }

                        setOnClickListener(mTvUpdateLijiGengxin, v -> {
                            // Requires a login at tap time before either installing or
                            // downloading.
                            if (LoginUtil.isLogin(this, true)) {
                                if (!checkNeedDownload(file, url)) {
                                    InstallAppUtil.installApp(file, fileName, mDownloadId);
                                } else {
                                    // View changes from these callbacks are posted with
                                    // runOnUiThread, while the flag is set directly.
                                    DownloadManager.getInstance().downloadFile(url, fileName, new DownloadWithProcessCallBack() {
                                        @Override
                                        public void onProgress(int percent) {
                                            // The flag goes up on the first progress report, not
                                            // when downloadFile is called.
                                            isDownloadingNewApk = true;
                                            runOnUiThread(() -> {
                                                // initDownloadingStyle changes the layout only while
                                                // the process layout is not shown, so later reports
                                                // just move the bar.
                                                initDownloadingStyle();
                                                downloadProgressBar.setProgress(percent);
                                            });
                                        }

                                        @Override
                                        public void onCompleted() {
                                            // After completion the button is rebound to install
                                            // the file directly, and the install also starts at
                                            // once.
                                            isDownloadingNewApk = false;
                                            runOnUiThread(() -> {
                                                initNotDownloadingStyle();
                                                setText(mTvUpdateTitle, "新版本下载完成");
                                                setText(mTvUpdateLijiGengxin, "立即安装");
                                                setInstallClicker(mDownloadId, fileName, file);
                                                InstallAppUtil.installApp(file, fileName, mDownloadId);
                                            });
                                        }

                                        @Override
                                        public void onError(String message) {
                                            // On error the button label changes and the whole
                                            // panel is hidden; if progress had arrived, the button
                                            // keeps the toast-only listener from
                                            // initDownloadingStyle until version() runs again.
                                            isDownloadingNewApk = false;
                                            runOnUiThread(() -> {
                                                setText(mTvUpdateLijiGengxin, getString(R.string.appearnadapter_download_again));
                                                gone(mLlUpdateLayout);
                                            });
                                        }
                                    });
                                }
                            }
                        });
                    }
                });
    }

    /**
     * 恢复非下载中样式
     */
    final void initNotDownloadingStyle() {
        // Hides the progress area and shows the description; it leaves the left layout and the
        // button listener as they are.
        gone(mLlUpdateProcessLayout);
        visible(mTvUpdateMessage);
    }

    /**
     * 重新设置进行中样式
     */
    final void initDownloadingStyle() {
        // The isShown guard makes this take effect once per download: it hides the dismiss layout,
        // swaps the description for progress and replaces the button listener with a toast, so
        // taps cannot start a second download.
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
     * 检查是否需要下载
     *
     * @param file 文件路径
     * @param url  下载地址
     * @return true:需要下载  false：不需要下载
     */
    private boolean checkNeedDownload(File file, String url) {
        // A file counts as complete when its length equals the size stored in SPUtil under the URL
        // key, default 0. E.g. stored 5242880 and length 5242880 gives false; length 4000000
        // deletes the file and gives true. A missing file always gives true.
        if (file.exists()) {
            long size = (long) SPUtil.get(url, 0L);
            if (size == file.length()) {
                // 已经下载好了，直接安装
                return false;
            } else {
                file.delete();
                // 需要重新下载的
                return true;
            }
        } else {
            // 未下载过的，当然需要下载
            return true;
        }
    }

    /**
     * 设置安装按钮的功能，一个新的点击监听setOnClickListener, 需要之前的点击失效
     *
     * @param downloadId 下载id
     * @param fileName   文件名
     * @param file       文件
     */
    final void setInstallClicker(int downloadId, String fileName, File file) {
        // Replaces the button listener, so later taps install the downloaded file instead of
        // starting a download.
        setOnClickListener(mTvUpdateLijiGengxin, v -> InstallAppUtil.installApp(file, fileName, downloadId));
    }

    /**
     * 功能失效，点击提示之后，什么事情都不做，啥也不干
     *
     * @param message 提示信息
     */
    private void setToastClicker(String message) {
        // Toast-only listener set while a download runs, so the button reports the wait instead of
        // acting.
        setOnClickListener(mTvUpdateLijiGengxin, v -> ToastUtils.show(message));
    }
}
