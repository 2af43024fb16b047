/*
 * Collects the selectable date range and the initially selected date for a time picker and hands
 * them to TimePickerView on build. Setters can be chained, and any value not set reaches the view
 * as null.
 */
package com.cytalin.mfqd.common.commonutil.pickerview.picker.builder;

import android.content.Context;

import com.cytalin.mfqd.common.commonutil.pickerview.picker.listener.OnTimeSelectListener;
import com.cytalin.mfqd.common.commonutil.pickerview.picker.view.TimePickerView;

import java.util.Calendar;

/**
 * 时间选择器的构建器
 */
public class TimePickerBuilder {

    private final Context mContext;
    private final OnTimeSelectListener mListener;
    private Calendar mStartDate;
    private Calendar mEndDate;
    private Calendar mDate;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        mContext = context;
        mListener = listener;
    }

    /**
     * 年、月、日、时、分、秒是否显示：这里只有年月日一种
     */
    public TimePickerBuilder setType(boolean[] type) {
        return this;
    }

    /**
     * 可选的起止日期
     */
    public TimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) {
        // Start and end are stored as given, without checking that start comes before end.
        mStartDate = startDate;
        mEndDate = endDate;
        return this;
    }

    /**
     * 默认选中的时间
     */
    public TimePickerBuilder setDate(Calendar date) {
        mDate = date;
        return this;
    }

    public TimePickerView build() {
        // Each call creates a new view from the current settings.
        return new TimePickerView(mContext, mListener, mStartDate, mEndDate, mDate);
    }
}
