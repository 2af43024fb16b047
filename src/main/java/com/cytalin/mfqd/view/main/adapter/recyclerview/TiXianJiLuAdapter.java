/*
 * Binds withdrawal record rows with a type name, an amount, the time, and a status text chosen
 * from the status code. A notice view is shown only on the last row of the data.
 */
package com.cytalin.mfqd.view.main.adapter.recyclerview;

import android.content.Context;
import android.widget.TextView;

import com.cytalin.mfqd.R;
import com.cytalin.mfqd.common.commonutil.NumberUtil;
import com.cytalin.mfqd.model.bean.entity.RecordData;
import com.cytalin.mfqd.view.main.adapter.recyclerview.base.BaseRecyclerViewAdapter;
import com.cytalin.mfqd.view.main.adapter.recyclerview.base.BaseRecyclerViewHolder;

public class TiXianJiLuAdapter extends BaseRecyclerViewAdapter {
    public TiXianJiLuAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void convert(BaseRecyclerViewHolder viewHolder, Object object, int position) {
        // The notice shows only on the final entry: with 5 items, position 4 shows it and
        // positions 0 to 3 hide it. Both branches are needed because row views are reused.
        if (checkList(mDatas) && position == mDatas.size() - 1) {
            visible(viewHolder.getView(R.id.tv_notice));
        } else {
            gone(viewHolder.getView(R.id.tv_notice));
        }
        RecordData itemData = (RecordData) object;
        TextView tvTypeName = viewHolder.getView(R.id.tv_type_name);
        setText(tvTypeName, itemData.getType_name());
        TextView tvCount = viewHolder.getView(R.id.tv_count);
        // With mod 1 the count is converted by NumberUtil.coin2RMB and gets a 元 suffix; otherwise
        // the raw count gets a 金币 suffix. Neither form has a plus sign.
        if (1 == itemData.getMod()) {
            setText(tvCount, NumberUtil.coin2RMB(itemData.getCount()) + "元");
        } else {
            setText(tvCount, itemData.getCount() + "金币");
        }
        TextView tvTime = viewHolder.getView(R.id.tv_time);
        setText(tvTime, itemData.getTime());
        TextView tvStatus = viewHolder.getView(R.id.tv_status);
        // Status codes 1 to 4 map to fixed texts. Any other code leaves the text unchanged, so a
        // reused row keeps whatever the previous binding set.
        switch (itemData.getStatus()) {
            case 1:
                setText(tvStatus, "提现申请中");
                break;
            case 2:
                setText(tvStatus, "提现成功");
                break;
            case 3:
                setText(tvStatus, "提现失败");
                break;
            case 4:
                setText(tvStatus, "提示：您微信号未实名认证");
                break;
            default:
                break;
        }
    }
}
