/*
 * Shows the user's collected videos in a two-column grid. videoList fetches pages of 20 with
 * is_collect 2 and mTime as the cursor, and applyData merges each answer into mDataList. The first
 * page is requested from initList. Later pages come from the scroll listener, not from load-more,
 * whose handler is empty. canRequest keeps at most one page request in flight, and a refresh
 * overrides it. A String event can ask the grid to redraw, and finish clears a static list held on
 * TiktokListAdapter.
 */
package com.cytalin.mfqd.view.main.activity;

import android.text.TextUtils;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cytalin.mfqd.R;
import com.cytalin.mfqd.common.commonutil.JsonUtil;
import com.cytalin.mfqd.model.bean.CommonEvent;
import com.cytalin.mfqd.model.bean.entity.TiktokBean;
import com.cytalin.mfqd.model.network.request.VideoListRequestVo;
import com.cytalin.mfqd.model.network.response.VideoListResponseData;
import com.cytalin.mfqd.model.network.response.VideoListResponseVo;
import com.cytalin.mfqd.view.BaseActivity;
import com.cytalin.mfqd.view.customview.toolview.EmptyView;
import com.cytalin.mfqd.view.main.adapter.recyclerview.TiktokListAdapter;
import com.cytalin.mfqd.view.main.adapter.recyclerview.base.SpacesItemDecoration;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏
 */
public class MyShouCangActivity extends BaseActivity {

    @BindView(R.id.refreshLayout)
    public RefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.empty_view)
    public EmptyView empty_view;

    private TiktokListAdapter mAdapter;
    /**
     * Rows shown by the grid; the scroll listener reads its size and its last item's time to
     * decide on and build the next request.
     */
    private ArrayList<TiktokBean> mDataList = new ArrayList<>();
    /**
     * Empty means the next answer replaces mDataList; otherwise it is the time of the last loaded
     * item.
     */
    private String mTime = "";
    /**
     * Set from each answer; once true, the scroll listener stops asking for pages.
     */
    private boolean is_all;
    /**
     * Allows only one list request at a time (but a refresh). videoList clears it and applyData sets it back.
     */
    private boolean canRequest = true;

    /**
     * Kept as a field so the scroll listener can ask it for the last visible position.
     */
    private GridLayoutManager mGridLayoutManager;

    @Override
    protected boolean isNeedPresenter() {
        return true;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_shou_cang;
    }

    @Override
    protected int getTitleResId() {
        return R.string.myshoucangactivity_title;
    }

    @Override
    protected void initView() {
        initList();
        // Must follow initList, since the listener reads mGridLayoutManager, which initList
        // creates.
        initAutoRefresh();
    }

    /**
     * 底部自动更新
     */
    private void initAutoRefresh() {
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //获取最后一个可见item的position
                int lastposition = mGridLayoutManager.findLastVisibleItemPosition();
                // Fetches ahead when fewer than six items remain past the last visible one, e.g.
                // 20 rows with position 15 visible gives 5 and sends a request, while position 14
                // gives 6 and does not. This only runs on scroll state changes.
                if (checkList(mDataList) && mDataList.size() - lastposition < 6 && !is_all && canRequest) {
                    mTime = mDataList.get(mDataList.size() - 1).getTime();
                    videoList();
                }
            }
        });
    }

    /**
     * 初始化列表
     */
    private void initList() {
        empty_view.setReloadText("暂无收藏");
        mAdapter = new TiktokListAdapter(this, R.layout.item_tiktok_list);
        // Two columns; the grid's positions match mDataList indexes, which the scroll check relies
        // on.
        mGridLayoutManager = new GridLayoutManager(this, 2);
        mRecyclerView.setLayoutManager(mGridLayoutManager);

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mTime = "";
                // A refresh goes out even while a next page is pending; that page's answer is then
                // dropped in videoList.
                canRequest = true;
                videoList();
            }
        });

        SpacesItemDecoration spacesItemDecoration = new SpacesItemDecoration(5);
        mRecyclerView.addItemDecoration(spacesItemDecoration);

        mRecyclerView.setAdapter(mAdapter);

        // First fetch, with mTime still empty, so the answer fills an empty list.
        videoList();
    }

    /**
     * 视频列表
     */
    private void videoList() {
        if (canRequest) {
            canRequest = false;
            VideoListRequestVo videoListRequestVo = new VideoListRequestVo(this);
            // Page size 20 is larger than the six-item lead the scroll check uses, so a page
            // arrives before the user reaches the end.
            videoListRequestVo.setIs_collect(2);
            videoListRequestVo.setPage_size(20);
            videoListRequestVo.setTime(mTime);
            // An answer for a cursor that a refresh has since reset is dropped.
            String time = mTime;
            requestData("receive/vod/list", getNetWorkManager().videoListLogined(getRequestBody(videoListRequestVo)),
                    o -> {
                        if (TextUtils.equals(time, mTime)) applyData(o);
                    });
        }
    }

    /**
     * 收藏列表返回
     */
    private void applyData(Object response) {
        // Indicators and canRequest are reset before parsing, so an answer that fails to parse
        // still lets the next request go out.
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
                    if (is_all) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    List<TiktokBean> list = responseData.getList();
                    // A reset cursor marks a first page or a refresh, whose rows replace the old
                    // ones.
                    if (mTime == "") {
                        mDataList.clear();
                    }
                    mDataList.addAll(list);
                    mAdapter.setData(mDataList, false);
                }
            }
        }
        // Runs whether or not parsing worked, so the 暂无收藏 view follows the current rows.
        if (checkList(mDataList)) {
            gone(empty_view);
        } else {
            visible(empty_view);
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void finish() {
        // The adapter keeps this list in a static field, which outlives the activity; it is reset
        // before the normal finish.
        TiktokListAdapter.sShouCangTiktokBeans = null;
        super.finish();
    }

    @Override
    protected void onReceiveEvent(CommonEvent event) {
        // Only String payloads are handled; any other data, or an unknown message, is ignored.
        if (checkObject(event) && checkObject(event.getData()) && event.getData() instanceof String) {
            String message = (String) event.getData();
            switch (message) {
                case "TiktokList_notifyDataSetChanged":
                    // Redraws the grid from the adapter's current data without a new request.
                    mAdapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }
    }
}
