/*
 * Loading-indicator and request-error callbacks a screen implements; BaseFragment implements them
 * with a LoadingDialog.
 */
package com.cytalin.mfqd.view;

/**
 * 基础View接口
 */
public interface IBaseView {
    /**
     * 显示请求的loading
     */
    void showLoading();

    void hideLoading();

    /**
     * 请求失败时调用
     */
    void onError(String errorMsg);
}
