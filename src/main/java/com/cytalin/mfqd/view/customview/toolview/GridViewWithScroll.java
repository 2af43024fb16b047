/*
 * GridView that ignores its parent's height limit and measures to the combined height of all its
 * rows, so every row is laid out at once rather than scrolled inside the grid.
 */
package com.cytalin.mfqd.view.customview.toolview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class GridViewWithScroll extends GridView {
    public GridViewWithScroll(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GridViewWithScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridViewWithScroll(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Let the grid take its full content height inside a scrolling parent
        int expandSpec = MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // The incoming height spec is discarded. Integer.MAX_VALUE >> 2 fits the 30 size bits of a
        // MeasureSpec, and AT_MOST lets the grid report its full content height up to that bound.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }


}
