/*
 * Keeps text on one line by shrinking it after each draw: whenever the laid-out text spans more
 * than one line, the size drops by one pixel. Changing the size requests a new layout and redraw,
 * so the cycle repeats until the text fits on a single line.
 */
package com.cytalin.mfqd.view.customview.toolview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * 用于单行显示内容字体自动缩小
 */
public class TextViewSingLineAutoSize extends TextView {

    public TextViewSingLineAutoSize(Context context) {
        super(context);
    }

    public TextViewSingLineAutoSize(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewSingLineAutoSize(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int line = getLineCount();
        float textSize = getTextSize();
        if (line > 1)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize - 1);
    }
}
