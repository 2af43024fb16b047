/*
 * Shows a list of Integer amounts as selectable buttons, with one selected at a time by position.
 * A tap reports the position to the listener, records it as selected, and redraws all rows so the
 * old selection goes back to the outline style. The file extends the ListView base adapter even
 * though it sits with the RecyclerView adapters.
 */
package com.cytalin.mfqd.view.main.adapter.recyclerview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytalin.mfqd.R;
import com.cytalin.mfqd.common.commonutil.DensityUtil;
import com.cytalin.mfqd.view.main.adapter.listview.base.BaseListViewAdapter;
import com.cytalin.mfqd.view.main.adapter.listview.base.BaseListViewHolder;

public class TiXianJinEAdapter extends BaseListViewAdapter {

    private OnItemClickListener onItemClickListener;
    /**
     * The selection is stored as a position, so after new data is set the same index stays
     * selected.
     */
    private int mPosition = 0;//默认选中第一个

    public TiXianJinEAdapter(Context context, int layoutId, OnItemClickListener onItemClickListener) {
        super(context, layoutId);
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void convert(BaseListViewHolder viewHolder, Object object, int position) {
        Integer coin = (Integer) object;
        View itemRootView = viewHolder.getView(R.id.tv_text);
        // The selection only changes when a listener was given. The click target is the same
        // tv_text view that is styled below.
        setOnClickListener(itemRootView, v -> {
            if (checkObject(onItemClickListener)) {
                onItemClickListener.onItemClick(position);
                mPosition = position;
                notifyDataSetChanged();
            }
        });

        TextView tvText = viewHolder.getView(R.id.tv_text);
        ViewGroup.LayoutParams layoutParams = tvText.getLayoutParams();
        // The height is set to 30dp on every bind, converted to pixels by DensityUtil.
        layoutParams.height = DensityUtil.dp2px(30f);
        tvText.setLayoutParams(layoutParams);

        setText(tvText, coin + "元");
        if (mPosition == position) {
            tvText.setTextColor(mContext.getResources().getColor(R.color.white));
            tvText.setBackgroundResource(R.drawable.shape_bg_shixin_theme_round_5);
        } else {
            tvText.setTextColor(mContext.getResources().getColor(R.color.black_h3));
            tvText.setBackgroundResource(R.drawable.shape_bg_kongxin_theme_round_5_1dp);
        }

        ImageView ivNewbie = viewHolder.getView(R.id.iv_xinren);
        // The badge shows only for the amount 3: with items 3, 10 and 20, only the first row shows
        // it.
        if (3 == coin) {
            visible(ivNewbie);
        } else {
            gone(ivNewbie);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
