/*
 * Shows a single-column NumberPicker inside the base picker dialog and fills it from a list of
 * strings through setPicker. On submit it reports the chosen index to the listener as the first of
 * three options, with the other two passed as 0. The starting index is fixed at construction and
 * applied each time a list is set.
 */
package com.cytalin.mfqd.common.commonutil.pickerview.picker.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.cytalin.mfqd.common.commonutil.pickerview.picker.listener.OnOptionsSelectListener;

import java.util.List;

/**
 * 单列选项选择器，由OptionsPickerBuilder创建
 */
public class OptionsPickerView extends BasePickerView {

    private final NumberPicker mNumberPicker;
    private final OnOptionsSelectListener mListener;
    private final int mSelectOption;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String title, int dividerColor, int selectOption) {
        super(context, title, dividerColor);
        mListener = listener;
        mSelectOption = selectOption;
        mNumberPicker = new NumberPicker(context);
        // Blocking descendant focus keeps the picker's inner text field from taking focus, so
        // values can only be scrolled, not typed.
        mNumberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        addContentView(mNumberPicker);
    }

    public void setPicker(List<String> optionsItems) {
        // Displayed values must be cleared before the range changes, or NumberPicker rejects a
        // shorter array.
        mNumberPicker.setDisplayedValues(null);
        mNumberPicker.setMinValue(0);
        // An empty list gives the range 0 to 0 with no displayed values.
        mNumberPicker.setMaxValue(Math.max(optionsItems.size() - 1, 0));
        mNumberPicker.setDisplayedValues(optionsItems.isEmpty() ? null : optionsItems.toArray(new String[0]));
        mNumberPicker.setWrapSelectorWheel(false);
        // The saved index is clamped to the last item; with 3 items and selectOption 5 the value
        // becomes 2.
        mNumberPicker.setValue(Math.min(mSelectOption, mNumberPicker.getMaxValue()));
    }

    @Override
    protected void onSubmit(View clickView) {
        // Only one column exists, so the second and third options are always 0.
        mListener.onOptionsSelect(mNumberPicker.getValue(), 0, 0, clickView);
    }
}
