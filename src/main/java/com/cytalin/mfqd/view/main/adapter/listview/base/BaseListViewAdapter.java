/*
 * Generic ListView adapter base that holds a data list and an item layout id. Its getView gets a
 * recycled or new BaseListViewHolder and hands the row, with its item or null, to the subclass's
 * convert. The list is the one given to the constructor or setData, so swapData and deleteData
 * change it in place before redrawing. The other members are helpers that subclasses call from
 * convert to set text, listeners, visibility and images through ImageLoader, and to format amounts
 * in cents as yuan text; most of them skip a null view.
 */
package com.cytalin.mfqd.view.main.adapter.listview.base;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytalin.mfqd.model.image.ImageLoader;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * 自定义ListView适配器的基类 ViewHolder+泛型
 *
 */

public abstract class BaseListViewAdapter<T> extends BaseAdapter {

    protected Context mContext;
    /**
     * This is the caller's list itself, not a copy. When it is null, getCount returns 0 and
     * getItem returns null.
     */
    protected List<T> mDatas;
    /**
     * The layout that BaseListViewHolder.get inflates for each row that has no recycled view.
     */
    protected final int mItemLayoutId;
    protected LayoutInflater mInflater;

    public BaseListViewAdapter(Context context, int itemLayoutId) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mItemLayoutId = itemLayoutId;
    }

    /**
     * Replaces the list reference and redraws. Passing null makes the list show no rows.
     */
    public void setData(List<T> datas) {
        mDatas = datas;
        notifyDataSetChanged();
    }

    public BaseListViewAdapter(Context context, List<T> datas, int itemLayoutId) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mDatas = datas;
        mItemLayoutId = itemLayoutId;
    }

    @Override
    public int getCount() {
        if (mDatas == null) {
            return 0;
        }
        return mDatas.size();
    }

    @Override
    public T getItem(int position) {
        if (mDatas == null) {
            return null;
        }
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the item id, so an item's id changes when items are swapped
        // or deleted.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the holder kept in convertView's tag when the ListView recycles a row, or
        // inflates a new row.
        BaseListViewHolder viewHolder = getViewHolder(position, convertView,
                parent);
        // Positions past the end of a null, empty or shorter list pass null to convert, so convert
        // must accept a null item.
        if (checkList(mDatas) && position < mDatas.size()) {
            convert(viewHolder, getItem(position), position);
        } else {
            convert(viewHolder, null, position);
        }
        return viewHolder.getConvertView();
    }

    /**
     * 不同的界面需要重写此方法，再其中实现界面控件的适配器
     *
     * @param helper
     * @param t
     * @param position
     */
    public abstract void convert(BaseListViewHolder helper, T t, int position);

    private BaseListViewHolder getViewHolder(int position, View convertView,
                                             ViewGroup parent) {
        return BaseListViewHolder.get(mContext, convertView, parent,
                mItemLayoutId, position);
    }

    //以下是一些公共方法
    //监听
    public void setOnClickListener(View view, View.OnClickListener onClickListener) {
        if (view != null) {
            view.setOnClickListener(onClickListener);
        }
    }

    public void goneView(View view) {
        view.setVisibility(View.GONE);
    }

    public void visibleView(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public void loadImage(ImageView view, String url) {
        if (view != null) {
            ImageLoader.loadImage(mContext, view, url);
        }
    }

    public void loadRound10Image(ImageView iv, String url) {
        if (iv != null) {
            ImageLoader.loadRound10Image(mContext, iv, url);
        }
    }

    public void loadRound10Image(ImageView iv, String url, View.OnClickListener onClickListener) {
        if (iv != null) {
            ImageLoader.loadRound10Image(mContext, iv, url);
            iv.setOnClickListener(onClickListener);
        }
    }

    public void loadRound10Image(ImageView iv, int id) {
        if (iv != null) {
            ImageLoader.loadRound10Image(mContext, iv, id);
        }
    }

    public void loadImage(ImageView view, int id) {
        if (view != null) {
            ImageLoader.loadImage(mContext, view, id);
        }
    }

    public void loadRound2Image(ImageView view, String url) {
        if (view != null) {
            ImageLoader.loadRound2Image(mContext, view, url);
        }
    }

    public void loadImage(ImageView view, String url, View.OnClickListener onClickListener) {
        if (view != null) {
            ImageLoader.loadImage(mContext, view, url);
            view.setOnClickListener(onClickListener);
        }
    }

    public void loadCircleImage(ImageView view, String url, View.OnClickListener onClickListener) {
        if (view != null) {
            ImageLoader.loadCircleImage(mContext, view, url);
            view.setOnClickListener(onClickListener);
        }
    }

    public void loadCircleImage(ImageView view, String url) {
        if (view != null) {
            ImageLoader.loadCircleImage(mContext, view, url);
        }
    }

    public Drawable getDrawable(int id) {
        return mContext.getResources().getDrawable(id);
    }

    /**
     * True only for a non-null list with at least one element.
     */
    public boolean checkList(List list) {
        if (list != null && list.size() > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Rejects null, the empty string and the exact texts "null" and "[null]". A blank " " passes,
     * because TextUtils.isEmpty only tests the length.
     */
    public boolean checkString(String str) {
        if (!TextUtils.isEmpty(str)) {
            if (TextUtils.equals("[null]", str)) {
                return false;
            } else if (TextUtils.equals("null", str)) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    public void setImageResource(ImageView view, int id) {
        if (view != null) {
            view.setImageResource(id);
        }
    }

    /**
     * 格式化价格
     *
     * @param cents
     * @return
     */
    public String parsePrice(long cents) {
        // Zero and negative amounts give 免费. Otherwise cents are divided by 100.0 and padded to
        // two decimals, so 1999 gives ¥19.99 and 5 gives ¥0.05.
        if (cents > 0) {
            DecimalFormat df = new DecimalFormat("0.00");//格式化小数，不足的补0
            String price = df.format(cents / 100.0);//返回的是String类型的
            if (cents > 0) {
                return "¥" + price;
            } else {
                return "免费";
            }
        } else {
            return "免费";
        }
    }

    /**
     * Same formatting as parsePrice, but zero and negative amounts give ¥0 instead of 免费.
     */
    public String parsePriceNoFree(long cents) {
        if (cents > 0) {
            DecimalFormat df = new DecimalFormat("0.00");//格式化小数，不足的补0
            String price = df.format(cents / 100.0);//返回的是String类型的
            if (cents > 0) {
                return "¥" + price;
            } else {
                return "¥" + 0;
            }
        } else {
            return "¥" + 0;
        }

    }

    /**
     * Returns the same text as parsePrice for every input.
     */
    public String parsePriceWithFree(long cents) {
        if (cents > 0) {
            DecimalFormat df = new DecimalFormat("0.00");//格式化小数，不足的补0
            String price = df.format(cents / 100.0);//返回的是String类型的
            if (cents > 0) {
                return "¥" + price;
            } else {
                return "免费";
            }
        } else {
            return "免费";
        }
    }

    /**
     * A null array and null entries are skipped, so callers can pass views that findViewById did
     * not find in the row.
     */
    protected void visible(View... views) {
        if (views != null && views.length > 0) {
            for (View view : views) {
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    protected void gone(View... views) {
        if (views != null && views.length > 0) {
            for (View view : views) {
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Converts cents to yuan with two decimals and returns a float, and zero or negative input
     * returns 0. Because cents is a float, cents / 100 keeps the fraction, so 1999 becomes 19.99,
     * is formatted as "19.99" and is parsed back to 19.99f.
     */
    public float getMoneyTwoWeiNumber(float cents) {
        if (cents > 0) {
            // A dot as decimal separator whatever the device locale, as Float.valueOf reads it.
            DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));//格式化小数，不足的补0
            String price = df.format(cents / 100);//返回的是String类型的
            if (cents > 0) {
                return Float.valueOf(price);
            } else {
                return 0;
            }
        } else {
            return 0;
        }
    }

    protected void invisible(View... views) {
        if (views != null && views.length > 0) {
            for (View view : views) {
                if (view != null) {
                    view.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * Concatenating with "" turns a null dis into the visible text "null".
     */
    public void setText(TextView view, String dis) {
        if (view != null) {
            view.setText("" + dis);
        }
    }

    public int getColor(int color) {
        return mContext.getResources().getColor(color);
    }

    /**
     * A null listener keeps any listener already on the view, whereas setOnClickListener above
     * sets whatever it is given.
     */
    public void setText(TextView view, String dis, View.OnClickListener onClickListener) {
        if (view != null) {
            view.setText("" + dis);
            if (onClickListener != null) {
                view.setOnClickListener(onClickListener);
            }
        }
    }

    /**
     * The view must already have layout params, as when it has been added to a parent. The same
     * params object is changed and then set back, so the view lays out again.
     */
    protected void setLayoutParams(int width, int height, View v) {
        ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        v.setLayoutParams(layoutParams);
    }

    /**
     * Both positions must be valid indexes of mDatas, and the swap also changes the caller's list.
     */
    public void swapData(int positionFrom, int positionTo) {
        Collections.swap(mDatas, positionFrom, positionTo);
        notifyDataSetChanged();
    }

    /**
     * Removes by index, since position is an int, and shifts later items up one place; the
     * caller's list loses the item as well.
     */
    public void deleteData(int position) {
        mDatas.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Subclasses use this to skip binding the null items that getView passes for out-of-range
     * positions.
     */
    public boolean checkObject(Object o) {
        if (o != null) {
            return true;
        } else {
            return false;
        }
    }
}
