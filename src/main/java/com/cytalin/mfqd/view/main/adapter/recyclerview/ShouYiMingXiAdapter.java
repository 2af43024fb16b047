/*
 * Binds each income record row: the type name, the time string exactly as received, and an amount.
 * With mod 1 the amount is converted by NumberUtil.coin2RMB and gets a 元 suffix; otherwise the raw
 * count is shown. Both forms have a leading plus sign.
 */
package com.cytalin.mfqd.view.main.adapter.recyclerview;

import android.content.Context;
import android.widget.TextView;

import com.cytalin.mfqd.R;
import com.cytalin.mfqd.common.commonutil.NumberUtil;
import com.cytalin.mfqd.model.bean.entity.RecordData;
import com.cytalin.mfqd.view.main.adapter.recyclerview.base.BaseRecyclerViewAdapter;
import com.cytalin.mfqd.view.main.adapter.recyclerview.base.BaseRecyclerViewHolder;

public class ShouYiMingXiAdapter extends BaseRecyclerViewAdapter {
    public ShouYiMingXiAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void convert(BaseRecyclerViewHolder viewHolder, Object object, int position) {
        RecordData itemData = (RecordData) object;
        TextView tvTypeName = viewHolder.getView(R.id.tv_type_name);
        setText(tvTypeName, itemData.getType_name());
        TextView tvTime = viewHolder.getView(R.id.tv_time);
        setText(tvTime, itemData.getTime());
        TextView tvCoin = viewHolder.getView(R.id.tv_coin);
        if (1 == itemData.getMod()) {
            setText(tvCoin, "+" + NumberUtil.coin2RMB(itemData.getCount()) + "元");
        } else {
            setText(tvCoin, "+" + itemData.getCount());
        }
    }
}
