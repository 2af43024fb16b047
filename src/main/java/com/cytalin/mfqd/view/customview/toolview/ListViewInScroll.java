/*
 * ListView that ignores its parent's height limit and measures to the combined height of all its
 * items, so every item is laid out at once rather than scrolled inside the list.
 */
package com.cytalin.mfqd.view.customview.toolview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class ListViewInScroll extends ListView {
    public ListViewInScroll(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ListViewInScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListViewInScroll(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Let the list take its full content height inside a scrolling parent
        int expandSpec = MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // The incoming height spec is dropped. Integer.MAX_VALUE >> 2 fits the 30 size bits of a
        // MeasureSpec, and AT_MOST lets the list report its full content height up to that bound.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }


}
