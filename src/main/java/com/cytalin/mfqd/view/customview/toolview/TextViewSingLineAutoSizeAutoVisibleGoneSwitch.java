package com.cytalin.mfqd.view.customview.toolview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.cytalin.mfqd.common.commonutil.EventUtil;
import com.cytalin.mfqd.common.customutil.CommonRequestManager;
import com.cytalin.mfqd.model.bean.CommonEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 用于单行显示内容字体自动缩小
 */
public class TextViewSingLineAutoSizeAutoVisibleGoneSwitch extends TextView {

    public TextViewSingLineAutoSizeAutoVisibleGoneSwitch(Context context) {
        this(context, null);
    }

    public TextViewSingLineAutoSizeAutoVisibleGoneSwitch(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextViewSingLineAutoSizeAutoVisibleGoneSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Registered on the event bus at construction. Visibility is read once now and again on
        // each switch event and attach.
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

    @Override
    protected void onDraw(Canvas canvas) {
        // Shrinks the text 1px per draw until it fits on one line, as in TextViewSingLineAutoSize.
        super.onDraw(canvas);
        int line = getLineCount();
        float textSize = getTextSize();
        if (line > 1)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize - 1);
    }


    /**
     * MAIN delivery keeps setVisibility on the UI thread. Only a String payload equal to
     * "version_visible_gone_switch" has any effect; other events are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(CommonEvent event) {
        if (event != null && event.getData() != null) {
            if (event.getData() instanceof String) {
                String tag = (String) event.getData();
                switch (tag) {
                    case "version_visible_gone_switch":
                        applyVisibleGoneSwitchStatus();
                        break;
                }
            }
        }
    }

    private void applyVisibleGoneSwitchStatus() {
        if (CommonRequestManager.isSwitchVisible()) {
            setVisibility(View.VISIBLE);
        } else {
            setVisibility(View.GONE);
        }
    }
}
