/*
 * Builds a question-and-answer row in code: a question text over an answer text that starts
 * hidden, and a tap on the row flips the answer between shown and gone. setData fills both texts
 * and returns the row itself, so it can be added straight to a parent.
 */
package com.cytalin.mfqd.view.main.adapter.recyclerview;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalin.mfqd.R;
import com.cytalin.mfqd.common.commonutil.DensityUtil;
import com.cytalin.mfqd.model.network.response.ProblemListItemData;

/**
 * 常见问题的一行：显示问题，点击展开或收起答案
 */
public class WenTiItemView extends LinearLayout {

    private final TextView mTvQuestion;
    private final TextView mTvAnswer;

    public WenTiItemView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        int padding = DensityUtil.dp2px(16);
        // Padding is given in dp and converted to pixels: 16 on the sides, 12 top and bottom.
        setPadding(padding, DensityUtil.dp2px(12), padding, DensityUtil.dp2px(12));

        mTvQuestion = new TextView(context);
        mTvQuestion.setTextColor(getResources().getColor(R.color.black_h2));
        mTvQuestion.setTextSize(14);
        addView(mTvQuestion);

        mTvAnswer = new TextView(context);
        mTvAnswer.setTextColor(getResources().getColor(R.color.black_h4));
        mTvAnswer.setTextSize(13);
        mTvAnswer.setPadding(0, DensityUtil.dp2px(8), 0, 0);
        mTvAnswer.setVisibility(GONE);
        addView(mTvAnswer);

        // The open or closed state lives only in the answer's visibility, and setData does not
        // reset it, so a refilled row keeps its state.
        setOnClickListener(v -> mTvAnswer.setVisibility(mTvAnswer.getVisibility() == VISIBLE ? GONE : VISIBLE));
    }

    public View setData(ProblemListItemData itemData) {
        mTvQuestion.setText(itemData.getQuestion());
        mTvAnswer.setText(itemData.getAnswer());
        return this;
    }
}
