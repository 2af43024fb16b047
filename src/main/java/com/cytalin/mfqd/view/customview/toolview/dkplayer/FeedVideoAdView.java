package com.cytalin.mfqd.view.customview.toolview.dkplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.cytalin.mfqd.model.bean.entity.TiktokBean;

/**
 * 信息流视频广告页: shows the rendered feed ad of an ad entry in the short-video pager.
 */
public class FeedVideoAdView extends FrameLayout {

    public FeedVideoAdView(Context context) {
        super(context);
    }

    public FeedVideoAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(TiktokBean tiktokBean) {
        removeAllViews();
        View adView = tiktokBean.getAd().getExpressAdView();
        // A pooled page may still hold this ad view, and a view can have only one parent.
        if (adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        addView(adView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
