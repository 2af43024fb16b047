/*
 * Binds comment rows from TikTokCommentData with a circular avatar from the icon url, the user
 * name, the message and the time string, each set directly from the entry with no branching or
 * click handling.
 */
package com.cytalin.mfqd.view.main.adapter.recyclerview;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytalin.mfqd.R;
import com.cytalin.mfqd.model.bean.entity.TikTokCommentData;
import com.cytalin.mfqd.view.main.adapter.recyclerview.base.BaseRecyclerViewAdapter;
import com.cytalin.mfqd.view.main.adapter.recyclerview.base.BaseRecyclerViewHolder;

public class TikTokCommentListAdapter extends BaseRecyclerViewAdapter {
    public TikTokCommentListAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void convert(BaseRecyclerViewHolder viewHolder, Object object, int position) {
        TikTokCommentData itemData = (TikTokCommentData) object;
        ImageView ivUserHead = viewHolder.getView(R.id.iv_user_head);
        // The avatar goes through the base adapter's loadCircleImage, the same circular loader the
        // friend-record rows use.
        loadCircleImage(ivUserHead, itemData.getIcon_url());
        TextView tvUserName = viewHolder.getView(R.id.tv_user_name);
        setText(tvUserName, itemData.getU_name());
        TextView tvContent = viewHolder.getView(R.id.tv_content);
        setText(tvContent, itemData.getMsg());
        TextView tvTime = viewHolder.getView(R.id.tv_time);
        setText(tvTime, itemData.getTime());
    }
}
