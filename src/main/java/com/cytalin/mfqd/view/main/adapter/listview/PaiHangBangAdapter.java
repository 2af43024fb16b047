/*
 * Fills ranking rows with rank id, circular avatar, user name and a count whose meaning follows
 * the mode passed to setData. Earnings mode shows the count in yuan or in coins, depending on each
 * item's mod. The other mode shows a number of people.
 */
package com.cytalin.mfqd.view.main.adapter.listview;

import android.content.Context;
import android.widget.TextView;

import com.cytalin.mfqd.R;
import com.cytalin.mfqd.common.commonutil.NumberUtil;
import com.cytalin.mfqd.model.bean.entity.RankData;
import com.cytalin.mfqd.view.main.adapter.listview.base.BaseListViewAdapter;
import com.cytalin.mfqd.view.main.adapter.listview.base.BaseListViewHolder;

import java.util.List;

/**
 * 排行榜adapter
 *
 */

public class PaiHangBangAdapter extends BaseListViewAdapter {
    /**
     * When true the count column shows earnings, and when false it shows members. It stays true
     * until setData says otherwise.
     */
    private boolean isShouYi = true;

    public PaiHangBangAdapter(Context context, int itemLayoutId) {
        super(context, itemLayoutId);
    }

    public void setData(List data, boolean isShouYi) {
        // The flag is stored before super.setData calls notifyDataSetChanged, so the redraw it
        // triggers already uses the new mode.
        this.isShouYi = isShouYi;
        super.setData(data);
    }

    @Override
    public void convert(BaseListViewHolder holder, Object t, int position) {
        RankData rankData = (RankData) t;
        setText(holder.getView(R.id.tv_id), rankData.getId() + "");
        loadCircleImage(holder.getView(R.id.tv_head), rankData.getIcon());
        setText(holder.getView(R.id.tv_name), rankData.getU_name());
        TextView tv_count = holder.getView(R.id.tv_count);
        if (isShouYi) {
            if (1 == rankData.getMod()) { //转换成人民币展示
                setText(tv_count, NumberUtil.coin2RMB(rankData.getCount()) + "元");
            } else {
                setText(tv_count, rankData.getCount() + "金币");
            }
        } else {
            setText(tv_count, rankData.getMembers() + "人");
        }

    }
}
