/*
 * Shows a two-column grid of videos fetched page by page with a time cursor, using the logged-in
 * or anonymous list request depending on login state. mTime is the cursor: an empty string asks
 * for the first page and makes the answer replace the list. Otherwise it is the time of the last
 * loaded item, and the answer is appended. Pull-to-refresh, login and logout reset the cursor, and
 * scrolling near the end requests the next page until the server reports is_all. canRequest keeps
 * list requests from overlapping, and an empty view is shown whenever the list is empty after a
 * response.
 */
package com.cytalin.mfqd.view.main.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cytalin.mfqd.R;
import com.cytalin.mfqd.common.commonutil.JsonUtil;
import com.cytalin.mfqd.common.commonutil.LoginUtil;
import com.cytalin.mfqd.model.bean.CommonEvent;
import com.cytalin.mfqd.model.bean.entity.TiktokBean;
import com.cytalin.mfqd.model.network.request.VideoListRequestVo;
import com.cytalin.mfqd.model.network.response.VideoListResponseData;
import com.cytalin.mfqd.model.network.response.VideoListResponseVo;
import com.cytalin.mfqd.view.BaseFragment;
import com.cytalin.mfqd.view.customview.toolview.EmptyView;
import com.cytalin.mfqd.view.main.adapter.recyclerview.TiktokListAdapter;
import com.cytalin.mfqd.view.main.adapter.recyclerview.base.SpacesItemDecoration;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

//抖音精选
public class TiktokListFragment extends BaseFragment {

    @BindView(R.id.refreshLayout)
    public RefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;
    private TiktokListAdapter mAdapter;
    private GridLayoutManager mGridLayoutManager;
    /**
     * Backs the adapter and is cleared only when a first-page answer arrives.
     */
    private ArrayList<TiktokBean> mDataList = new ArrayList<>();
    /**
     * Page cursor, where "" means the first page.
     */
    private String mTime = "";
    /**
     * Set from each parsed response; while true, scrolling stops requesting pages.
     */
    private boolean is_all;
    @BindView((R.id.empty_view))
    public EmptyView empty_view;
    private boolean canRequest = true;

    @Override
    protected boolean isNeedNetwork() {
        return true;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected View getContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_tiktok_list, container, false);
    }

    @Override
    protected void initView() {
        initList();
        initAutoRefresh();
        controlProgressShow();
    }

    private void initAutoRefresh() {
        // Checked on every scroll state change, not on each scrolled pixel. The next page is
        // requested when fewer than 6 items remain past the last visible one. For example, with 20
        // items and last visible position 15, 20 - 15 = 5 < 6, so mTime becomes the time of item
        // 19 and videoList runs.
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                int lastVisibleItem = mGridLayoutManager.findLastVisibleItemPosition();
                if (checkList(mDataList)) {
                    int totalCount = mDataList.size();
                    if (totalCount - lastVisibleItem < 6) {
                        if (!is_all && canRequest) {
                            mTime = mDataList.get(mDataList.size() - 1).getTime();
                            videoList();
                        }
                    }
                }
            }
        });
    }

    private void initList() {
        mAdapter = new TiktokListAdapter(mContext, R.layout.item_tiktok_list);
        mGridLayoutManager = new GridLayoutManager(mContext, 2);
        mRecyclerView.setLayoutManager(mGridLayoutManager);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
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
        // The first load goes out with mTime still "".
        videoList();
    }

    private void videoList() {
        // canRequest allows only one list request at a time (but a refresh). It is reset in
        // applyData when a response arrives. An answer for a cursor that a refresh has since
        // reset is dropped.
        if (canRequest) {
            canRequest = false;
            // The cursor as sent is captured here for the comparison in the response handlers
            // below.
            String time = mTime;
            if (LoginUtil.isLogin(mContext, false)) {
                // Both branches build the same request (is_collect 0, page size 20, v_type_id 6,
                // the current cursor) and differ only in the endpoint.
                VideoListRequestVo videoListRequestVo = new VideoListRequestVo(mContext);
                videoListRequestVo.setIs_collect(0);
                videoListRequestVo.setPage_size(20);
                videoListRequestVo.setTime(mTime);
                videoListRequestVo.setV_type_id(6);
                requestData("receive/vod/list", getNetWorkManager().videoListLogined(getRequestBody(videoListRequestVo)), response -> {
                    if (TextUtils.equals(time, mTime)) applyData(response);
                });
            } else {
                VideoListRequestVo videoListRequestVo = new VideoListRequestVo(mContext);
                videoListRequestVo.setIs_collect(0);
                videoListRequestVo.setPage_size(20);
                videoListRequestVo.setTime(mTime);
                videoListRequestVo.setV_type_id(6);
                requestData("vod/list", getNetWorkManager().videoList(getRequestBody(videoListRequestVo)), response -> {
                    if (TextUtils.equals(time, mTime)) applyData(response);
                });
            }
        }
    }

    private void applyData(Object data) {
        // Both indicators are stopped and the gate reopened before parsing, so a response that
        // fails to parse still lets the next request go out.
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishRefresh();
        canRequest = true;
        VideoListResponseVo videoListResponseVo = JsonUtil.response2Bean(data, VideoListResponseVo.class);
        if (checkObject(videoListResponseVo)) {
            String result = videoListResponseVo.getData();
            if (checkString(result)) {
                VideoListResponseData videoListResponseData = JsonUtil.responseData2Bean(result, VideoListResponseData.class);
                if (checkObject(videoListResponseData)) {
                    is_all = videoListResponseData.isIs_all();
                    //加载更多结束
                    if (is_all) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    List<TiktokBean> list = videoListResponseData.getList();
                    //下拉刷新要刷新数据
                    if ("".equals(mTime)) {
                        mDataList.clear();
                    }
                    mDataList.addAll(list);
                    mAdapter.setData(mDataList, true);
                }
            }
        }
        // Evaluated even when parsing failed, so a failed first load shows the empty view.
        if (checkList(mDataList))
            gone(empty_view);
        else
            visible(empty_view);
    }

    @Override
    protected void onReceiveEvent(CommonEvent event) {
        if (checkObject(event)) {
            if (checkObject(event.getData())) {
                if (event.getData() instanceof String) {
                    String data = (String) event.getData();
                    switch (data) {
                        case "TiktokList_notifyDataSetChanged":
                            // Redraws the items from the existing list without fetching anything.
                            mAdapter.notifyDataSetChanged();
                            break;
                        case "myself_login_success":
                        case "myself_login_out":
                            // Login state picks the endpoint, so the list is reloaded from the
                            // first page.
                            mTime = "";
                            videoList();
                            break;
                    }
                }
            }
        }
    }
}
