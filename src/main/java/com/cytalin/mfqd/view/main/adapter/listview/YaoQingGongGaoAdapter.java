/*
 * Turns each invitation carousel item into one sentence made of the user name, the number of
 * invited friends and the total earned. The total is shown in yuan via NumberUtil.coin2RMB when
 * mod is 1, and as coins otherwise. Null items leave the row unchanged.
 */
package com.cytalin.mfqd.view.main.adapter.listview;

import android.content.Context;

import com.cytalin.mfqd.R;
import com.cytalin.mfqd.common.commonutil.NumberUtil;
import com.cytalin.mfqd.model.network.response.CarouselResponseVo;
import com.cytalin.mfqd.view.main.adapter.listview.base.BaseListViewAdapter;
import com.cytalin.mfqd.view.main.adapter.listview.base.BaseListViewHolder;

/**
 * 邀请公告的adapter
 *
 */

public class YaoQingGongGaoAdapter extends BaseListViewAdapter {
    public YaoQingGongGaoAdapter(Context context, int itemLayoutId) {
        super(context, itemLayoutId);
    }

    @Override
    public void convert(BaseListViewHolder holder, Object t, int position) {
        CarouselResponseVo.DataBean carouselData = (CarouselResponseVo.DataBean) t;
        if (checkObject(carouselData)) {
            // Only the total's conversion and unit differ between the branches, and any mod other
            // than 1 gets the coin wording.
            if (1 == carouselData.getMod()) {
                setText(holder.getView(R.id.tv_gonggao_text), carouselData.getU_name() + "邀请" + carouselData.getMembers() + "位好友，获得" + NumberUtil.coin2RMB(carouselData.getM_total_count()) + "元");
            } else {
                setText(holder.getView(R.id.tv_gonggao_text), carouselData.getU_name() + "邀请" + carouselData.getMembers() + "位好友，获得" + carouselData.getM_total_count() + "金币");
            }
        }
    }
}
