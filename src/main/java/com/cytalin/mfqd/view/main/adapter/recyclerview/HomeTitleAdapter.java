/*
 * Renders a list of title entries and highlights the one whose title text matches a stored
 * selection. The caller supplies the entries and the first selected title through setData. Tapping
 * a row reports its title, id and position to the listener, stores that title as the new selection
 * and redraws every row. Because the match is on title text rather than position or id, two
 * entries with the same title are highlighted together.
 */
package com.cytalin.mfqd.view.main.adapter.recyclerview;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.cytalin.mfqd.R;
import com.cytalin.mfqd.model.network.response.TopResponseVo;
import com.cytalin.mfqd.view.main.adapter.recyclerview.base.BaseRecyclerViewAdapter;
import com.cytalin.mfqd.view.main.adapter.recyclerview.base.BaseRecyclerViewHolder;

import java.util.List;

public class HomeTitleAdapter extends BaseRecyclerViewAdapter {

    private OnHomeTitleClickListener mOnHomeTitleClickListener;
    /**
     * Compared with each row's title by TextUtils.equals when the row is bound, and replaced by
     * the tapped title on each click that reaches the listener.
     */
    private String selectedTitle;

    public HomeTitleAdapter(Context context, int layoutId, OnHomeTitleClickListener onHomeTitleClickListener) {
        super(context, layoutId);
        mOnHomeTitleClickListener = onHomeTitleClickListener;
    }

    /**
     * selectedTitle is the title to highlight. Null highlights nothing unless an item's title is also
     * null.
     */
    public void setData(List datas, String selectedTitle) {
        super.setData(datas);
        this.selectedTitle = selectedTitle;
    }

    @Override
    public void convert(BaseRecyclerViewHolder viewHolder, Object object, int position) {
        TopResponseVo.DataBean titleBean = (TopResponseVo.DataBean) object;
        TextView tvModelName = viewHolder.getView(R.id.tv_model_name);
        final String titleStr = titleBean.getTitle();
        setText(tvModelName, titleStr);
        View itemRoot = viewHolder.getView(R.id.ll_home_title_root);
        // The selection only changes inside the listener check, so when no listener was given a
        // tap neither reports nor highlights anything.
        setOnClickListener(itemRoot, v -> {
            if (checkObject(mOnHomeTitleClickListener)) {
                mOnHomeTitleClickListener.onTitleClick(titleStr, titleBean.getId(), position);
                selectedTitle = titleStr;
                // A full redraw is needed so the row that was highlighted before is reset to the
                // plain style, not only the new row styled.
                notifyDataSetChanged();
            }
        });
        View viewBottom = viewHolder.getView(R.id.view_bottom);
        // Both branches set selection state, text size and bar color because row views are reused:
        // a selected row gets 18 text and a primary bar, any other row 14 and a white bar.
        if (TextUtils.equals(selectedTitle, titleStr)) {
            tvModelName.setSelected(true);
            tvModelName.setTextSize(18);
            viewBottom.setBackgroundResource(R.color.colorPrimary);
        } else {
            tvModelName.setSelected(false);
            tvModelName.setTextSize(14);
            viewBottom.setBackgroundResource(R.color.white);
        }
    }

    public interface OnHomeTitleClickListener {
        void onTitleClick(String title, int id, int position);
    }
}
