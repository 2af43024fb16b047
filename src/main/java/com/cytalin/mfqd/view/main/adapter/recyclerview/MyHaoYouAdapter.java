/*
 * Binds one record row per entry: a circular avatar from the icon, the user name, the time
 * formatted by NumberUtil.getFormalTime, and an amount whose format depends on the record's mod
 * value.
 */
package com.cytalin.mfqd.view.main.adapter.recyclerview;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytalin.mfqd.R;
import com.cytalin.mfqd.common.commonutil.NumberUtil;
import com.cytalin.mfqd.model.bean.entity.RecordData;
import com.cytalin.mfqd.view.main.adapter.recyclerview.base.BaseRecyclerViewAdapter;
import com.cytalin.mfqd.view.main.adapter.recyclerview.base.BaseRecyclerViewHolder;

public class MyHaoYouAdapter extends BaseRecyclerViewAdapter {
    public MyHaoYouAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void convert(BaseRecyclerViewHolder viewHolder, Object object, int position) {
        RecordData itemData = (RecordData) object;
        ImageView headView = viewHolder.getView(R.id.iv_head);
        loadCircleImage(headView, itemData.getIcon());
        TextView tvName = viewHolder.getView(R.id.tv_name);
        setText(tvName, itemData.getU_name());
        TextView tvTime = viewHolder.getView(R.id.tv_time);
        setText(tvTime, NumberUtil.getFormalTime(itemData.getTime()));
        TextView tvCoin = viewHolder.getView(R.id.tv_coin);
        // With mod 1 the count is converted by NumberUtil.coin2RMB and gets a 元 suffix; any other
        // mod shows the raw count. Both forms start with a plus sign.
        if (1 == itemData.getMod()) {
            setText(tvCoin, "+" + NumberUtil.coin2RMB(itemData.getCount()) + "元");
        } else {
            setText(tvCoin, "+" + itemData.getCount());
        }
    }
}
