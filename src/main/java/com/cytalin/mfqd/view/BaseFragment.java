/*
 * Abstract base for the app's fragments that builds the view through subclass hooks, reads a
 * CommonExtraData from the arguments, optionally registers on EventBus and creates an
 * IBasePresenter with itself as the view. onCreateView fixes the setup order, and onDetach undoes
 * the presenter link and the bus registration. Network calls go through getRequestBody, which
 * encrypts the JSON body, and requestData, which hands the observable to the presenter. A
 * LoadingDialog, created lazily, backs the IBaseView loading and error callbacks, and two flags
 * decide whether it shows. The rest are view, image and check helpers, most of them null-tolerant.
 */
package com.cytalin.mfqd.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.cytalin.mfqd.MyApplication;
import com.cytalin.mfqd.common.commonutil.EventUtil;
import com.cytalin.mfqd.common.commonutil.JsonUtil;
import com.cytalin.mfqd.common.commonutil.LogUtil;
import com.cytalin.mfqd.common.commonutil.crypt.CryptUtil;
import com.cytalin.mfqd.model.bean.CommonEvent;
import com.cytalin.mfqd.model.bean.CommonExtraData;
import com.cytalin.mfqd.model.image.ImageLoader;
import com.cytalin.mfqd.model.network.netcore.ApiService;
import com.cytalin.mfqd.model.network.netcore.NetManager;
import com.cytalin.mfqd.model.network.netcore.RequestVo;
import com.cytalin.mfqd.model.network.netcore.ResponseListener;
import com.cytalin.mfqd.presenter.IBasePresenter;
import com.cytalin.mfqd.view.customview.toolview.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment extends Fragment implements IBaseView {
    /**
     * Set in onAttach(Context), which runs before onCreateView, so the presenter, the image
     * loaders and the dialog get a non-null context while attached.
     */
    public Context mContext;
    public Activity mActivity;
    public View mRootView;

    //通用的数据对象
    public CommonExtraData mCommonExtraData;
    //基础Presenter
    public IBasePresenter mPresenter;
    /**
     * Created on the first showLoading that passes the flag check and then reused; hideLoading and
     * onError only dismiss it, never clear it.
     */
    protected LoadingDialog mLoadingDialog;
    //是否需要进行网络请求时的请求提示框的控制，true-显示请求提示框，fasle-不显示请求提示框
    protected boolean needShowProgress = true;
    /**
     * Once set by controlProgressShow, the next shown loading turns needShowProgress off, so later
     * requests show no dialog until setNeedShowProgress(true) is called.
     */
    private boolean controlProgressShow = false;

    /**
     * True makes onCreateView create mPresenter; false leaves it null.
     */
    protected abstract boolean isNeedNetwork();

    protected abstract View getContentView(LayoutInflater inflater, ViewGroup container);

    protected abstract void initView();

    /**
     * Subclasses return true to be registered in onCreateView and unregistered in onDetach.
     */
    protected boolean isRegisterEventBus() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Steps run in order: the view exists before ButterKnife binds it, and extras, bus and
        // presenter are ready before initView, so initView can read mCommonExtraData and start
        // requests; getContentView runs before getExtras, so it cannot rely on mCommonExtraData.
        mRootView = getContentView(inflater, container);
        getExtras();
        ButterKnife.bind(this, mRootView);
        if (isRegisterEventBus()) {
            EventUtil.register(this);
        }
        initPresenter(isNeedNetwork());
        initView();
        return mRootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the page session to Umeng analytics; paired with the call in onPause.
        MobclickAgent.onResume(mContext);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(mContext);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Null when isNeedNetwork returned false, hence the check.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        if (isRegisterEventBus()) {
            EventUtil.unregister(this);
        }
    }

    /**
     * 接收对象的参数，若对象为null则重新创建一个
     */
    private void getExtras() {
        // mCommonExtraData is never left null: a missing bundle or a missing jump_commondata entry
        // both give an empty CommonExtraData.
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.getSerializable("jump_commondata") != null) {
                mCommonExtraData = (CommonExtraData) bundle.getSerializable("jump_commondata");
            } else {
                mCommonExtraData = new CommonExtraData();
            }
        } else {
            mCommonExtraData = new CommonExtraData();
        }
    }

    private void initPresenter(boolean isNeed) {
        if (isNeed) {
            mPresenter = new IBasePresenter(this, mContext);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(CommonEvent event) {
        if (event != null) {
            onReceiveEvent(event);
        }
    }

    protected void onReceiveEvent(CommonEvent event) {

    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onStickyEventBusCome(CommonEvent event) {
        if (event != null) {
            onReceiveStickyEvent(event);
        }
    }

    protected void onReceiveStickyEvent(CommonEvent event) {

    }

    protected ApiService getNetWorkManager() {
        return NetManager.getInstance();
    }

    /**
     * 把对象转化为体参数
     *
     * @param requestvo 请求参数
     * @return 返回的请求body
     */
    protected okhttp3.RequestBody getRequestBody(RequestVo requestvo) {
        // The plain JSON is logged before encryption; the key bytes come from MyApplication's
        // native method and are turned into a string for CryptUtil, and the encrypted text is sent
        // under a JSON media type.
        String json = JsonUtil.bean2json(requestvo);
        LogUtil.json("请求参数", json);
        byte[] keyBytes = MyApplication.stringFromJNI();
        String key = MyApplication.AtoString(keyBytes);
        json = CryptUtil.encodeString(json, key);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        return okhttp3.RequestBody.create(JSON, json);
    }

    protected void requestData(String tag, Observable observable, ResponseListener listener) {
        // mPresenter exists only when isNeedNetwork returned true, so callers must keep to that.
        mPresenter.requestData(tag, observable, listener);
    }

    /**
     * 显示控件
     *
     * @param views 可变参数控件
     */
    protected void visible(View... views) {
        // Accepts a null array and null entries, so views absent from the current layout can be
        // passed.
        if (views != null && views.length > 0) {
            for (View view : views) {
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * 隐藏控件
     *
     * @param views 可变参数控件
     */
    protected void gone(View... views) {
        if (views != null && views.length > 0) {
            for (View view : views) {
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 设置点击
     *
     * @param view     点击控件
     * @param listener 监听
     */
    public void setOnClickListener(View view, View.OnClickListener listener) {
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    /**
     * Unlike gone, this does no null check.
     */
    public void goneView(View view) {
        view.setVisibility(View.GONE);
    }

    public void visibleView(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public void loadImage(ImageView imageView, String url) {
        if (imageView != null) {
            ImageLoader.loadImage(mContext, imageView, url);
        }
    }

    /**
     * The listener is set even when null, clearing any earlier one; setText skips a null listener
     * instead.
     */
    public void loadImage(ImageView imageView, String url, View.OnClickListener listener) {
        if (imageView != null) {
            ImageLoader.loadImage(mContext, imageView, url);
            imageView.setOnClickListener(listener);
        }
    }

    public void loadCircleImage(ImageView imageView, String url, View.OnClickListener listener) {
        if (imageView != null) {
            ImageLoader.loadCircleImage(mContext, imageView, url);
            imageView.setOnClickListener(listener);
        }
    }

    public void loadCircleImage(ImageView imageView, String url) {
        if (imageView != null) {
            ImageLoader.loadCircleImage(mContext, imageView, url);
        }
    }

    public void setImageResource(ImageView imageView, int resouceId) {
        if (imageView != null) {
            imageView.setImageResource(resouceId);
        }
    }

    public void setText(TextView view, String text) {
        if (view != null) {
            // Concatenation turns a null text into the four letters null rather than an empty
            // string.
            view.setText("" + text);
        }
    }

    public void setText(TextView view, String text, View.OnClickListener listener) {
        if (view != null) {
            view.setText("" + text);
            if (listener != null) {
                view.setOnClickListener(listener);
            }
        }
    }

    public boolean checkList(List list) {
        if (list != null && list.size() > 0) {
            return true;
        }
        return false;
    }

    public boolean checkString(String string) {
        // Rejects null, the empty string and the literal [null]; for example abc passes while an
        // empty string fails, and a lone null string passes here, unlike BaseCustomView's check.
        if (string != null && !"".equals(string) && !TextUtils.isEmpty(string) && !TextUtils.equals("[null]", string)) {
            return true;
        }
        return false;
    }

    /**
     * 从外部控制loading显示到几时消失
     */
    public void controlProgressShow() {
        this.controlProgressShow = true;
    }

    @Override
    public void showLoading() {
        // With both flags at their defaults every call shows the dialog; after controlProgressShow
        // the first call shows it and clears needShowProgress, so the next request's showLoading
        // does nothing and the open dialog stays until hideLoading.
        if (needShowProgress) {
            if (mLoadingDialog == null) {
                mLoadingDialog = new LoadingDialog(mContext);
            }
            mLoadingDialog.show();
            if (controlProgressShow) {
                needShowProgress = false;
            }
        }
    }

    /**
     * 请求时，是否需要显示请求动画
     */
    public void setNeedShowProgress(boolean needShowProgress) {
        this.needShowProgress = needShowProgress;
    }

    @Override
    public void hideLoading() {
        // Does nothing when the dialog was never created or is already hidden.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void onError(String errorMsg) {
        // Only the dialog is dismissed; the message is not displayed here, so subclasses that want
        // to show it must override.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    public boolean checkObject(Object object) {
        if (object != null) {
            return true;
        }
        return false;
    }

}
