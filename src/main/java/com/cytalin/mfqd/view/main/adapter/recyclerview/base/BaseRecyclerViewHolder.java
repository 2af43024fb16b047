/*
 * Row holder that caches views by id: the first getView for an id calls findViewById on the row
 * and stores the result, and later calls return the stored view.
 */
package com.cytalin.mfqd.view.main.adapter.recyclerview.base;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView的基类ViewHolder，缓存findViewById的结果
 */
public class BaseRecyclerViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> mViews = new SparseArray<>();

    public BaseRecyclerViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * 拿到一个控件
     *
     * @param viewId 控件id
     */
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        // An id not found stores null, which reads back as missing, so the lookup runs again next
        // time.
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // Unchecked cast: asking for the wrong type fails at the caller's assignment.
        return (T) view;
    }
}
