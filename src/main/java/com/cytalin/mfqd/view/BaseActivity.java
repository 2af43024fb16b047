/*
 * Base screen for the app's activities: onCreate runs a fixed setup order driven by abstract and
 * overridable hooks, and onPostCreate then calls lazyRequest so subclasses can start loading data.
 * Network calls go through an IBasePresenter that exists only when isNeedPresenter() is true, with
 * this activity as the IBaseView that shows and hides the loading dialog. One mIsTopBottomAnim
 * flag picks the entry animation in onCreate and the matching exit in finish. EventBus
 * registration, the MyApplication activity list and the MobclickAgent page calls are paired across
 * onCreate/onDestroy and onResume/onPause.
 */
package com.cytalin.mfqd.view;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.cytalin.mfqd.MyApplication;
import com.cytalin.mfqd.R;
import com.cytalin.mfqd.common.commonutil.EventUtil;
import com.cytalin.mfqd.common.commonutil.JsonUtil;
import com.cytalin.mfqd.common.commonutil.KeyboardUtil;
import com.cytalin.mfqd.common.commonutil.LogUtil;
import com.cytalin.mfqd.common.commonutil.crypt.CryptUtil;
import com.cytalin.mfqd.common.customutil.TopUtil;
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

import me.imid.swipebacklayout.lib.SwipeBackLayout;
import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：BaseActivity
 */

public abstract class BaseActivity<T extends IBasePresenter> extends SwipeBackActivity implements IBaseView {

    private IBasePresenter mPresenter;
    /**
     * Never null after getExtras: either the CommonExtraData passed under "jump_commondata" or a
     * fresh empty one.
     */
    public CommonExtraData mCommonExtraData;
    /**
     * Created on the first showLoading and reused after that.
     */
    private LoadingDialog mLoadingDialog;

    private SwipeBackLayout mSwipeBackLayout;
    private ImmersionBar mImmersionBar;
    /**
     * Saved in initEntryAndExitAnim so finish can play the exit that matches the entry.
     */
    private boolean mIsTopBottomAnim;
    /**
     * When false, showLoading does nothing, but hideLoading and onError still dismiss a dialog
     * that is already showing.
     */
    private boolean needShowProgress = true;

    /**
     * 获取布局文件resId
     *
     * @return int
     */
    protected abstract int getLayoutResId();

    /**
     * 获取activity的title的字符串id
     */
    protected abstract int getTitleResId();

    /**
     * 初始化View
     */
    protected abstract void initView();

    /**
     * 是否沉浸标题栏,默认false
     */
    protected boolean isInitImmersionBar() {
        // Checked once in onCreate; returning true runs initImmersionBar, which acts only above
        // API 19.
        return false;
    }

    /**
     * 是否修改状态栏颜色
     */
    protected boolean isChangeStatusBarColor() {
        // Read only inside initImmersionBar, so it has no effect unless isInitImmersionBar() also
        // returns true.
        return false;
    }

    /**
     * activity的view交互逻辑是否需要p层处理
     */
    protected abstract boolean isNeedPresenter();

    /**
     * 是否注册eventbus,默认false
     */
    protected boolean isRegisterEventBus() {
        // Read in both onCreate and onDestroy, so it must return the same value both times for
        // register and unregister to pair up.
        return false;
    }

    /**
     * 是否使用上下进入退出动画
     */
    public boolean isTopBottomAnim() {
        // Read once in onCreate; the value is then kept in mIsTopBottomAnim for finish.
        return false;
    }

    /**
     * 懒加载方式请求数据,在onPostCreate中回调
     */
    protected void lazyRequest() {
    }

    @Override
    protected void onCreate(Bundle saved) {

        super.onCreate(saved);
        // The layout is set first because ButterKnife.bind and initFinishBtn both look up views in
        // it.
        setContentView(getLayoutResId());

        // Extras are read before initView, so mCommonExtraData is ready when subclasses build
        // their views.
        getExtras();

        ButterKnife.bind(this);

        if (isRegisterEventBus()) {
            EventUtil.register(this);
        }

        // The presenter is created before initView and lazyRequest, so requestData works from
        // either.
        initPresenter(isNeedPresenter());

        if (isInitImmersionBar()) {
            initImmersionBar();
        }

        TopUtil.setTitle(this, getTitleResId());

        initView();

        // Overriding the pending transition right after the activity starts sets its entry
        // animation.
        initEntryAndExitAnim(isTopBottomAnim());
        // Paired with finishActivity in onDestroy.
        MyApplication.getInstance().addActivity(this);

        initFinishBtn();
    }

    /**
     * Turns off the swipe-back gesture SwipeBackActivity provides; subclasses call it when a
     * screen must not be swiped away.
     */
    protected void unableSwipeBack() {
        mSwipeBackLayout = getSwipeBackLayout();
        mSwipeBackLayout.setEnableGesture(false);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // onPostCreate runs after onCreate and onRestoreInstanceState, so views and the presenter
        // are in place when lazyRequest runs.
        lazyRequest();
    }


    private void initPresenter(boolean isNeedPresenter) {
        // With false the presenter stays null; otherwise the activity passes itself both as the
        // view and as the Context.
        if (!isNeedPresenter) {
            return;
        }
        mPresenter = new IBasePresenter(this, this);
    }


    private void getExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // A missing or null extra falls back to an empty CommonExtraData, just as a missing
            // Bundle does.
            if (bundle.getSerializable("jump_commondata") != null) {
                mCommonExtraData = (CommonExtraData) bundle.getSerializable("jump_commondata");
            } else {
                mCommonExtraData = new CommonExtraData();
            }
        } else {
            mCommonExtraData = new CommonExtraData();
        }
    }

    protected void initFinishBtn() {
        View view = findViewById(R.id.iv_finish);
        // iv_finish is optional; layouts without it simply get no back-button handler.
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // finishAfterTransition exists from API 21 and plays any return transition
                    // before finishing; older versions finish directly.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        finishAfterTransition();
                    } else {
                        finish();
                    }

                }
            });
        }
    }

    /**
     * 设置activity的perform Entry 与 perform Exit动画
     * 是否使用上下进入退出动画,(默认使用左右进入退出动画)
     */
    protected void initEntryAndExitAnim(boolean isTopBottomAnim) {
        mIsTopBottomAnim = isTopBottomAnim;
        // Entry is the bottom slide over a held screen, or the right slide by default; finish
        // picks the matching pair from the same flag.
        if (mIsTopBottomAnim) {
            overridePendingTransition(R.anim.anim_activity_bottom_slide_entry, R.anim.anim_activity_bottom_slide_hold);
        } else {
            overridePendingTransition(R.anim.anim_activity_right_slide_entry, R.anim.anim_activity_right_hold);
        }
    }

    /**
     * 沉浸式标题栏
     */
    private void initImmersionBar() {

        // Applied only above API 19; on older versions the bar is left as is and mImmersionBar
        // stays null.
        if (android.os.Build.VERSION.SDK_INT > 19) {
            //设置共同沉浸式样式
            mImmersionBar = ImmersionBar.with(this);
            if (isChangeStatusBarColor()) {
                // Requests dark status bar text; 0.2f is passed as ImmersionBar's alpha argument.
                mImmersionBar.statusBarDarkFont(true, 0.2f);
            }
            // init() applies the settings built above.
            mImmersionBar.init();
        }
    }


    /**
     * Returns the same NetManager instance that IBasePresenter.getNetWorkManager returns.
     */
    protected ApiService getNetWorkManager() {
        return NetManager.getInstance();
    }

    protected RequestBody getRequestBody(RequestVo requestVo) {
        // Built exactly as in IBasePresenter.getRequestBody: JSON from JsonUtil, logged, encrypted
        // with the key from stringFromJNI via AtoString, and sent as application/json;
        // charset=utf-8.
        String json = JsonUtil.bean2json(requestVo);
        LogUtil.json("请求参数", json);
        String encrypted = CryptUtil.encodeString(json, MyApplication.AtoString(MyApplication.stringFromJNI()));
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                , encrypted
        );
    }


    protected void requestData(String function, Observable observable, ResponseListener responseListener) {
        // Needs isNeedPresenter() to return true, since mPresenter is null otherwise; with no
        // network the presenter skips the request without calling the listener.
        mPresenter.requestData(function, observable, responseListener);
    }


    /**
     * Eventbus事件接受方法
     *
     * @param commonEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(CommonEvent commonEvent) {
        // Delivered on the main thread; null events are dropped before the subclass hook runs.
        if (commonEvent != null) {
            onReceiveEvent(commonEvent);
        }
    }

    /**
     * Empty by default; events arrive only when isRegisterEventBus() returns true.
     */
    protected void onReceiveEvent(CommonEvent commonEvent) {
    }

    /**
     * eventbus 黏性事件接收发方法
     *
     * @param commonEvent
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onStickyEventBusCome(CommonEvent commonEvent) {
        // Registration runs in onCreate before initPresenter and initView, so a sticky event
        // posted earlier can reach this hook before the presenter and the subclass views are set
        // up.
        if (commonEvent != null) {
            onReceiveStickyEvent(commonEvent);
        }
    }

    protected void onReceiveStickyEvent(CommonEvent commonEvent) {
    }

    protected void visible(View... views) {
        // Null arrays and null entries are skipped, so callers can pass views that do not exist in
        // every layout.
        if (views != null && views.length > 0) {
            for (View view : views) {
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    public void gone(View... views) {
        if (views != null && views.length > 0) {
            for (View view : views) {
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
            }
        }
    }

    public void setText(TextView textView, int resId) {
        if (textView != null) {
            // getString throws for an unknown resId; a null TextView is skipped.
            textView.setText("" + getString(resId));
        }
    }

    public void hideKeyBoard() {
        KeyboardUtil.hideKeyboard(this);
    }

    public String getEditTextText(EditText editText) {
        // editText must not be null; the result is trimmed, so "  ab " gives "ab".
        return "" + editText.getText().toString().trim();
    }

    public String getTextViewText(TextView textView) {
        return "" + textView.getText().toString().trim();
    }

    public boolean checkList(List list) {
        // True only for a non-null list with at least one element.
        if (list != null && list.size() > 0) {
            return true;
        }
        return false;
    }

    public boolean checkObject(Object o) {
        return o != null;
    }

    public boolean checkString(String s) {
        // Rejects null, "" and the literal text "[null]"; a string of only spaces such as "  "
        // passes.
        return !TextUtils.isEmpty(s) && !TextUtils.equals("[null]", s) && !TextUtils.equals("", s);
    }

    public void setOnClickListener(View view, View.OnClickListener onClickListener) {
        if (view != null) {
            view.setOnClickListener(onClickListener);
        }
    }

    public void goneView(View view) {
        // No null check here, unlike gone and visible.
        view.setVisibility(View.GONE);
    }

    public void visibleView(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public void loadImage(ImageView imageView, String res) {
        // Null image views are skipped; loading goes through ImageLoader with this activity as the
        // context.
        if (imageView != null) {
            ImageLoader.loadImage(this, imageView, res);
        }
    }


    public void loadRound2Image(ImageView imageView, String res) {
        if (imageView != null) {
            ImageLoader.loadRound2Image(this, imageView, res);
        }
    }

    public void loadImageNoCrop(ImageView imageView, String res) {
        if (imageView != null) {
            ImageLoader.loadImageNoCrop(this, imageView, res);
        }
    }

    public void loadRound10Image(ImageView imageView, String res) {
        if (imageView != null) {
            ImageLoader.loadRound10Image(this, imageView, res);
        }
    }

    public void loadImage(ImageView imageView, String res, View.OnClickListener onClickListener) {
        // The click listener is attached only when the view exists; a null listener clears any
        // earlier one.
        if (imageView != null) {
            ImageLoader.loadImage(this, imageView, res);
            imageView.setOnClickListener(onClickListener);
        }
    }

    public void loadCircleImage(ImageView imageView, String res, View.OnClickListener onClickListener) {
        if (imageView != null) {
            ImageLoader.loadCircleImage(this, imageView, res);
            imageView.setOnClickListener(onClickListener);
        }
    }

    public void loadCircleImage(ImageView imageView, String res) {
        if (imageView != null) {
            ImageLoader.loadCircleImage(this, imageView, res);
        }
    }

    public void setImageResource(ImageView iv, int resId) {
        if (iv != null) {
            iv.setImageResource(resId);
        }
    }

    public void setText(TextView textView, String s) {
        if (textView != null) {
            // Text that fails checkString, such as null or "[null]", clears the view instead of
            // showing it.
            if (checkString(s)) {
                textView.setText(s);
            } else {
                textView.setText("");
            }
        }
    }

    public void setText(TextView textView, String s, View.OnClickListener onClickListener) {
        if (textView != null) {
            // No checkString filter here, so a null s shows the text "null".
            textView.setText("" + s);
            // A null listener leaves any existing one in place.
            if (onClickListener != null) {
                textView.setOnClickListener(onClickListener);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MobclickAgent page timing starts here and stops in onPause; the two calls stay paired.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Drops the presenter's view reference and has the model kill all requests before the
        // activity goes away.
        if (mPresenter != null) {
            mPresenter.detachView();
        }

        if (isRegisterEventBus()) {
            EventUtil.unregister(this);
        }

        // Paired with addActivity in onCreate.
        MyApplication.getInstance().finishActivity(this);
        super.onDestroy();
    }


    @Override
    public void finish() {
        super.finish();

        // Any open loading dialog and the keyboard are closed as the screen finishes.
        hideLoading();

        hideKeyBoard();

        // The exit is overridden right after super.finish(); the hold/exit pairs mirror the entry
        // pairs chosen in initEntryAndExitAnim.
        if (mIsTopBottomAnim) {
            overridePendingTransition(R.anim.anim_activity_bottom_slide_hold, R.anim.anim_activity_bottom_slide_exit);
        } else {
            overridePendingTransition(R.anim.anim_activity_right_hold, R.anim.anim_activity_right_slide_exit);
        }

    }


    @Override
    public void showLoading() {
        if (needShowProgress) {
            if (mLoadingDialog == null) {
                mLoadingDialog = new LoadingDialog(this);
            }
            mLoadingDialog.show();
        }
    }

    /**
     * 是否每次网络请求都显示加载框
     *
     * @param needShowProgress
     */
    public void setNeedShowProgress(boolean needShowProgress) {
        this.needShowProgress = needShowProgress;
    }

    @Override
    public void hideLoading() {
        // Acts only on a dialog that exists and is showing, so a call before any showLoading does
        // nothing.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }


    @Override
    public void onError(String errorMsg) {
        // Errors only close the loading dialog; errorMsg is not used here.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }
}
