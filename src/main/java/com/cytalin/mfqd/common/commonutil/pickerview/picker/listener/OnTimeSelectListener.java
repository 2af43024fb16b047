/*
 * Callback that receives the chosen date and the view given to show.
 */
package com.cytalin.mfqd.common.commonutil.pickerview.picker.listener;

import android.view.View;

import java.util.Date;

/**
 * 时间选择器点“确定”时的回调
 *
 * v 是打开选择器时传给show的控件
 */
public interface OnTimeSelectListener {

    void onTimeSelect(Date date, View v);
}
