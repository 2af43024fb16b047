/*
 * Binds short-video rows showing the image, the title, the collect count and a collected or
 * uncollected icon. setData also stores the current list in one of two static fields, chosen by
 * whether the data came from the home list or from favorites, so the list can be reached outside
 * the adapter. Clicking a row passes the row position and that origin flag to
 * JumpUtil.startTiktokDetailActivity.
 */
package com.cytalin.mfqd.view.main.adapter.recyclerview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytalin.mfqd.R;
import com.cytalin.mfqd.common.customutil.JumpUtil;
import com.cytalin.mfqd.model.bean.CommonExtraData;
import com.cytalin.mfqd.model.bean.entity.TiktokBean;
import com.cytalin.mfqd.view.main.adapter.recyclerview.base.BaseRecyclerViewAdapter;
import com.cytalin.mfqd.view.main.adapter.recyclerview.base.BaseRecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

public class TiktokListAdapter extends BaseRecyclerViewAdapter {
    /**
     * Read when a row is clicked, so the most recent setData call decides which origin every click
     * reports.
     */
    boolean mIsFromHome;//是否来自首页,否则来自收藏
    /**
     * Static, so it is shared by all instances; each home-origin setData with a list that
     * checkList accepts replaces it.
     */
    public static ArrayList<TiktokBean> sHomeTiktokBeans;//首页的小视频列表集合
    public static ArrayList<TiktokBean> sShouCangTiktokBeans;//收藏的小视频列表集合

    /**
     * @param isFromHome 是否来自首页,否则来自收藏
     */
    public void setData(List datas, boolean isFromHome) {
        super.setData(datas);
        this.mIsFromHome = isFromHome;
        // When checkList rejects the list, the adapter still shows the new data but the static
        // field keeps its earlier contents.
        if (checkList(datas)) {
            if (isFromHome) {
                sHomeTiktokBeans = (ArrayList<TiktokBean>) datas;
            } else {
                sShouCangTiktokBeans = (ArrayList<TiktokBean>) datas;
            }
        }
    }

    public TiktokListAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void convert(BaseRecyclerViewHolder viewHolder, Object object, int position) {
        TiktokBean itemData = (TiktokBean) object;
        ImageView ivImg = viewHolder.getView(R.id.iv_img);
        loadImage(ivImg, itemData.getImg_url());
        TextView tvKechengTitle = viewHolder.getView(R.id.tv_kecheng_title);
        setText(tvKechengTitle, itemData.getTitle());
        TextView tvZan = viewHolder.getView(R.id.tv_zan);
        setText(tvZan, "" + itemData.getCollect());
        ImageView ivCollect = viewHolder.getView(R.id.iv_shoucang);
        // Collected entries get the filled icon and a primary-colored count; others get the
        // outline icon and black_h4. Both branches set both properties because row views are
        // reused.
        if (itemData.isIs_collect()) {
            ivCollect.setImageResource(R.drawable.ic_shoucang1);
            tvZan.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
        } else {
            ivCollect.setImageResource(R.drawable.ic_shoucang_kongxin);
            tvZan.setTextColor(mContext.getResources().getColor(R.color.black_h4));
        }

        View itemRoot = viewHolder.getView(R.id.ll_root);
        // The click captures the position from this bind and sends it with mIsFromHome, so
        // together they say which row of which static list was tapped.
        setOnClickListener(itemRoot, v -> {
            CommonExtraData commonExtraData = new CommonExtraData<>();
            commonExtraData.setFirstInt(position);
            commonExtraData.setFirstBool(mIsFromHome);//是否来自首页,否则来自收藏
            JumpUtil.startTiktokDetailActivity(mContext, commonExtraData);
        });
    }
}
