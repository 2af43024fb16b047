/*
 * Groups static calls used from many screens: starting WeChat authorization, reporting named
 * events, loading the startup index to possibly show a promotional dialog, and reading or writing
 * values kept through SPUtil. Named events go through an IBasePresenter as encrypted JSON, while
 * URL lists are sent as plain GETs through HTTPCaller. The visibility switch is both written and
 * read here under one key, and the ad switch is read from a stored JSON string.
 */
package com.cytalin.mfqd.common.customutil;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.cytalin.mfqd.MyApplication;
import com.cytalin.mfqd.common.commonutil.DialogUtil;
import com.cytalin.mfqd.common.commonutil.EventUtil;
import com.cytalin.mfqd.common.commonutil.JsonUtil;
import com.cytalin.mfqd.common.commonutil.LogUtil;
import com.cytalin.mfqd.common.commonutil.LoginUtil;
import com.cytalin.mfqd.common.commonutil.SPUtil;
import com.cytalin.mfqd.common.commonutil.ToastUtils;
import com.cytalin.mfqd.common.commonutil.crypt.CryptUtil;
import com.cytalin.mfqd.model.bean.CommonEvent;
import com.cytalin.mfqd.model.bean.entity.AdSetupBean;
import com.cytalin.mfqd.model.network.netcore.ResponseListener;
import com.cytalin.mfqd.model.network.netcore.ResponseVo;
import com.cytalin.mfqd.model.network.okhttpcore.HTTPCaller;
import com.cytalin.mfqd.model.network.okhttpcore.RequestDataCallback;
import com.cytalin.mfqd.model.network.request.EventRequestData;
import com.cytalin.mfqd.model.network.response.IndexResponseVo;
import com.cytalin.mfqd.presenter.IBasePresenter;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import io.reactivex.Observable;

import java.util.ArrayList;

/**
 * 常用网络请求管理
 */
public class CommonRequestManager {

    /**
     * Does nothing when the WeChat API object is absent, and shows a toast instead of sending when
     * the WeChat app is not installed.
     */
    public static void login() {
        if (MyApplication.getWXAPI() == null) {
            return;
        }
        if (!MyApplication.getWXAPI().isWXAppInstalled()) {
            ToastUtils.show("请先安装微信");
            return;
        }

        SendAuth.Req req = new SendAuth.Req();
        // Requests the user-info scope; WeChat echoes the state string back in the authorization
        // response.
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo";
        MyApplication.getWXAPI().sendReq(req);
    }


    /**
     * Fire-and-forget form: the response goes to an empty listener.
     */
    public static void commonRequestEvent(Context context, String event) {
        commonRequestEvent(context, event, response -> {
        });
    }

    public static void commonRequestEvent(Context context, String event, ResponseListener listener) {
        EventRequestData requestBean = new EventRequestData(context);
        requestBean.setEvent(event);

        String json = JsonUtil.bean2json(requestBean);
        LogUtil.e("事件上报参数为：" + json);
        // The log line shows the plain JSON; only the encrypted string, keyed by a value from
        // MyApplication, is handed to the t_event request.
        json = CryptUtil.encodeString(json, MyApplication.AtoString(MyApplication.stringFromJNI()));

        IBasePresenter presenter = new IBasePresenter(context);
        presenter.requestData("t_event", presenter.getNetWorkManager().t_event(json), listener);
    }

    /**
     * Each URL gets its own GET, and the callback only calls the base method, so results are not
     * checked here. A null or empty list sends nothing.
     */
    public static void commonRequestEvent(ArrayList<String> list) {
        if (list == null || list.size() <= 0) {
            return;
        }
        for (String url : list
                ) {
            HTTPCaller.getInstance().get(ResponseVo.class,
                    url,
                    new RequestDataCallback<ResponseVo>() {
                        @Override
                        public void dataCallback(ResponseVo object) {
                            super.dataCallback(object);
                        }
                    });
        }
    }


    public static void startupIndex(Context context) {
        IBasePresenter basePresenter = new IBasePresenter(context);
        Observable observable;
        String event;
        // The login state picks both the endpoint and the event name passed to requestData.
        if (LoginUtil.isLogin(context, false)) {
            event = "re/startup/index";
            observable = basePresenter.getNetWorkManager().indexLogin();
        } else {
            event = "startup/index";
            observable = basePresenter.getNetWorkManager().index();
        }

        basePresenter.requestData(event, observable, response -> {
            IndexResponseVo indexResponse = JsonUtil.response2Bean(response, IndexResponseVo.class);
            if (indexResponse != null) {
                IndexResponseVo.DataBean data = indexResponse.getData();
                // The dialog is shown only when data exists, has a non-empty image URL and has an
                // act value above zero.
                if (data == null || TextUtils.isEmpty(data.getImg_url()) || data.getAct() <= 0) {
                    return;
                }
                DialogUtil.showHomeHuoDongDialog(context, data);
            }
        });
    }

    /**
     * 发送开关事件
     */
    public static void sendVisibleGoneSwitchEvent(boolean status) {
        //0:visible 8:gone
        int value = 0;
        // A true status maps to 8 and false to 0, the same values as View.GONE and View.VISIBLE.
        if (status) {
            value = 8;
        }
        // The stored default of -1 matches neither value, so the first call always stores and
        // broadcasts. Later calls broadcast only on change: with 0 stored and status true, 8 is
        // stored and an event with code 8 is sent.
        if (((int) SPUtil.get("version_visible_gone_switch", -1)) != value) {
            SPUtil.put("version_visible_gone_switch", value);
            CommonEvent event = new CommonEvent();
            event.setData("version_visible_gone_switch");
            event.setCode(value);
            EventUtil.sendEvent(event);
        }
    }

    public static boolean isSwitchVisible() {
        // True only when the stored value is 0; before any switch event it is -1, so this returns
        // false.
        return ((int) SPUtil.get("version_visible_gone_switch", -1)) == 0;
    }

    /**
     * 根据广告类型获取广告显示开关
     *
     * @param adType 广告类型
     */
    public static boolean isShowAd(int adType) {
        String data = (String) SPUtil.get("sp_ad_setup", "");
        if (!TextUtils.isEmpty(data)) {
            TypeToken<ArrayList<AdSetupBean>> listTypeToken = new TypeToken<ArrayList<AdSetupBean>>() {
            };
            // Returns true at the first entry whose ad_type equals adType and whose status is 1.
            // An empty stored string, a null or empty list, or no match gives false.
            ArrayList<AdSetupBean> list = JsonUtil.responseData2Bean(data, listTypeToken.getType());
            if (list != null && list.size() > 0) {
                for (AdSetupBean bean : list
                ) {
                    if (bean != null && adType == bean.getAd_type() && 1 == bean.getStatus()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
