/*
 * Base list adapter where every row uses the one layout given to the constructor.
 * onCreateViewHolder inflates it into a BaseRecyclerViewHolder, and onBindViewHolder hands each
 * row's holder, item and position to the subclass's convert. setData swaps in the list and
 * refreshes all rows; before that the list is null and getItemCount gives 0. The helpers skip null
 * views, so convert can pass views the layout may lack.
 */
package com.cytalin.mfqd.view.main.adapter.recyclerview.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cytalin.mfqd.model.image.ImageLoader;

import java.util.List;

/**
 * 自定义RecyclerView适配器的基类 ViewHolder+泛型，每项一个mItemLayoutId布局
 */
public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<BaseRecyclerViewHolder> {

    protected Context mContext;
    /**
     * setData stores the caller's list without copying it.
     */
    protected List<T> mDatas;
    /**
     * Final, and viewType is ignored, so all rows share this layout.
     */
    protected final int mItemLayoutId;
    protected LayoutInflater mInflater;

    public BaseRecyclerViewAdapter(Context context, int itemLayoutId) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mItemLayoutId = itemLayoutId;
    }

    public void setData(List<T> datas) {
        mDatas = datas;
        // Rebinds every row. Later changes to the same list show on screen only after another
        // notify call.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (mDatas == null) {
            return 0;
        }
        return mDatas.size();
    }

    @NonNull
    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseRecyclerViewHolder(mInflater.inflate(mItemLayoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRecyclerViewHolder holder, int position) {
        // Binding runs only through convert, so each subclass must set every view it uses.
        convert(holder, mDatas.get(position), position);
    }

    /**
     * 不同的界面需要重写此方法，在其中给每项的控件设置数据
     */
    public abstract void convert(BaseRecyclerViewHolder holder, T t, int position);

    //以下是一些公共方法
    public void setOnClickListener(View view, View.OnClickListener onClickListener) {
        if (view != null) {
            view.setOnClickListener(onClickListener);
        }
    }

    public void loadImage(ImageView view, String url) {
        if (view != null) {
            ImageLoader.loadImage(mContext, view, url);
        }
    }

    public void loadCircleImage(ImageView view, String url) {
        if (view != null) {
            ImageLoader.loadCircleImage(mContext, view, url);
        }
    }

    public boolean checkList(List list) {
        // True only for a non-null list with at least one item.
        return list != null && list.size() > 0;
    }

    public boolean checkObject(Object o) {
        return o != null;
    }

    protected void visible(View... views) {
        // Null entries are skipped, and an empty argument list does nothing.
        for (View view : views) {
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    protected void gone(View... views) {
        for (View view : views) {
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }
    }

    public void setText(TextView view, String dis) {
        if (view != null) {
            view.setText("" + dis);
        }
    }
}
