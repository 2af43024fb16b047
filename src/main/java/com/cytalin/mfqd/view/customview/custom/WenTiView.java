/*
 * Custom view for one category of questions. setData sets the category title and adds a
 * WenTiItemView for each item that passes checkObject, then returns this so calls can be chained.
 */
package com.cytalin.mfqd.view.customview.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cytalin.mfqd.R;
import com.cytalin.mfqd.model.network.response.ProblemListItemData;
import com.cytalin.mfqd.model.network.response.ProblemListResponseData;
import com.cytalin.mfqd.view.customview.BaseCustomView;
import com.cytalin.mfqd.view.main.adapter.recyclerview.WenTiItemView;

import java.util.List;

public class WenTiView extends BaseCustomView {

    @BindView(R.id.ll_wenti_container)
    LinearLayout ll_wenti_container;

    @BindView(R.id.tv_wenti_title)
    TextView tv_wenti_title;

    public WenTiView(Context context) {
        super(context);
    }

    public WenTiView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.view_wenti;
    }

    @Override
    protected void initView() {

    }

    public WenTiView setData(ProblemListResponseData wentiData) {
        setText(tv_wenti_title,wentiData.getCategory());
        List<ProblemListItemData> datalist = wentiData.getData();
        if (checkList(datalist)) {
            for (ProblemListItemData itemData : datalist) {
                if (checkObject(itemData)) {
                    // Rows are appended without clearing the container, so calling setData twice
                    // on one view puts the second list after the first.
                    ll_wenti_container.addView(new WenTiItemView(mContext).setData(itemData));
                }
            }
            return this;
        }
        return this;
    }
}
