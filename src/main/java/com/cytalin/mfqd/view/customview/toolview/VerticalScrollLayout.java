/*
 * Shows one adapter item at a time and every three seconds slides the next one up, wrapping to the
 * first. setAdapter and data changes go through reset, which rebuilds item 0 and restarts the
 * timer; scrollToNext reposts itself, and attaching or detaching starts or stops that loop.
 */
package com.cytalin.mfqd.view.customview.toolview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.cytalin.mfqd.view.main.adapter.listview.base.BaseListViewAdapter;

/**
 * 垂直滚动的公告栏：一次显示adapter的一项，每隔几秒向上滚到下一项，循环播放
 */
public class VerticalScrollLayout extends FrameLayout {

    private static final long SCROLL_INTERVAL = 3000;
    private static final long SCROLL_DURATION = 500;

    private BaseListViewAdapter mAdapter;
    private int mPosition;
    /**
     * The item view that last scrolled out, handed back to the adapter as its convertView.
     */
    private View mRecycledView;

    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // Any change in the data starts again from item 0.
            reset();
        }
    };

    private final Runnable mScrollTask = this::scrollToNext;

    public VerticalScrollLayout(Context context) {
        this(context, null);
    }

    public VerticalScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(BaseListViewAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        mAdapter.registerDataSetObserver(mObserver);
        reset();
    }

    private void reset() {
        // Clearing the pending task first keeps a reset from leaving two loops running.
        removeCallbacks(mScrollTask);
        removeAllViews();
        mRecycledView = null;
        mPosition = 0;
        // An empty adapter leaves no child, and startScroll then posts nothing.
        if (mAdapter.getCount() > 0) {
            addView(mAdapter.getView(0, null, this));
        }
        startScroll();
    }

    private void startScroll() {
        removeCallbacks(mScrollTask);
        // A single item stays still.
        if (mAdapter != null && mAdapter.getCount() > 1) {
            postDelayed(mScrollTask, SCROLL_INTERVAL);
        }
    }

    private void scrollToNext() {
        int count = mAdapter.getCount();
        // The count may have shrunk since the post; returning ends the loop until the next reset.
        if (count < 2) {
            return;
        }
        // With count 3, position 2 becomes 0, so the banner wraps.
        mPosition = (mPosition + 1) % count;
        final View outView = getChildAt(getChildCount() - 1);
        View inView = mAdapter.getView(mPosition, mRecycledView, this);
        // Cleared so the same view is never handed out twice.
        mRecycledView = null;
        addView(inView);
        int height = getHeight();
        // The new item starts one full height below and slides in while the old one slides up by
        // the same height.
        inView.setTranslationY(height);
        inView.animate().translationY(0).setDuration(SCROLL_DURATION);
        outView.animate().translationY(-height).setDuration(SCROLL_DURATION).withEndAction(() -> {
            removeView(outView);
            // The translation is reset so the kept view comes back at rest.
            outView.setTranslationY(0);
            mRecycledView = outView;
        });
        postDelayed(mScrollTask, SCROLL_INTERVAL);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startScroll();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(mScrollTask);
    }
}
