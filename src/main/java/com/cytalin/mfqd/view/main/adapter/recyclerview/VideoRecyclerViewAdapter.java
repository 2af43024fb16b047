package com.cytalin.mfqd.view.main.adapter.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cytalin.mfqd.R;
import com.cytalin.mfqd.model.bean.entity.TiktokBean;
import com.cytalin.mfqd.view.customview.toolview.dkplayer.OnItemChildClickListener;
import com.cytalin.mfqd.view.customview.toolview.dkplayer.OnItemPlayerClickListener;
import com.cytalin.mfqd.view.customview.toolview.dkplayer.viewcontroller.component.PrepareView;

import java.util.List;

/**
 * 长视频列表: each row has a cover in a player container, where the shared player is put when the
 * row plays, and the title below it.
 */
public class VideoRecyclerViewAdapter extends RecyclerView.Adapter<VideoRecyclerViewAdapter.VideoHolder> {
    private List<TiktokBean> mVideos;
    private Context mContext;
    private OnItemChildClickListener mOnItemChildClickListener;
    private OnItemPlayerClickListener mOnItemClickListener;

    public VideoRecyclerViewAdapter(List<TiktokBean> videos, Context context) {
        mVideos = videos;
        mContext = context;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener onItemChildClickListener) {
        mOnItemChildClickListener = onItemChildClickListener;
    }

    public void setOnItemClickListener(OnItemPlayerClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public VideoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VideoHolder(LayoutInflater.from(mContext).inflate(R.layout.item_video_recycler_view_adapter, parent, false));
    }

    /**
     * A tap on the picture plays the video in the row; a tap on the rest of the row opens it in the
     * detail screen.
     */
    @Override
    public void onBindViewHolder(@NonNull VideoHolder holder, int position) {
        TiktokBean videoBean = mVideos.get(position);
        Glide.with(mContext).load(videoBean.getImg_url())
                .placeholder(android.R.color.black)
                .into(holder.mThumb);
        holder.mTitle.setText(videoBean.getTitle());
        holder.mPlayerContainer.setOnClickListener(v -> mOnItemChildClickListener.onItemChildClick(position));
        holder.itemView.setOnClickListener(v -> mOnItemClickListener.onItemClick(position));
    }

    @Override
    public int getItemCount() {
        return mVideos.size();
    }

    public static class VideoHolder extends RecyclerView.ViewHolder {
        public FrameLayout mPlayerContainer;
        public PrepareView mPrepareView;
        public ImageView mThumb;
        public TextView mTitle;

        VideoHolder(View itemView) {
            super(itemView);
            mPlayerContainer = itemView.findViewById(R.id.player_container);
            mPrepareView = itemView.findViewById(R.id.prepare_view);
            mThumb = mPrepareView.findViewById(R.id.iv_prepare_thumb);
            mTitle = itemView.findViewById(R.id.tv_video_title);
            // The list screen finds the holder of a laid-out row through the tag.
            itemView.setTag(this);
        }
    }
}
