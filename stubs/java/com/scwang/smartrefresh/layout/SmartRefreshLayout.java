/*
 * Small working replacement for SmartRefreshLayout v1's SmartRefreshLayout
 * (com.scwang.smartrefresh.layout, not served): a FrameLayout around one content view (its first
 * child). Pulling the content down at its top past the header height refreshes; pulling it up at
 * its end past the footer height loads more. The header or footer stays out until
 * finishRefresh()/finishLoadMore(); after finishLoadMoreWithNoMoreData() the footer only says
 * that all is shown and load more stays off until the next finishRefresh().
 */
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Only the calls this app makes exist here. The library's RefreshLayout also has
 * setOnRefreshListener, setEnableLoadMore, autoRefresh and more, and none of them are in this
 * stub.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final int STATE_NONE = 0;
    private static final int STATE_REFRESHING = 1;
    private static final int STATE_LOADING = 2;
    private static final String PULL_DOWN = "往下拉刷新";
    private static final String PULL_UP = "往上拉看更多";

    private final int mTriggerHeight;
    private final int mTouchSlop;
    private final TextView mHeaderView;
    private final TextView mFooterView;
    private View mContentView;
    private boolean mEnableRefresh = true;
    private boolean mNoMoreData;
    private int mState = STATE_NONE;
    /** 1 while pulling down, -1 while pulling up, 0 otherwise. */
    private int mDragDirection;
    private float mDownY;
    private float mOffset;
    private ValueAnimator mAnimator;
    private OnRefreshLoadMoreListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTriggerHeight = (int) (60 * getResources().getDisplayMetrics().density);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeaderView = createTipView(context, PULL_DOWN);
        mFooterView = createTipView(context, PULL_UP);
    }

    private TextView createTipView(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.GRAY);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mContentView = getChildAt(0);
        // The header and footer are plain grey text views with fixed captions, where the library
        // shows its own RefreshHeader and RefreshFooter components.
        addView(mHeaderView, new LayoutParams(LayoutParams.MATCH_PARENT, mTriggerHeight, Gravity.TOP));
        addView(mFooterView, new LayoutParams(LayoutParams.MATCH_PARENT, mTriggerHeight, Gravity.BOTTOM));
        moveTo(0);
    }

    @Override
    public void setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
    }

    @Override
    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    @Override
    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        mRefreshListener = listener;
        mLoadMoreListener = listener;
    }

    @Override
    public void finishRefresh() {
        if (mState == STATE_REFRESHING) {
            mState = STATE_NONE;
            animateTo(0);
        }
        // A refresh reloads the first page, so there may be more to load again.
        mNoMoreData = false;
        mFooterView.setText(PULL_UP);
    }

    @Override
    public void finishLoadMore() {
        if (mState == STATE_LOADING) {
            mState = STATE_NONE;
            animateTo(0);
        }
    }

    @Override
    public void finishLoadMoreWithNoMoreData() {
        finishLoadMore();
        mNoMoreData = true;
        mFooterView.setText("已经全部显示了");
    }

    private boolean canRefresh() {
        return mEnableRefresh && mRefreshListener != null && !mContentView.canScrollVertically(-1);
    }

    private boolean canLoadMore() {
        // Here, load more starts only from a pull past the footer height at the end of the
        // content. By default the library also loads more on its own when the content scrolls to
        // its end.
        return mLoadMoreListener != null && !mContentView.canScrollVertically(1);
    }

    /** Picks the pull direction once the finger has moved past the touch slop. */
    private int dragDirection(float dy) {
        if (dy > mTouchSlop && canRefresh()) {
            return 1;
        }
        if (dy < -mTouchSlop && canLoadMore()) {
            return -1;
        }
        return 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mState != STATE_NONE || mContentView == null) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mDragDirection = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            mDragDirection = dragDirection(ev.getY() - mDownY);
        }
        return mDragDirection != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mState != STATE_NONE || mContentView == null) {
            return false;
        }
        float dy = ev.getY() - mDownY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragDirection = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDragDirection == 0) {
                    mDragDirection = dragDirection(dy);
                }
                // Half the finger's distance, only in the pull's direction.
                float offset = mDragDirection > 0 ? Math.max(0, dy / 2) : mDragDirection < 0 ? Math.min(0, dy / 2) : 0;
                moveTo(offset);
                mHeaderView.setText(offset >= mTriggerHeight ? "松手就刷新" : PULL_DOWN);
                if (!mNoMoreData) {
                    mFooterView.setText(-offset >= mTriggerHeight ? "松手就加载" : PULL_UP);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragDirection > 0 && mOffset >= mTriggerHeight) {
                    mState = STATE_REFRESHING;
                    mHeaderView.setText("刷新中…");
                    animateTo(mTriggerHeight);
                    mRefreshListener.onRefresh(this);
                } else if (mDragDirection < 0 && -mOffset >= mTriggerHeight && !mNoMoreData) {
                    mState = STATE_LOADING;
                    mFooterView.setText("加载中…");
                    animateTo(-mTriggerHeight);
                    mLoadMoreListener.onLoadMore(this);
                } else {
                    animateTo(0);
                }
                mDragDirection = 0;
                return true;
            default:
                return true;
        }
    }

    private void moveTo(float offset) {
        mOffset = offset;
        mContentView.setTranslationY(offset);
        mHeaderView.setTranslationY(offset - mTriggerHeight);
        mFooterView.setTranslationY(offset + mTriggerHeight);
    }

    private void animateTo(float offset) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofFloat(mOffset, offset);
        mAnimator.setDuration(250);
        mAnimator.addUpdateListener(animation -> moveTo((float) animation.getAnimatedValue()));
        mAnimator.start();
    }
}
