/*
 * Callback for a tap on a whole list row, given the row's position.
 */
package com.cytalin.mfqd.view.customview.toolview.dkplayer;

/**
 * 列表条目的点击
 */
public interface OnItemPlayerClickListener {
    void onItemClick(int position);
}
