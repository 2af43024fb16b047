/*
 * Collects the title, divider colour and initial selection for an options picker and passes them
 * to OptionsPickerView when build is called. Each setter returns the builder so calls can be
 * chained, and unset values keep the defaults below.
 */
package com.cytalin.mfqd.common.commonutil.pickerview.picker.builder;

import android.content.Context;
import android.graphics.Color;

import com.cytalin.mfqd.common.commonutil.pickerview.picker.listener.OnOptionsSelectListener;
import com.cytalin.mfqd.common.commonutil.pickerview.picker.view.OptionsPickerView;

/**
 * 选项选择器的构建器
 */
public class OptionsPickerBuilder {

    private final Context mContext;
    private final OnOptionsSelectListener mListener;
    /**
     * Defaults: an empty title, a light grey divider and the first item selected.
     */
    private String mTitleText = "";
    private int mDividerColor = Color.LTGRAY;
    private int mSelectOption = 0;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        mContext = context;
        mListener = listener;
    }

    public OptionsPickerBuilder setTitleText(String titleText) {
        mTitleText = titleText;
        return this;
    }

    public OptionsPickerBuilder setDividerColor(int dividerColor) {
        mDividerColor = dividerColor;
        return this;
    }

    /**
     * 默认选中的位置
     */
    public OptionsPickerBuilder setSelectOptions(int option) {
        // Stored as given, with no range check here.
        mSelectOption = option;
        return this;
    }

    /**
     * 是否只在中间选中项显示单位标签。本选择器不显示单位标签，所以没有要居中的内容
     */
    public OptionsPickerBuilder isCenterLabel(boolean isCenterLabel) {
        return this;
    }

    public OptionsPickerView build() {
        // Each call builds a new view from the current settings, so the builder can be reused.
        return new OptionsPickerView(mContext, mListener, mTitleText, mDividerColor, mSelectOption);
    }
}
