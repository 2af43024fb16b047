/*
 * Shows a paged list of friend records under a header of friend and coin counts. initView sets up
 * the list and its refresh listeners, sends the first request, then fills the header from
 * LoginUtil. Each request sends mTime as a cursor: when it is empty the response replaces
 * mDataList, and otherwise the response is appended. Every response closes both the refresh and
 * load-more indicators and updates the empty view. An is_all answer from the server stops further
 * load-more.
 */
package com.cytalin.mfqd.view.main.activity;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cytalin.mfqd.R;
import com.cytalin.mfqd.common.commonutil.JsonUtil;
import com.cytalin.mfqd.common.commonutil.LoginUtil;
import com.cytalin.mfqd.model.bean.entity.RecordData;
import com.cytalin.mfqd.model.network.request.OnlyPageIndexRequestVo;
import com.cytalin.mfqd.model.network.response.OnlyStringResponseVo;
import com.cytalin.mfqd.model.network.response.RecordListResponseData;
import com.cytalin.mfqd.view.BaseActivity;
import com.cytalin.mfqd.view.customview.toolview.EmptyView;
import com.cytalin.mfqd.view.main.adapter.recyclerview.MyHaoYouAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的好友
 */
public class MyHaoYouActivity extends BaseActivity {

    @BindView(R.id.empty_view)
    EmptyView empty_view;

    @BindView(R.id.tv_total_haoyou)
    TextView mTvTotalHaoyou;
    @BindView(R.id.ll_tixian)
    LinearLayout mLlTixian;
    @BindView(R.id.tv_today_coin)
    TextView mTvTodayCoin;
    @BindView(R.id.tv_leiji_coin)
    TextView mTvLeijiCoin;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Bound to the RecyclerView in initList; the loadHomeData callback pushes mDataList into it,
     * so initList must run before any response arrives.
     */
    private MyHaoYouAdapter mAdapter;
    /**
     * Paging cursor sent as the request's time: empty asks for the first page and makes the
     * response replace the list; otherwise it holds the time of the last loaded item and the
     * results are appended.
     */
    private String mTime = "";
    private ArrayList<RecordData> mDataList = new ArrayList<>();
    /**
     * Last is_all flag from the server; true also puts the refresh layout into its no-more-data
     * state.
     */
    private boolean is_all;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_hao_you;
    }

    @Override
    protected int getTitleResId() {
        return R.string.myhaoyouactivity_title;
    }

    @Override
    protected void initView() {
        // initList runs first so the adapter and refresh listener exist before the loadHomeData
        // callback uses them; initUserData does not wait for the request.
        initList();
        loadHomeData();
        initUserData();
    }

    /**
     * 初始化用户数据
     */
    private void initUserData() {
        // These header counts come from LoginUtil, not from the user/m_list response, so refresh
        // and load-more leave them unchanged.
        setText(mTvTotalHaoyou, LoginUtil.getMembers() + "人");
        setText(mTvTodayCoin, LoginUtil.getMDayCount() + "");
        setText(mTvLeijiCoin, LoginUtil.getMTotalCount() + "");
    }

    /**
     * 初始化列表
     */
    private void initList() {

        empty_view.setReloadText("暂无好友");

        mAdapter = new MyHaoYouAdapter(this, R.layout.item_my_haoyou);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more sends the time of the last item as the cursor, and the results are
                // appended after it. With no item yet, the first page is asked for again.
                if (checkList(mDataList))
                    mTime = mDataList.get(mDataList.size() - 1).getTime();
                loadHomeData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing the cursor makes the callback clear mDataList before it adds the first
                // page.
                mTime = "";
                loadHomeData();
            }
        });

    }

    /**
     * 刷新列表空视图状态
     */
    private void refreshEmptyView() {
        // Runs after every response, even one that fails to parse, so an empty or unparsed first
        // load shows the 暂无好友 text set in initList.
        if (checkList(mDataList)) {
            gone(empty_view);
        } else {
            visible(empty_view);
        }
    }

    /**
     * 好友列表数据
     */
    private void loadHomeData() {
        OnlyPageIndexRequestVo onlyPageIndexRequestVo = new OnlyPageIndexRequestVo();
        onlyPageIndexRequestVo.setTime(mTime);
        requestData("user/m_list", getNetWorkManager().m_list(getRequestBody(onlyPageIndexRequestVo)),
                o -> {
                    // Both indicators are closed because one callback serves refresh, load-more
                    // and the first load, and it cannot tell which one started it.
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                    OnlyStringResponseVo responseVo = JsonUtil.response2Bean(o, OnlyStringResponseVo.class);
                    if (checkObject(responseVo)) {
                        String data = responseVo.getData();
                        if (checkString(data)) {
                            RecordListResponseData responseData = JsonUtil.responseData2Bean(data, RecordListResponseData.class);
                            if (checkObject(responseData)) {
                                is_all = responseData.isIs_all();
                                if (is_all) {
                                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                                }
                                // An empty cursor means a first page or a refresh, so old rows are
                                // dropped; e.g. with 30 rows loaded, a refresh that returns 10
                                // leaves 10.
                                if (!checkString(mTime)) {
                                    mDataList.clear();
                                }
                                List<RecordData> list = responseData.getList();
                                // A null or empty page leaves the rows as they are but still hands
                                // the list to the adapter.
                                if (checkList(list)) {
                                    mDataList.addAll(list);
                                }
                                mAdapter.setData(mDataList);
                            }
                        }
                    }
                    refreshEmptyView();
                });
    }

    @Override
    protected boolean isNeedPresenter() {
        return true;
    }

    @Override
    protected boolean isInitImmersionBar() {
        return true;
    }
}
