/*
 * Shows a pull-to-refresh list of videos and plays one at a time inline inside the tapped row.
 * initView builds a single shared VideoView with its controller and wires the adapter, scroll and
 * refresh listeners. For position 0 it first shows a cached first page, then requests fresh data.
 * videoList sends a page request with mTime as the cursor, and applyData merges the answer into
 * mVideos, updates the empty view and caches the first page. Taps either move the shared player
 * into the row's container or open the detail screen, and mCurPos tracks the row that holds it,
 * with -1 meaning none.
 */
package com.cytalin.mfqd.view.main.fragment;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.player.VideoViewManager;
import com.cytalin.mfqd.R;
import com.cytalin.mfqd.common.commonutil.DKPlayerUtil;
import com.cytalin.mfqd.common.commonutil.EventUtil;
import com.cytalin.mfqd.common.commonutil.JsonUtil;
import com.cytalin.mfqd.common.commonutil.LoginUtil;
import com.cytalin.mfqd.common.commonutil.SPUtil;
import com.cytalin.mfqd.model.bean.CommonEvent;
import com.cytalin.mfqd.model.bean.CommonExtraData;
import com.cytalin.mfqd.model.bean.entity.TiktokBean;
import com.cytalin.mfqd.model.network.request.VideoListRequestVo;
import com.cytalin.mfqd.model.network.response.VideoListResponseData;
import com.cytalin.mfqd.model.network.response.VideoListResponseVo;
import com.cytalin.mfqd.view.BaseFragment;
import com.cytalin.mfqd.view.customview.toolview.EmptyView;
import com.cytalin.mfqd.view.customview.toolview.dkplayer.OnItemChildClickListener;
import com.cytalin.mfqd.view.customview.toolview.dkplayer.OnItemPlayerClickListener;
import com.cytalin.mfqd.view.customview.toolview.dkplayer.viewcontroller.StandardVideoController;
import com.cytalin.mfqd.view.customview.toolview.dkplayer.viewcontroller.component.CompleteView;
import com.cytalin.mfqd.view.customview.toolview.dkplayer.viewcontroller.component.ErrorView;
import com.cytalin.mfqd.view.customview.toolview.dkplayer.viewcontroller.component.GestureView;
import com.cytalin.mfqd.view.customview.toolview.dkplayer.viewcontroller.component.VodControlView;
import com.cytalin.mfqd.view.main.activity.VideoDetailActivity;
import com.cytalin.mfqd.view.main.adapter.recyclerview.VideoRecyclerViewAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频列表
 * */
public class VideoListFragment extends BaseFragment implements OnItemChildClickListener, OnItemPlayerClickListener {
    @BindView(R.id.recyclerView)
    protected RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    public RefreshLayout mRefreshLayout;
    @BindView(R.id.empty_view)
    public EmptyView empty_view;
    /**
     * Rows shown by the adapter. Later pages are appended here, and the list is cleared in
     * applyData only when the cursor mTime is empty.
     */
    protected List<TiktokBean> mVideos = new ArrayList<>();
    protected VideoRecyclerViewAdapter mAdapter;
    /**
     *  视频播放
     * */
    protected VideoView mVideoView;
    protected CompleteView mCompleteView;
    protected ErrorView mErrorView;
    protected StandardVideoController mController;
    protected LinearLayoutManager mLinearLayoutManager;
    /**
     * 当前播放的位置
     */
    protected int mCurPos = -1;
    /**
     * 上次播放的位置
     */
    protected int mLastPos = mCurPos;
    /**
     * 竖屏时跟随的容器
     * */
    FrameLayout mPlayerContainer;
    private VodControlView mVodControlView;
    /**
     * Paging cursor. It is empty for the first page and otherwise holds the time of the last
     * loaded video. applyData checks for emptiness to choose between replacing and extending the
     * list.
     */
    private String mTime = "";
    private boolean canRequest = true;
    /**
     * true表示数据已全部加载
     * */
    private boolean is_all;

    @Override
    protected View getContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_video_list, container, false);
    }

    @Override
    protected void initView() {
        // The player is built first, so mVideoView is non-null by the time the detach listener
        // compares rows against it.
        initVideoView();
        mLinearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mAdapter = new VideoRecyclerViewAdapter(mVideos,mContext);
        mAdapter.setOnItemChildClickListener(this);
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(mAdapter);

        mRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // The shared player sits at index 0 of one row's player_container. Only the detach
                // of that row releases it, and not while in full screen.
                FrameLayout playerContainer = view.findViewById(R.id.player_container);
                View v = playerContainer.getChildAt(0);
                if (v != null && v == mVideoView && !mVideoView.isFullScreen()) {
                    releaseVideoView();
                }
            }
        });

        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Prefetch runs when fewer than 6 rows remain after the last visible one. Example:
                // with 20 videos and the last visible index at 15, 20 - 15 = 5 < 6. The next page
                // is then requested with the last video's time as the cursor, unless is_all is set
                // or a request is already pending.
                int end = mLinearLayoutManager.findLastVisibleItemPosition();
                if (checkList(mVideos)) {
                    if (mVideos.size() - end < 6) {
                        if (!is_all) {
                            if (canRequest) {
                                mTime = mVideos.get(mVideos.size() - 1).getTime();
                                videoList();
                            }
                        }
                    }
                }
            }
        });

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            // The refresh layout's own load-more does nothing here; paging is driven by the scroll
            // listener above.
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // An empty cursor means the first page, so the list is replaced. The refresh goes
                // out even while a next page is pending; that page's answer is then dropped.
                mTime = "";
                canRequest = true;
                videoList();
            }
        });

//      加载缓存
        if (getArguments().getInt("position") == 0) {
            // Holds the raw first-page response that applyData saved. It fills the list before the
            // network answers. Because mTime is still empty, the request below then replaces those
            // rows, and applyData has already set canRequest back to true so that request goes
            // out.
            String responseString = (String) SPUtil.get("sp_video_list_first_page", "");
            if (checkString(responseString)) {
                VideoListResponseVo responseVo = JsonUtil.json2bean(responseString,
                        VideoListResponseVo.class);
                if (checkObject(responseVo)) {
                    setNeedShowProgress(false);
                    applyData(responseVo);
                }
            }
        }
        videoList();
    }

    protected void initVideoView() {
        // One VideoView serves the whole list and is moved between rows. On idle it is detached
        // and mCurPos is reset to -1, so tapping the same row again starts it anew instead of
        // being ignored by playInList.
        mVideoView = new VideoView<>(getActivity());
        mVideoView.setOnStateChangeListener(new VideoView.SimpleOnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                if (playState == VideoView.STATE_IDLE) {
                    DKPlayerUtil.removeViewFormParent(mVideoView);
                    mLastPos = mCurPos;
                    mCurPos = -1;
                }
            }
        });
        //创建控制器
        mController = new StandardVideoController(getActivity());
        //错误界面
        mErrorView = new ErrorView(getActivity());
        mController.addControlComponent(mErrorView);
        //播放结束界面
        mCompleteView = new CompleteView(getActivity());
        mController.addControlComponent(mCompleteView);
        //顶部栏和底部栏，播放，暂停和全屏控件
        mVodControlView = new VodControlView(getActivity());
        mController.addControlComponent(mVodControlView);
        //滑动调节亮度，音量，进度条控件
        mController.addControlComponent(new GestureView(getActivity()));
        //根据是否为竖屏自动进入/退出全屏
        mController.setEnableOrientation(true);
        mVideoView.setVideoController(mController);
    }

    private void videoList() {
        // canRequest stays false until applyData runs, so scroll events cannot queue duplicate
        // page requests. An answer for a cursor that a refresh has since reset is dropped.
        if (canRequest) {
            canRequest = false;
            String time = mTime;
            // Both branches build the same request, 20 items per page filtered by the videoId
            // argument. Only the endpoint and network call differ by login state.
            if (LoginUtil.isLogin(mContext, false)) {
                VideoListRequestVo requestVo = new VideoListRequestVo(mContext);
                requestVo.setIs_collect(0);
                requestVo.setPage_size(20);
                requestVo.setTime(mTime);
                requestVo.setV_type_id(getArguments().getInt("videoId"));
                requestData("receive/vod/list", getNetWorkManager().videoListLogined(getRequestBody(requestVo)),
                        response -> {
                            // Example: a request with cursor T is in flight when the user
                            // refreshes. mTime becomes empty, the snapshot T no longer matches,
                            // and that late page is not merged into the refreshed list.
                            if (TextUtils.equals(time, mTime)) applyData(response);
                        });
            } else {
                VideoListRequestVo requestVo = new VideoListRequestVo(mContext);
                requestVo.setIs_collect(0);
                requestVo.setPage_size(20);
                requestVo.setTime(mTime);
                requestVo.setV_type_id(getArguments().getInt("videoId"));
                requestData("vod/list", getNetWorkManager().videoList(getRequestBody(requestVo)),
                        response -> {
                            if (TextUtils.equals(time, mTime)) applyData(response);
                        });
            }
        }
    }

    private void applyData(Object response) {
        // Runs for cached and network answers alike. It ends both indicators and reopens requests
        // before parsing, so an unparseable answer still lets the next scroll or refresh try
        // again.
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
        canRequest = true;
        VideoListResponseVo responseVo = JsonUtil.response2Bean(response, VideoListResponseVo.class);
        if (checkObject(responseVo)) {
            String data = responseVo.getData();
            if (checkString(data)) {
                VideoListResponseData responseData = JsonUtil.responseData2Bean(data, VideoListResponseData.class);
                if (checkObject(responseData)) {
                    is_all = responseData.isIs_all();
                    // Marks the footer as exhausted. The stored is_all also stops the scroll
                    // prefetch until a later answer resets it.
                    if (is_all) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    List<TiktokBean> list = responseData.getList();
                    // An empty cursor means this answer is a first page, so it replaces the rows
                    // instead of adding to them.
                    if ("".equals(mTime)) {
                        mVideos.clear();
                    }
                    mVideos.addAll(list);
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
        // The empty view depends on the whole list, so an empty or failed later page keeps earlier
        // rows visible.
        if (checkList(mVideos)) {
            gone(empty_view);
        } else {
            visible(empty_view);
        }

        // Only the first tab's first page is cached, and only when it produced rows. This is the
        // same key that initView reads back.
        if (getArguments().getInt("position") == 0 && "".equals(mTime)) {
            if (checkList(mVideos)) {
                SPUtil.put("sp_video_list_first_page", JsonUtil.bean2json(response));
            }
        }
    }

    /**
     * A click on a child inside a row plays the video inline. A click on the whole row goes to
     * onItemClick and opens the detail screen.
     */
    @Override
    public void onItemChildClick(int position) {
        playInList(position);
    }

    /**
     * Starts the tapped video inline unless it is already the playing row. It then opens
     * VideoDetailActivity with the video in the extras and a shared-element transition from the
     * row's player container named videoView_container. If the row is not laid out, no activity
     * opens.
     */
    private void playInDetail(int position) {
        if (mCurPos != position) {
            applyVideoData(position);
        }
        CommonExtraData commonData = new CommonExtraData();
        commonData.setFirstObj(mVideos.get(position));
        View itemView = mLinearLayoutManager.findViewByPosition(position);
        if (itemView == null) return;
        VideoRecyclerViewAdapter.VideoHolder viewHolder = (VideoRecyclerViewAdapter.VideoHolder) itemView.getTag();
        Intent detailIntent = new Intent(mContext, VideoDetailActivity.class);
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                getActivity(), viewHolder.mPlayerContainer, "videoView_container");
        Bundle bundle = new Bundle();
        bundle.putSerializable("jump_commondata", commonData);
        detailIntent.putExtras(bundle);
        startActivity(detailIntent, options.toBundle());
        EventUtil.sendEvent("VodControlView_hide_title");
    }

    protected void playInList(int position) {
        // Tapping the row that already holds the player does nothing; any other row takes the
        // player over.
        if (mCurPos == position) return;
        applyVideoData(position);
    }

    private void applyVideoData(int position) {
        // mCurPos != -1 means the player is attached to some row, so that playback is released
        // before switching.
        if (mCurPos != -1) {
            releaseVideoView();
        }
        TiktokBean videoBean = mVideos.get(position);
        mVideoView.setUrl(videoBean.getVurl());
        View itemView = mLinearLayoutManager.findViewByPosition(position);
        // If the row is off screen, only the URL is set, nothing starts, and mCurPos stays -1.
        if (itemView == null) return;
        VideoRecyclerViewAdapter.VideoHolder viewHolder = (VideoRecyclerViewAdapter.VideoHolder) itemView.getTag();
        mVodControlView.setData(videoBean);
        // The row's prepare view joins the controller. The player is then detached from its old
        // parent and placed at index 0 of this row's container, the index the detach listener
        // checks.
        mController.addControlComponent(viewHolder.mPrepareView, true);
        DKPlayerUtil.removeViewFormParent(mVideoView);
        viewHolder.mPlayerContainer.addView(mVideoView, 0);
        mPlayerContainer = viewHolder.mPlayerContainer;
        VideoViewManager.instance().add(mVideoView, "video_list");
        mVideoView.start();
        // mCurPos is set only after start, so it names the row that now owns the player.
        mCurPos = position;
    }

    /**
     * Stops playback, leaves full screen and requests portrait if another orientation is set. It
     * then clears mCurPos, so the next tap on any row starts fresh.
     */
    private void releaseVideoView() {
        mVideoView.release();
        if (mVideoView.isFullScreen()) {
            mVideoView.stopFullScreen();
        }
        if (getActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        mCurPos = -1;
    }

    /**
     * Pause and resume follow the fragment lifecycle. checkObject skips them if the player has not
     * been created.
     */
    private void pauseVideoView() {
        if (checkObject(mVideoView)) {
            mVideoView.pause();
        }
    }

    private void resumeVideoView() {
        if (checkObject(mVideoView)) {
            mVideoView.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        pauseVideoView();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeVideoView();
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onReceiveEvent(CommonEvent commonEvent) {
        if (checkObject(commonEvent)) {
            if (checkObject(commonEvent.getData())) {
                if (commonEvent.getData() instanceof String) {
                    String action = (String) commonEvent.getData();
                    switch (action) {
                        case "VideoListFragment_addVideoViewToContainer":
                            DKPlayerUtil.removeViewFormParent(mVideoView);
                            mPlayerContainer.addView(mVideoView, 0);
                            break;

                        case "VideoListFragment_releaseVideoView":
                            releaseVideoView();
                            break;
                    }
                }
            }
        }
    }

    @Override
    protected boolean isNeedNetwork() {
        return true;
    }

    @Override
    public void onItemClick(int position) {
        playInDetail(position);
    }
}
