package com.cytalin.mfqd.view.customview;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.cytalin.mfqd.R;
import com.cytalin.mfqd.common.commonutil.EventUtil;
import com.cytalin.mfqd.model.bean.CommonEvent;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 底部出现的Dialog
 */
public abstract class BaseBottomDialog extends Dialog {
    public Context mContext;

    public abstract int getLayoutResId();

    protected abstract void initView(View view);

    protected boolean isRegisterEventBus() {
        return false;
    }

    /**
     * initContentView and isRegisterEventBus run inside this constructor, before the subclass
     * constructor body. Overrides of getLayoutResId, initView and isRegisterEventBus must not
     * rely on subclass fields.
     */
    public BaseBottomDialog(Context context) {
        super(context, R.style.BottomDialogStyle);
        mContext = context;
        initContentView();
        if (isRegisterEventBus()) {
            EventUtil.register(this);
        }
    }

    /**
     * A shown dialog is registered again if it was dismissed before, and a dismissed one is
     * released, so the bus keeps no closed dialog and its context.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (isRegisterEventBus()) {
            EventUtil.register(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (isRegisterEventBus()) {
            EventUtil.unregister(this);
        }
    }

    private void initContentView() {
        // Inflating with a null parent drops the root layout params, so the window size is set
        // below. initView sees the view before setContentView attaches it.
        View view = LayoutInflater.from(mContext).inflate(getLayoutResId(), null);
        initView(view);
        setContentView(view);
        Window window = getWindow();
        // Anchors the dialog at the bottom, full screen width, with height fitting the content.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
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

    public boolean checkList(List list) {
        if (list != null && list.size() > 0) {
            return true;
        }
        return false;
    }

    /**
     * Rejects null, "" and "[null]". Unlike BaseCustomView, the literal "null" passes.
     */
    public boolean checkString(String string) {
        if (!TextUtils.isEmpty(string) && !TextUtils.equals("[null]", string)) {
            return true;
        }
        return false;
    }

    public boolean checkObject(Object object) {
        if (object != null) {
            return true;
        }
        return false;
    }

}
