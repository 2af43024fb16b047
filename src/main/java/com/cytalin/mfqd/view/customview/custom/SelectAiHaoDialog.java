/*
 * Bottom dialog that shows a fixed set of interest labels in a TagFlowLayout and reports the
 * user's choice through OnSelectTextChangeListener. initView loads the labels and keeps
 * selectedAiHao in step with select and unselect events. On the confirm button, getSelectedText
 * sorts the selection and passes the joined label text and the ids as strings to the listener.
 * Either button then dismisses the dialog, and cancel reports nothing.
 */
package com.cytalin.mfqd.view.customview.custom;

import android.content.Context;
import android.view.View;

import com.cytalin.mfqd.R;
import com.cytalin.mfqd.model.bean.entity.AiHaoData;
import com.cytalin.mfqd.view.customview.BaseBottomDialog;
import com.cytalin.mfqd.view.customview.toolview.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;

public class SelectAiHaoDialog extends BaseBottomDialog implements View.OnClickListener {

    TagFlowLayout tfl_flowlayout;

    /**
     * Holds the picked items in the order they were picked; they are sorted only when the result
     * is read.
     */
    ArrayList<AiHaoData> selectedAiHao = new ArrayList<>();

    OnSelectTextChangeListener mOnSelectTextChangeListener;

    public SelectAiHaoDialog(Context context, OnSelectTextChangeListener onSelectTextChangeListener) {
        super(context);
        this.mOnSelectTextChangeListener = onSelectTextChangeListener;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.aihao_dialog_view;
    }

    @Override
    protected void initView(View contentView) {
        tfl_flowlayout = contentView.findViewById(R.id.tfl_flowlayout);
        contentView.findViewById(R.id.tv_cancle).setOnClickListener(this);
        contentView.findViewById(R.id.tv_sure).setOnClickListener(this);
        initData();
        tfl_flowlayout.setOnLabelSelectChangeListener((view, data, selected, position) -> {
            AiHaoData item = (AiHaoData) data;
            if (selected) {
                selectedAiHao.add(item);
            } else {
                selectedAiHao.remove(item);
            }
        });
    }

    private void initData() {
        ArrayList<AiHaoData> aiHaoArray = new ArrayList<>();
        aiHaoArray.add(new AiHaoData(1, "喜欢看小视频"));
        aiHaoArray.add(new AiHaoData(2, "可以玩小游戏"));
        aiHaoArray.add(new AiHaoData(3, "想看小说"));
        aiHaoArray.add(new AiHaoData(4, "喜欢美女、搞笑视频"));
        aiHaoArray.add(new AiHaoData(5, "就是为了赚零花钱"));
        aiHaoArray.add(new AiHaoData(6, "喜欢看游戏视频"));
        // Ids are added out of order (11 before 9, 8, 10 and 7), so the on-screen order differs
        // from id order; getSelectedText puts the picks into AiHaoData's natural ordering with
        // Arrays.sort.
        aiHaoArray.add(new AiHaoData(11, "其他"));
        aiHaoArray.add(new AiHaoData(9, "喜欢看新闻资讯"));
        aiHaoArray.add(new AiHaoData(8, "没有我喜欢的"));
        aiHaoArray.add(new AiHaoData(10, "朋友邀请而来"));
        aiHaoArray.add(new AiHaoData(7, "纯属打发时间"));
        tfl_flowlayout.setLabels(aiHaoArray, (view, position, data) -> data.getInfo());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancle:
                break;
            case R.id.tv_sure:
                // tv_sure is the last case, so no break is needed; both buttons reach the dismiss
                // below.
                getSelectedText();
        }

        dismiss();
    }

    //排序获取id
    private void getSelectedText() {
        if (checkList(selectedAiHao)) {
            AiHaoData[] sortedAiHao = selectedAiHao.toArray(new AiHaoData[0]);
            Arrays.sort(sortedAiHao);
            // Each label is followed by a comma, so the text ends with one; for example, picks
            // with infos A and B give "A,B,".
            String selectedText = "";
            ArrayList<String> aihaoids = new ArrayList<>();
            for (AiHaoData aiHaoData : sortedAiHao) {
                selectedText += aiHaoData.getInfo() + ",";
                aihaoids.add("" + aiHaoData.getId());
            }
            mOnSelectTextChangeListener.onSelect(selectedText, aihaoids);
        } else {
            // With nothing selected, the listener receives the fixed prompt string and an empty id
            // list.
            mOnSelectTextChangeListener.onSelect("设置爱好", new ArrayList<>());
        }
    }

    public interface OnSelectTextChangeListener {
        void onSelect(String result, ArrayList<String> id);
    }
}
