/*
 * Presenter between a view and BaseModel: requestData checks the network and then hands the
 * Observable, view and listener to the model. getRequestBody turns a RequestVo into an encrypted
 * JSON OkHttp body, and getNetWorkManager returns the shared ApiService. detachView drops the view
 * and has the model kill every request, so it belongs at the end of the owner's lifecycle.
 */
package com.cytalin.mfqd.presenter;

import android.content.Context;

import com.cytalin.mfqd.MyApplication;
import com.cytalin.mfqd.common.commonutil.JsonUtil;
import com.cytalin.mfqd.common.commonutil.LogUtil;
import com.cytalin.mfqd.common.commonutil.NetworkUtil;
import com.cytalin.mfqd.common.commonutil.crypt.CryptUtil;
import com.cytalin.mfqd.model.BaseModel;
import com.cytalin.mfqd.model.network.netcore.ApiService;
import com.cytalin.mfqd.model.network.netcore.NetManager;
import com.cytalin.mfqd.model.network.netcore.RequestVo;
import com.cytalin.mfqd.model.network.netcore.ResponseListener;
import com.cytalin.mfqd.view.IBaseView;

import io.reactivex.Observable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 描述：BasePresenter
 */
public class IBasePresenter {
    private BaseModel mModel;
    private IBaseView mView;
    private Context mContext;


    public IBasePresenter(IBaseView iBaseView, Context context) {
        mView = iBaseView;
        mModel = new BaseModel();
        mContext = context;
    }

    /**
     * With this constructor mView stays null, so requestData passes a null view to the model.
     */
    public IBasePresenter(Context context) {
        mModel = new BaseModel();
        mContext = context;
    }

    /**
     * With no network the model is never called, so the listener gets neither data nor an error.
     */
    public void requestData(String function, Observable observable, ResponseListener responseListener) {
        //判断网络
        if (NetworkUtil.isNetWorkAvailable(mContext)) {
            mModel.requestData(function, mContext, mView, observable, responseListener);
        }
    }

    /**
     * P层与View层解绑
     */
    public void detachView() {
        if (mView != null) {
            mView = null;
        }

        mModel.killAllRequest();
    }


    public RequestBody getRequestBody(RequestVo requestVo) {
        String json = JsonUtil.bean2json(requestVo);
        LogUtil.json("请求参数", json);
        // The key comes from the native stringFromJNI value run through AtoString; the body
        // carries the encrypted text, not the logged JSON.
        String encrypted = CryptUtil.encodeString(json, MyApplication.AtoString(MyApplication.stringFromJNI()));
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , encrypted
        );
    }

    public ApiService getNetWorkManager() {
        return NetManager.getInstance();
    }
}
