/*
 * Feeds a ViewPager with pages that show either a short-video view or a feed ad view, chosen per
 * item by its video type. Pages taken off screen in destroyItem go into a pool, and
 * instantiateItem reuses them before it inflates new ones. Each page carries its ViewHolder as its
 * tag, so a reused page finds its child views again without new lookups. When a video page is
 * destroyed, its pending preload task is cancelled by URL.
 */
package com.cytalin.mfqd.view.main.adapter.viewpager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.cytalin.mfqd.R;
import com.cytalin.mfqd.common.commonutil.playercache.PreloadManager;
import com.cytalin.mfqd.model.bean.entity.TiktokBean;
import com.cytalin.mfqd.view.customview.toolview.dkplayer.FeedVideoAdView;
import com.cytalin.mfqd.view.customview.toolview.dkplayer.TikTokView;

import java.util.ArrayList;
import java.util.List;

public class TiktokAdapter extends PagerAdapter {
    /**
     * Detached page views wait here to be reused. instantiateItem takes from the front of the pool
     * and destroyItem adds to the back.
     */
    private List<View> mViewPool = new ArrayList<>();
    private List<TiktokBean> mVideoBeans;
    private Context mContext;
    public TiktokAdapter(List<TiktokBean> videoBeans, Context context) {
        mVideoBeans = videoBeans;
        this.mContext=context;
    }

    /**
     * Replaces the list reference instead of copying it, then tells the pager to rebuild its
     * pages.
     */
    public void setData(List<TiktokBean> videoBeans) {
        mVideoBeans = videoBeans;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mVideoBeans == null ? 0 : mVideoBeans.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Context context = container.getContext();
        View itemView = null;
        // A pooled view is taken out before use, so one view is never attached to two pages.
        if (mViewPool.size() > 0) {
            itemView = mViewPool.get(0);
            mViewPool.remove(0);
        }
        ViewHolder viewHolder;
        if (itemView == null) {
            itemView = LayoutInflater.from(context).inflate(R.layout.item_tik_tok, container, false);
            viewHolder = new ViewHolder(itemView);
        } else {
            // Only views made by this adapter enter the pool, and the ViewHolder constructor set
            // their tag, so the cast holds.
            viewHolder = (ViewHolder) itemView.getTag();
        }
        // Both children are hidden first because a reused view may still show the other kind of
        // page.
        viewHolder.mTikTokView.setVisibility(View.GONE);
        viewHolder.mFeedVideoAdView.setVisibility(View.GONE);
        TiktokBean videoBean = mVideoBeans.get(position);
        // Type 0 is a video and gets its data bound. Every other type shows the ad view, and that
        // view gets no data here.
        if (videoBean.getVideoType() == 0) {
            viewHolder.mTikTokView.setVisibility(View.VISIBLE);
            viewHolder.mTikTokView.setData(mContext,videoBean, position);
        }else {
            viewHolder.mFeedVideoAdView.setVisibility(View.VISIBLE);
        }
        // Records which item the recycled holder currently shows.
        viewHolder.mPosition = position;
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View itemView = (View) object;
        container.removeView(itemView);
        // Only video items queue a preload, so only they have a task to cancel.
        TiktokBean videoBean = mVideoBeans.get(position);
        if (videoBean.getVideoType() == 0) {
            PreloadManager.getInstance(container.getContext()).removePreloadTask(videoBean.getVurl());
        }
        mViewPool.add(itemView);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page object is the view itself, so a reference comparison is enough.
        return view == object;
    }

    public static class ViewHolder {
        public TikTokView mTikTokView;
        public FrameLayout mPlayerContainer;
        public FeedVideoAdView mFeedVideoAdView;
        public int mPosition;
        ViewHolder(View itemView) {
            mTikTokView = itemView.findViewById(R.id.tiktok_View);
            mPlayerContainer = itemView.findViewById(R.id.container);
            mFeedVideoAdView = itemView.findViewById(R.id.feed_video_ad_view);
            // The tag stores the holder so a pooled view can get it back in instantiateItem.
            itemView.setTag(this);
        }
    }
}
