/*
 * Binds the sign-in reward list: each entry is drawn as signed or unsigned by comparing its id
 * with the signed-day count passed to setData. The mod value picks between the coin images and the
 * red-packet images. Signed entries show a fixed status text with white coin text. Unsigned
 * entries show the entry's days text in the primary color. The file extends the ListView base
 * adapter even though it sits with the RecyclerView adapters.
 */
package com.cytalin.mfqd.view.main.adapter.recyclerview;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytalin.mfqd.R;
import com.cytalin.mfqd.model.network.response.SignRulesResponseVo;
import com.cytalin.mfqd.view.main.adapter.listview.base.BaseListViewAdapter;
import com.cytalin.mfqd.view.main.adapter.listview.base.BaseListViewHolder;

import java.util.List;

public class QianDaoAdapter extends BaseListViewAdapter {

    /**
     * Number of days already signed; every entry whose id is at most this value is drawn as
     * signed. It stays 0 until setData is called.
     */
    private int signDays = 0;

    public QianDaoAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    public void setData(List list, int qianDaoDays) {
        super.setData(list);
        // A count above 27 is reset to 0, so no entry is drawn as signed. For example, 28 gives 0,
        // while 27 is kept and marks every entry with id up to 27 as signed.
        if (qianDaoDays > 27) {
            signDays = 0;
        } else {
            signDays = qianDaoDays;
        }
    }

    @Override
    public void convert(BaseListViewHolder viewHolder, Object object, int position) {
        SignRulesResponseVo.DataBean dataBean = (SignRulesResponseVo.DataBean) object;

        ImageView ivTaskBg = viewHolder.getView(R.id.iv_task_bg);
        TextView tvTaskCoin = viewHolder.getView(R.id.tv_task_coin);
        TextView tvTaskStatus = viewHolder.getView(R.id.tv_task_status);

        int mod = dataBean.getMod();
        // This compares entry ids, not list positions, so the result depends on the ids the server
        // sends rather than on their order.
        if (dataBean.getId() <= signDays) {
            if (mod == 0) {
                ivTaskBg.setImageResource(R.drawable.ic_yiqiandao);
            } else {
                ivTaskBg.setImageResource(R.drawable.ic_qiandaohongbao0);
            }
            tvTaskCoin.setTextColor(getColor(R.color.white));
            tvTaskStatus.setTextColor(getColor(R.color.black_h4));
            //已签到
            setText(tvTaskStatus, "已签到");
        } else {
            if (mod == 0) {
                ivTaskBg.setImageResource(R.drawable.ic_weiqiandao);
            } else {
                ivTaskBg.setImageResource(R.drawable.ic_qiandao_hongbao);
            }
            tvTaskCoin.setTextColor(getColor(R.color.colorPrimary));
            tvTaskStatus.setTextColor(getColor(R.color.colorPrimary));
            //未签到
            setText(tvTaskStatus, dataBean.getDays());
        }

        // Coin entries show the count with a plus sign. Other entries set empty text so a reused
        // row does not keep an old amount.
        if (mod == 0) {
            //签到金币
            setText(tvTaskCoin, "+" + dataBean.getCount());
        } else {
            //签到红包
            setText(tvTaskCoin, "");
        }
    }
}
