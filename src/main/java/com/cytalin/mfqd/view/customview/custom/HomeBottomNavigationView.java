/*
 * Builds a three-tab bottom bar by inflating a layout into this RelativeLayout and listening for
 * clicks on each tab's container. A click first reports the tab index (0, 1 or 2) to the optional
 * listener and then recolors the text and icon of every tab. onItemClick is public, so a host can
 * set the highlight from code without notifying the listener. No current selection is stored, so
 * clicking the selected tab again still notifies the listener and repaints.
 */
package com.cytalin.mfqd.view.customview.custom;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cytalin.mfqd.R;

public class HomeBottomNavigationView extends RelativeLayout implements View.OnClickListener {

    private Context mContext;
    /**
     * Tab indices handed to the listener and to onItemClick; they are plain instance fields, not
     * constants.
     */
    private int MAIN = 0;
    private int MAKEMONEY = 1;
    private int ME = 2;
    private TextView mTvHomeBottomMain;
    private ImageView mIvHomeBottomMain;
    private ImageView mIvHomeBottomMain2;
    private TextView mTvHomeBottomMakeMoney;
    private ImageView mIvHomeBottomMakeMoney;
    private ImageView mIvHomeBottomMakeMoney2;
    private TextView mTvHomeBottomMe;
    private ImageView mIvHomeBottomMe;
    private ImageView mIvHomeBottomMe2;
    private ItemClickListener mItemClickListener;
    private Resources mResources;

    public HomeBottomNavigationView(Context context) {
        this(context, null);
    }

    public HomeBottomNavigationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here; inflate attaches the layout to this view first, so the
     * findViewById calls in initView can resolve the tab views.
     */
    public HomeBottomNavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        mResources = mContext.getResources();
        inflate(mContext, R.layout.view_boss_botto_navigation, this);
        initView();
    }

    private void initView() {
        findViewById(R.id.ll_home_bottom_main).setOnClickListener(this);
        mTvHomeBottomMain = findViewById(R.id.tv_home_bottom_main);
        mIvHomeBottomMain = findViewById(R.id.iv_home_bottom_main);
        mIvHomeBottomMain2 = findViewById(R.id.iv_home_bottom_main2);
        findViewById(R.id.ll_home_bottom_makemoney).setOnClickListener(this);
        mTvHomeBottomMakeMoney = findViewById(R.id.tv_home_bottom_makemoney);
        mIvHomeBottomMakeMoney = findViewById(R.id.iv_home_bottom_makemoney);
        mIvHomeBottomMakeMoney2 = findViewById(R.id.iv_home_bottom_makemoney2);
        findViewById(R.id.ll_home_bottom_me).setOnClickListener(this);
        mTvHomeBottomMe = findViewById(R.id.tv_home_bottom_me);
        mIvHomeBottomMe = findViewById(R.id.iv_home_bottom_me);
        mIvHomeBottomMe2 = findViewById(R.id.iv_home_bottom_me2);
    }

    @Override
    public void onClick(View view) {
        // The listener is told before the highlight changes, so it sees the old colors; clicks on
        // any other view are ignored.
        switch (view.getId()) {
            case R.id.ll_home_bottom_main:
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(MAIN);
                }
                onItemClick(MAIN);
                break;
            case R.id.ll_home_bottom_makemoney:
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(MAKEMONEY);
                }
                onItemClick(MAKEMONEY);
                break;
            case R.id.ll_home_bottom_me:
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(ME);
                }
                onItemClick(ME);
                break;
        }
    }

    /**
     * Each tab is set to selected or unselected on its own, e.g. position 1 colors only the middle
     * tab with colorPrimary and the other two with color_999999; a value outside 0..2 leaves all
     * three unselected.
     */
    public void onItemClick(int position) {
        if (MAIN == position) {
            mTvHomeBottomMain.setTextColor(mResources.getColor(R.color.colorPrimary));
            mIvHomeBottomMain.setImageDrawable(mResources.getDrawable(R.drawable.home_down_select));
        } else {
            mTvHomeBottomMain.setTextColor(mResources.getColor(R.color.color_999999));
            mIvHomeBottomMain.setImageDrawable(mResources.getDrawable(R.drawable.home_down_unselect));
        }
        if (MAKEMONEY == position) {
            mTvHomeBottomMakeMoney.setTextColor(mResources.getColor(R.color.colorPrimary));
            mIvHomeBottomMakeMoney.setImageDrawable(mResources.getDrawable(R.drawable.ic_zhuanqian1));
        } else {
            mTvHomeBottomMakeMoney.setTextColor(mResources.getColor(R.color.color_999999));
            mIvHomeBottomMakeMoney.setImageDrawable(mResources.getDrawable(R.drawable.ic_zhuanqian0));
        }
        if (ME == position) {
            mTvHomeBottomMe.setTextColor(mResources.getColor(R.color.colorPrimary));
            mIvHomeBottomMe.setImageDrawable(mResources.getDrawable(R.drawable.me_down_select));
        } else {
            mTvHomeBottomMe.setTextColor(mResources.getColor(R.color.color_999999));
            mIvHomeBottomMe.setImageDrawable(mResources.getDrawable(R.drawable.me_down_unselect));
        }
    }

    /**
     * Passing null removes the listener; clicks still change the highlight.
     */
    public void setOnItemClickListener(ItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }
}
