/*
 * Wraps a DatePicker in the base picker dialog with an empty title. It limits the picker to an
 * optional start and end date and presets it to the given date or today. On submit it hands the
 * listener a Date for the picked day at midnight.
 */
package com.cytalin.mfqd.common.commonutil.pickerview.picker.view;

import android.content.Context;
import android.view.View;
import android.widget.DatePicker;

import com.cytalin.mfqd.common.commonutil.pickerview.picker.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * 时间选择器，由TimePickerBuilder创建。
 * 只选日期（年月日）
 */
public class TimePickerView extends BasePickerView {

    private final DatePicker mDatePicker;
    private final OnTimeSelectListener mListener;

    public TimePickerView(Context context, OnTimeSelectListener listener,
                          Calendar startDate, Calendar endDate, Calendar date) {
        super(context, "", android.graphics.Color.LTGRAY);
        mListener = listener;
        // A null date falls back to the current moment.
        Calendar selected = date != null ? date : Calendar.getInstance();

        mDatePicker = new DatePicker(context);
        if (startDate != null) {
            mDatePicker.setMinDate(startDate.getTimeInMillis());
        }
        if (endDate != null) {
            mDatePicker.setMaxDate(endDate.getTimeInMillis());
        }
        // Calendar.MONTH and DatePicker both count months from 0, so the month passes through
        // unchanged.
        mDatePicker.updateDate(selected.get(Calendar.YEAR), selected.get(Calendar.MONTH), selected.get(Calendar.DAY_OF_MONTH));
        addContentView(mDatePicker);
    }

    @Override
    protected void onSubmit(View clickView) {
        Calendar calendar = Calendar.getInstance();
        // clear() drops the current time fields, so the result carries only year, month and day,
        // at 00:00:00.000 in local time.
        calendar.clear();
        calendar.set(mDatePicker.getYear(), mDatePicker.getMonth(), mDatePicker.getDayOfMonth());
        mListener.onTimeSelect(calendar.getTime(), clickView);
    }
}
