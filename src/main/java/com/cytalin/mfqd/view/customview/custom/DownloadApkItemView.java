/*
 * Fills one task row with an app's icon, title and size, description and coin count, and runs a
 * download-then-install flow from its single button. A click first fetches a "sum_inst" value
 * behind a progress dialog. It then checks storage permission and login, and either installs a
 * file that is already complete or starts a DownloadManager download. Download callbacks are
 * posted to the UI thread through the Activity passed to setData; they swap the button for the
 * progress bar and rebind the button's click action as the state changes. checkNeedDownload is the
 * shared test: a file counts as complete only when its length equals a size stored in SPUtil under
 * the URL.
 */
package com.cytalin.mfqd.view.customview.custom;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cytalin.mfqd.R;
import com.cytalin.mfqd.common.Constants;
import com.cytalin.mfqd.common.commonutil.DateUtil;
import com.cytalin.mfqd.common.commonutil.DialogUtil;
import com.cytalin.mfqd.common.commonutil.InstallAppUtil;
import com.cytalin.mfqd.common.commonutil.JsonUtil;
import com.cytalin.mfqd.common.commonutil.LoginUtil;
import com.cytalin.mfqd.common.commonutil.SPUtil;
import com.cytalin.mfqd.common.commonutil.SystemIntentUtil;
import com.cytalin.mfqd.common.commonutil.ToastUtils;
import com.cytalin.mfqd.common.commonutil.easypermissions.EasyPermissions;
import com.cytalin.mfqd.common.customutil.CommonRequestManager;
import com.cytalin.mfqd.model.bean.entity.TaskData;
import com.cytalin.mfqd.model.download.DownloadManager;
import com.cytalin.mfqd.model.download.DownloadWithProcessCallBack;
import com.cytalin.mfqd.model.network.response.SumInstResponseVo;
import com.cytalin.mfqd.presenter.IBasePresenter;
import com.cytalin.mfqd.view.customview.BaseCustomView;
import com.cytalin.mfqd.view.customview.toolview.DownloadProgressBar;
import com.cytalin.mfqd.view.customview.toolview.HorizontalProgressDialog;

import java.io.File;

/**
 * The six view fields are filled by DownloadApkItemView_ViewBinding, so they must keep package
 * visibility and these exact names.
 */
public class DownloadApkItemView extends BaseCustomView {

    @BindView(R.id.txt_task_view)
    TextView txt_task_view;
    @BindView(R.id.txt_des_task_view)
    TextView txt_des_task_view;
    @BindView(R.id.tv_coin)
    TextView tv_coin;
    @BindView(R.id.img_task_view)
    ImageView img_task_view;
    @BindView(R.id.btn_down)
    TextView btn_down;
    @BindView(R.id.round_flikerbar)
    DownloadProgressBar downloadProgressBar;

    public DownloadApkItemView(Context context) {
        super(context);
    }

    public DownloadApkItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.item_app_earn;
    }

    @Override
    protected void initView() {

    }

    /**
     * Resets the row to its idle state before binding, so a reused view shows no earlier progress
     * bar or label; returns this so calls can be chained.
     */
    public DownloadApkItemView setData(TaskData data, Activity activity) {
        loadImage(img_task_view, data.getIcon());
        setText(txt_task_view, data.getTitle() + "(" + data.getSize() + ")");
        setText(txt_des_task_view, data.getDesc());
        setText(tv_coin, "" + (data.getCount()));
        String url = data.getDown_url();
        int id = data.getId();
        // The local file name is the text after the last '/', e.g. "x/y/app.apk" gives "app.apk";
        // a URL with no '/' gives -1 + 1 = 0, so the whole URL is used.
        final String fileName = url.substring(url.lastIndexOf('/') + 1);
        final File file = new File(Constants.APP_ROOT_PATH + "/downlaod/" + fileName);
        gone(btn_down);
        gone(downloadProgressBar);
        downloadProgressBar.setProgress(0);
        visible(btn_down);
        setText(btn_down, "下载");
        // A false result means a complete file is already on disk, so the label becomes the
        // install text; the call also deletes an incomplete file as a side effect.
        if (!checkNeedDownload(file, url)){
            setText(btn_down,"安装");
        }
        setOnClickListener(btn_down, (v) -> {
            HorizontalProgressDialog dialog = DialogUtil.showHorizontalProgressDialog(mContext, "正在校验下载应用");
            IBasePresenter iBasePresenter = new IBasePresenter(mContext);
            iBasePresenter.requestData("sum_inst", iBasePresenter.getNetWorkManager().sum_inst(), response -> {
                dialog.dismiss();
                SumInstResponseVo sumInstResponseVo = JsonUtil.response2Bean(response, SumInstResponseVo.class);
                if (sumInstResponseVo != null) {
                    // A returned value of 1000 or more ends the click with a toast, and an
                    // unparsable response also ends it, so nothing below runs.
                    if (1000 <= sumInstResponseVo.getData()) {
                        ToastUtils.showCenter("今日平台投放下载已达上限，请明天抢先下载");
                        return;
                    }
                } else {
                    ToastUtils.show("校验失败，请重试");
                    return;
                }

                String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
                // Without write-storage permission the dialog only offers the system settings
                // screen, and this click ends; the user has to tap again after granting.
                if (!EasyPermissions.hasPermissions(mContext, perms)) {
                    DialogUtil.showLeftRedCancelableDialog(mContext, "请您先允许存储权限后再试", R.drawable.ic_icon, "暂不允许", "立即设置", cancelDialog -> {
                        cancelDialog.dismiss();
                    }, setDialog -> {
                        SystemIntentUtil.toSetting(mContext);
                    });
                    return;
                }
                if (LoginUtil.isLogin(mContext, true)){
                    // The file is checked again at click time, because a download from an earlier
                    // click may have finished after setData ran.
                    if (!checkNeedDownload(file, url)) {
                        InstallAppUtil.installApp(file, fileName, id);
                        return;
                    }
                    // The click-tracking URLs are reported before the download starts, so they are
                    // sent even if the download later fails.
                    CommonRequestManager.commonRequestEvent(data.getClick_urls());

                    // A per-user counter keyed by phone plus today's day time; it is raised before
                    // downloading, so failed downloads count too, e.g. a stored 3 shows the
                    // warning toast, saves 4, and the download still starts.
                    int count = (int) SPUtil.get(LoginUtil.getPhone() + DateUtil.getTodayDayTime(), 0);
                    if (count >= 3) {
                        ToastUtils.showLongCenter("当日下载已达3个，继续下载将无奖励");
                    }
                    SPUtil.put(LoginUtil.getPhone() + DateUtil.getTodayDayTime(), ++count);
                    DownloadManager.getInstance().downloadFile(url, fileName, new DownloadWithProcessCallBack() {
                        @Override
                        public void onProgress(int progress) {
                            // On the first progress call the button is hidden and the bar shown;
                            // later calls only move the bar, and the button is rebound so a tap
                            // just shows the downloading toast.
                            activity.runOnUiThread(() -> {
                                if (btn_down.isShown()) {
                                    gone(btn_down);
                                }
                                if (!downloadProgressBar.isShown()) {
                                    visible(downloadProgressBar);
                                }
                                downloadProgressBar.setProgress(progress);
                                setToastClicker(mContext.getString(R.string.appearnadapter_downloading));
                            });
                        }

                        @Override
                        public void onCompleted() {
                            activity.runOnUiThread(() -> {
                                // On completion the button comes back with the install label and
                                // an install listener, installation starts at once, and the
                                // "downloaded" tracking URLs are reported.
                                visible(btn_down);
                                setText(btn_down, mContext.getString(R.string.appearnadapter_install));
                                gone(downloadProgressBar);
                                setInstallClicker(id, fileName, file);
                                //自动安装
                                InstallAppUtil.installApp(file, fileName, id);
                                CommonRequestManager.commonRequestEvent(data.getDownloaded());
                            });
                        }

                        @Override
                        public void onError(String error) {
                            activity.runOnUiThread(() -> {
                                // On error the button shows the retry label, but its listener is
                                // replaced by the error toast.
                                visible(btn_down);
                                setText(btn_down, mContext.getString(R.string.appearnadapter_download_again));
                                gone(downloadProgressBar);
                                setToastClicker(mContext.getString(R.string.appearnadapter_download_error));
                            });
                        }
                    });
                }
            });
        });
        return this;
    }

    /**
     * Returns false only when the file exists and its length equals the Long stored under url,
     * which defaults to 0L; any other existing file is deleted before returning true.
     */
    private boolean checkNeedDownload(File file, String url) {
        if (file.exists()) {
            final Long currentSize = (Long) SPUtil.get(url, 0L);
            //下载完成并且大小相同
            if (currentSize.equals(file.length())) {
                return false;
            } else {//没有下载完有缓存文件时候，清空该文件
                file.delete();
            }
        }
        return true;
    }

    /**
     * Replaces the button's current listener, so later taps install the file instead of running
     * the download flow.
     */
    final void setInstallClicker(int id, String fileName, File file) {
        setOnClickListener(btn_down, (v) -> {
            InstallAppUtil.installApp(file, fileName, id);
        });
    }

    /**
     * Replaces the button's listener with one that only shows the given text as a toast.
     */
    final void setToastClicker(String string) {
        setOnClickListener(btn_down, (v) -> {
            ToastUtils.show(string);
        });
    }
}
