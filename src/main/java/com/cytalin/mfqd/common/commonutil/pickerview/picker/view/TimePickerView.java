package com.cytalin.mfqd.common.commonutil.pickerview.picker.view;

import android.content.Context;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.cytalin.mfqd.common.commonutil.pickerview.picker.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * 时间选择器，由TimePickerBuilder创建。
 * type依次为年、月、日、时、分、秒：年月日任一为true显示日期，时分任一为true显示时间（不选秒）
 */
public class TimePickerView extends BasePickerView {

    private final DatePicker mDatePicker;
    private final TimePicker mTimePicker;
    private final OnTimeSelectListener mListener;

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type,
                          Calendar startDate, Calendar endDate, Calendar date) {
        super(context, "", android.graphics.Color.LTGRAY);
        mListener = listener;
        Calendar selected = date != null ? date : Calendar.getInstance();

        mDatePicker = new DatePicker(context);
        if (startDate != null) {
            mDatePicker.setMinDate(startDate.getTimeInMillis());
        }
        if (endDate != null) {
            mDatePicker.setMaxDate(endDate.getTimeInMillis());
        }
        mDatePicker.updateDate(selected.get(Calendar.YEAR), selected.get(Calendar.MONTH), selected.get(Calendar.DAY_OF_MONTH));
        mDatePicker.setVisibility(type[0] || type[1] || type[2] ? View.VISIBLE : View.GONE);
        addContentView(mDatePicker);

        mTimePicker = new TimePicker(context);
        mTimePicker.setIs24HourView(true);
        mTimePicker.setHour(selected.get(Calendar.HOUR_OF_DAY));
        mTimePicker.setMinute(selected.get(Calendar.MINUTE));
        mTimePicker.setVisibility(type[3] || type[4] ? View.VISIBLE : View.GONE);
        addContentView(mTimePicker);
    }

    @Override
    protected void onSubmit(View clickView) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(mDatePicker.getYear(), mDatePicker.getMonth(), mDatePicker.getDayOfMonth(),
                mTimePicker.getHour(), mTimePicker.getMinute(), 0);
        mListener.onTimeSelect(calendar.getTime(), clickView);
    }
}
