package com.cytalin.mfqd.view.main.adapter.listview.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 基类ViewHolder
 *
 */

public class BaseListViewHolder {

    /**
     * Caches findViewById results by id so repeated binds of a recycled row skip the lookup.
     */
    private final SparseArray<View> mViews;
    private int mPosition;
    private View mConvertView;

    /**
     * @param context    上下文
     * @param parent     父控件
     * @param layoutId   布局id
     * @param position   位置
     */
    private BaseListViewHolder(Context context, ViewGroup parent, int layoutId,
            int position) {
        // Set when the holder is created and again each time get reuses it for another row.
        this.mPosition = position;
        this.mViews = new SparseArray<View>();
        // The parent is passed so the root's layout params are resolved, while false leaves
        // attaching to the ListView. AdapterView does not accept addView.
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);//在这里加载布局
        // The tag links the row view back to its holder; get relies on it when the view is
        // recycled.
        mConvertView.setTag(this);
    }

    /**
     * 拿到一个holder
     *
     * @param context
     * @param convertView
     * @param parent
     * @param layoutId
     * @param position
     * @return
     */
    public static BaseListViewHolder get(Context context, View convertView,
                                         ViewGroup parent, int layoutId, int position) {
        // A null convertView means nothing can be reused, so a new row is inflated.
        if (convertView == null) {
            return new BaseListViewHolder(context, parent, layoutId, position);
        }
        // A recycled view must have been created by this class so its tag is a holder. The cast
        // fails otherwise.
        BaseListViewHolder holder = (BaseListViewHolder) convertView.getTag();
        holder.mPosition = position;
        return holder;
    }

    public View getConvertView() {
        return mConvertView;
    }

    /**
     * 拿到一个控件
     *
     * @param viewId 控件id
     * @param <T>
     * @return
     */
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        // A null result from findViewById is stored too, and the lookup is retried on the next
        // call.
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    /**
     * Will set the text of a TextView.
     *
     * @param viewId The view id.
     * @param text   The text to put in the text view.
     * @return The BaseViewHolder for chaining.
     */
    public BaseListViewHolder setText(int viewId, String text) {
        // Throws if viewId is not in this row's layout, because the view would be null.
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    /**
     * Will set the image of an ImageView from a resource id.
     *
     * @param viewId     The view id.
     * @param imageResId The image resource id.
     * @return The BaseViewHolder for chaining.
     */
    public BaseListViewHolder setImageResource(int viewId, int imageResId) {
        ImageView view = getView(viewId);
        view.setImageResource(imageResId);
        return this;
    }

    /**
     * Does not load anything; only returns this holder.
     *
     * @return The BaseViewHolder for chaining.
     */
    public BaseListViewHolder setImageUrl(int id, String url) {
        return this;

    }

    /**
     * Will set the image of an ImageView from a bitmap.
     *
     * @param viewId The view id.
     * @param bitmap The bitmap to show.
     * @return The BaseViewHolder for chaining.
     */
    public BaseListViewHolder setImageBitmap(int viewId, Bitmap bitmap) {
        ImageView view = getView(viewId);
        view.setImageBitmap(bitmap);
        return this;
    }



    public int getPosition() {
        return mPosition;
    }
}
