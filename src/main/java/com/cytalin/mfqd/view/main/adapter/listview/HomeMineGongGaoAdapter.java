/*
 * Binds each notice row's text view to the notice title, and makes a tap open the notice content
 * in a common text page titled 公告 through JumpUtil.
 */
package com.cytalin.mfqd.view.main.adapter.listview;

import android.content.Context;

import com.cytalin.mfqd.R;
import com.cytalin.mfqd.common.customutil.JumpUtil;
import com.cytalin.mfqd.model.bean.CommonExtraData;
import com.cytalin.mfqd.model.network.response.NoticeResponseVo;
import com.cytalin.mfqd.view.main.adapter.listview.base.BaseListViewAdapter;
import com.cytalin.mfqd.view.main.adapter.listview.base.BaseListViewHolder;

/**
 * 公告adapter，点击打开公告内容
 *
 */

public class HomeMineGongGaoAdapter extends BaseListViewAdapter {

    public HomeMineGongGaoAdapter(Context context, int itemLayoutId) {
        super(context, itemLayoutId);
    }

    @Override
    public void convert(BaseListViewHolder holder, Object t, int position) {
        NoticeResponseVo.DataBean dataBean = (NoticeResponseVo.DataBean) t;
        // A null item reaches convert when the base getView is asked for a position outside the
        // data, and that row is then left with whatever it showed before.
        if (checkObject(dataBean)) {
            setText(holder.getView(R.id.tv_gonggao_text), dataBean.getTitle());
            // The listener is set again on every bind, so a reused row opens the notice it now
            // shows.
            setOnClickListener(holder.getView(R.id.tv_gonggao_text), v -> {
                CommonExtraData extraData = new CommonExtraData<>();
                extraData.setFirstString(dataBean.getContent());
                extraData.setSecondString("公告");
                JumpUtil.startCommonTextWebActivity(mContext, extraData);
            });
        }
    }
}
