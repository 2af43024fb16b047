/*
 * Callback for a tap on a row's player area, given that row's position.
 */
package com.cytalin.mfqd.view.customview.toolview.dkplayer;

/**
 * 列表条目中播放区域的点击
 */
public interface OnItemChildClickListener {
    void onItemChildClick(int position);
}
