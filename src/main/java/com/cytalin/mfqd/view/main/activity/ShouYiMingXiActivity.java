/*
 * Shows the user's coin figures and a paged list of earning records. initView sets up the list and
 * asks for the first batch. onResume fills the balance texts from LoginUtil each time the screen
 * comes back to the front. Pull-to-refresh and load-more both go through loadHomeData, and
 * recordHomeData either replaces or extends mDataList depending on mPage. The empty view follows
 * whatever the list holds after each reply.
 */
package com.cytalin.mfqd.view.main.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cytalin.mfqd.R;
import com.cytalin.mfqd.common.commonutil.JsonUtil;
import com.cytalin.mfqd.common.commonutil.LoginUtil;
import com.cytalin.mfqd.common.commonutil.NumberUtil;
import com.cytalin.mfqd.common.customutil.JumpUtil;
import com.cytalin.mfqd.model.bean.entity.RecordData;
import com.cytalin.mfqd.model.network.request.OnlyPageIndexRequestVo;
import com.cytalin.mfqd.model.network.response.OnlyStringResponseVo;
import com.cytalin.mfqd.model.network.response.RecordListResponseData;
import com.cytalin.mfqd.view.BaseActivity;
import com.cytalin.mfqd.view.customview.custom.ShareDialog;
import com.cytalin.mfqd.view.customview.toolview.EmptyView;
import com.cytalin.mfqd.view.main.adapter.recyclerview.ShouYiMingXiAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class ShouYiMingXiActivity extends BaseActivity {
    @BindView(R.id.tv_coin)
    TextView mTvCoin;
    @BindView(R.id.tv_rmb)
    TextView mTvRmb;
    @BindView(R.id.tv_today_coin)
    TextView mTvTodayCoin;
    @BindView(R.id.tv_leiji_coin)
    TextView mTvLeijiCoin;
    @BindView(R.id.tv_leiji_rmb)
    TextView mTvLeijiRmb;

    @BindView(R.id.refreshLayout)
    public RefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;

    private ArrayList<RecordData> mDataList = new ArrayList<>();
    private ShouYiMingXiAdapter mAdapter;
    /**
     * Holds 0 for a fresh load, or the id of the last record shown when more is being loaded;
     * recordHomeData clears the list only when it is 0.
     */
    private int mPage = 0;
    /**
     * Set from each reply, but only read inside recordHomeData.
     */
    private boolean is_all;

    @BindView(R.id.empty_view)
    EmptyView empty_view;

    @Override
    protected boolean isNeedPresenter() {
        return true;
    }

    @Override
    protected boolean isInitImmersionBar() {
        return true;
    }

    @Override
    protected int getTitleResId() {
        return R.string.shouyimingxiactivity_title;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_shou_yi_ming_xi;
    }

    @Override
    protected void initView() {
        initList();
        loadHomeData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not just once, so the balances stay current after returning from
        // other screens such as withdrawal.
        initUserData();
    }

    private void initUserData() {
        setText(mTvCoin, LoginUtil.getCurrentCount() + "");
        // The coin figure is shown raw above, and here as its money value through
        // NumberUtil.coin2RMB.
        setText(mTvRmb, "约" + NumberUtil.coin2RMB(LoginUtil.getCurrentCount()) + "元");
        setText(mTvTodayCoin, LoginUtil.getDayCount() + "");
        setText(mTvLeijiCoin, LoginUtil.getTotalCount() + "");
        setText(mTvLeijiRmb, "累计赚取" + NumberUtil.coin2RMB(LoginUtil.getTotalCount()) + "元，晒一下");
    }

    private void initList() {
        empty_view.setReloadText(getResources().getString(R.string.zanwujilu));
        mAdapter = new ShouYiMingXiAdapter(this, R.layout.item_shouyimingxi);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The paging key is the id of the last loaded record, not a page number, so the
                // next request continues after that record. With no record yet, the first batch is
                // asked for again.
                if (checkList(mDataList))
                    mPage = mDataList.get(mDataList.size() - 1).getId();
                loadHomeData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts from 0, so the reply replaces the list instead of being
                // appended.
                mPage = 0;
                loadHomeData();
            }
        });
    }

    private void loadHomeData() {
        OnlyPageIndexRequestVo vo = new OnlyPageIndexRequestVo();
        vo.setIndex(mPage);
        requestData("user/inc_detail", getNetWorkManager().inc_detail(getRequestBody(vo)), this::recordHomeData);
    }

    private void recordHomeData(Object response) {
        // Both spinners are stopped first, so neither keeps running when the reply cannot be
        // parsed or has no data.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        OnlyStringResponseVo responseVo = JsonUtil.response2Bean(response, OnlyStringResponseVo.class);
        if (checkObject(responseVo)) {
            String data = responseVo.getData();
            if (checkString(data)) {
                RecordListResponseData responseData = JsonUtil.responseData2Bean(data, RecordListResponseData.class);
                if (checkObject(responseData)) {
                    is_all = responseData.isIs_all();
                    if (is_all) {
                        // Once the server reports everything has been sent, load-more is switched
                        // to its no-more-data state.
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    // Example: after a refresh mPage is 0 and the old rows are dropped. After a
                    // load-more past record 42, mPage is 42 and the new rows are added after the
                    // old ones.
                    if (mPage == 0) {
                        mDataList.clear();
                    }

                    List<RecordData> list = responseData.getList();
                    if (checkList(list)) {
                        mDataList.addAll(list);
                    }
                    // The whole list is passed to the adapter again after each reply, not only the
                    // new rows.
                    mAdapter.setData(mDataList);
                }
            }
        }
        // Runs even when parsing failed, so a failed first load leaves the empty view showing.
        refreshEmptyView();
    }

    private void refreshEmptyView() {
        if (checkList(mDataList)) {
            gone(empty_view);
        } else {
            visible(empty_view);
        }
    }

    @OnClick({R.id.ll_tixian, R.id.ll_leiji})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ll_tixian:
                JumpUtil.startTiXianActivity(this);
                break;
            case R.id.ll_leiji:
                // Sharing only goes ahead when LoginUtil.isLogin passes. The link carries the
                // user's own code from LoginUtil.getCode().
                if (LoginUtil.isLogin(this, true)) {
                    new ShareDialog(this).
                            shareUrl(
                                    getString(R.string.share_title),
                                    getString(R.string.share_desc),
                                    "http://www.share.example/reg/index.html?code=" + LoginUtil.getCode(),
                                    ""
                            ).show();
                }
                break;
        }
    }
}
