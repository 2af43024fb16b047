/*
 * Runs one RxJava network request and routes its outcome. Loading is shown when the request is
 * subscribed and hidden when the chain ends. Each response is parsed into a ResponseVo, and its
 * ret code decides between a login-reset path and the caller's ResponseListener. Errors are
 * reported to the view and then retried. A null IBaseView simply skips the loading and error
 * callbacks.
 */
package com.cytalin.mfqd.model;

import android.content.Context;

import com.cytalin.mfqd.R;
import com.cytalin.mfqd.common.commonutil.DialogUtil;
import com.cytalin.mfqd.common.commonutil.JsonUtil;
import com.cytalin.mfqd.common.commonutil.LogUtil;
import com.cytalin.mfqd.common.commonutil.LoginUtil;
import com.cytalin.mfqd.common.customutil.JumpUtil;
import com.cytalin.mfqd.model.network.netcore.ResponseListener;
import com.cytalin.mfqd.model.network.netcore.ResponseVo;
import com.cytalin.mfqd.view.IBaseView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class BaseModel {
    public static boolean isPrintResponseJson = true; //是否打印出返回的json
    /**
     * Shared by every requestData call on this instance. It starts at -1 and is checked before it
     * is incremented, so retries happen at values -1 through 4: at most six in total.
     */
    private int retryCount = -1;

    /**
     * @param tag               本次关联的activity/fragment的字符串
     * @param iBaseView         回调的界面
     * @param observable        服务接口方法
     * @param responseListener  成功后回调
     */
    public void requestData(String tag, Context context, IBaseView iBaseView, Observable<Object> observable, ResponseListener responseListener) {
        // Because of observeOn, doOnNext, doOnError, doFinally and the listener run on the main
        // thread, where the dialog and view calls are made; subscribeOn moves the upstream work to
        // a new thread.
        observable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .doOnSubscribe((disposable) -> {
                    showViewLoading(iBaseView);
                })
                .doOnNext((response) -> {
                    ResponseVo responseVo = JsonUtil.response2Bean(response, ResponseVo.class);
                    // If the response can't be mapped to a ResponseVo, no branch runs and the
                    // listener gets no callback.
                    if (responseVo != null) {
                        switch (responseVo.getRet()) {
                            // Clears stored user data, then shows a dialog the user can't cancel;
                            // its button callback opens the login screen.
                            case 3001:
                                LoginUtil.clearUserData();
                                DialogUtil.showCenterBlackNotCancelableDialog(context, "您的账号存在异常，现禁止登录，您可以添加客服进行申诉予以解封。", "客服QQ好：123456789", R.drawable.ic_gantanhao, "关闭", (dia) -> {
                                    JumpUtil.startLoginActivity(context);
                                });
                                break;
                            // These three values share one branch and, like 3001, never reach the
                            // listener.
                            case 15:
                            case 16:
                            case 17:
                                LoginUtil.LoginExpired(context, false);
                                break;
                            default:
                                // The listener receives the raw response, not the parsed
                                // ResponseVo.
                                responseListener.onResponse(response);
                                break;
                        }
                    }
                })
                .doOnError((e) -> {
                    hideViewLoading(iBaseView);
                    if (iBaseView != null) {
                        iBaseView.onError(e.toString());
                        LogUtil.json("检测到报错:", e.toString());
                    }
                    // A retry subscribes the same observable again as a new chain; the log runs
                    // before the increment, so the first message shows -1.
                    if (retryCount < 5) {
                        showViewLoading(iBaseView);
                        requestData(tag, context, iBaseView, observable, responseListener);

                        LogUtil.e("请求失败" + retryCount + "次，启动重试机制");
                        retryCount++;
                    }
                })
                .doFinally(() -> {
                    hideViewLoading(iBaseView);
                })
                // The error is handled in doOnError above; without this consumer RxJava raises it
                // as unhandled.
                .subscribe(response -> { }, e -> { });
    }

    private void showViewLoading(IBaseView iBaseView) {
        if (iBaseView != null) {
            iBaseView.showLoading();
        }
    }

    private void hideViewLoading(IBaseView iBaseView) {
        if (iBaseView != null) {
            iBaseView.hideLoading();
        }
    }

    public void killAllRequest() {
    }
}
