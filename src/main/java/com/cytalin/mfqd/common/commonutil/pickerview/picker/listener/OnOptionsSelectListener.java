package com.cytalin.mfqd.common.commonutil.pickerview.picker.listener;

import android.view.View;

/**
 * 选项选择器点“确定”时的回调
 */
public interface OnOptionsSelectListener {

    /**
     * @param options1 第一级选中的位置
     * @param options2 第二级选中的位置（只有一级时为0）
     * @param options3 第三级选中的位置（只有一级时为0）
     * @param v        打开选择器时传给show的控件
     */
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
