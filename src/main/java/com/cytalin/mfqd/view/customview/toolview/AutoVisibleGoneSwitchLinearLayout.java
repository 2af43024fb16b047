/*
 * LinearLayout that shows or hides itself according to the shared switch read through
 * CommonRequestManager.isSwitchVisible(). It checks the switch at construction and on every
 * attach. While registered, it re-checks whenever the event bus delivers a CommonEvent carrying
 * the string "version_visible_gone_switch".
 */
package com.cytalin.mfqd.view.customview.toolview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.cytalin.mfqd.common.commonutil.EventUtil;
import com.cytalin.mfqd.common.customutil.CommonRequestManager;
import com.cytalin.mfqd.model.bean.CommonEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 根据版本控制开关自动隐藏或者显示的线性布局
 */
public class AutoVisibleGoneSwitchLinearLayout extends LinearLayout {

    public AutoVisibleGoneSwitchLinearLayout(Context context) {
        this(context, null);
    }

    public AutoVisibleGoneSwitchLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoVisibleGoneSwitchLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Registration at construction lets a switch event that arrives before the view is
        // attached still update its visibility.
        EventUtil.register(this);
        applyVisibleGoneSwitchStatus();
    }

    /**
     * Registered again on each attach and released on detach, so a closed screen's view is not
     * kept by the event bus; a switch change missed while detached is applied on attach.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventUtil.register(this);
        applyVisibleGoneSwitchStatus();
    }

    @Override
    protected void onDetachedFromWindow() {
        EventUtil.unregister(this);
        super.onDetachedFromWindow();
    }

    /**
     * Delivery is on the main thread, so visibility changes are made on the UI thread. A null
     * event, null or non-String data, or any other reason string leaves the layout as it is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(CommonEvent event) {
        if (event != null && event.getData() != null) {
            if (event.getData() instanceof String) {
                String reason = (String) event.getData();
                switch (reason) {
                    case "version_visible_gone_switch":
                        applyVisibleGoneSwitchStatus();
                        break;
                }
            }
        }
    }

    /**
     * GONE removes the layout from measurement entirely, so siblings close up around it when the
     * switch is off.
     */
    private void applyVisibleGoneSwitchStatus() {
        if (CommonRequestManager.isSwitchVisible()) {
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }

}
