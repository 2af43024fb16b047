/*
 * Shows a paged list of records fetched from "user/mn_record" in a RecyclerView with
 * pull-to-refresh and load-more. initView sets up the list and adapter, then issues the first
 * request. A refresh resets mPage to 0, and a load-more sets mPage to the id of the last record.
 * Every response stops both refresh indicators, then replaces or extends mDataList, which the
 * adapter is handed each time. It also flags the end of the data when the server reports is_all
 * and shows or hides the empty view.
 */
package com.cytalin.mfqd.view.main.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cytalin.mfqd.R;
import com.cytalin.mfqd.common.commonutil.JsonUtil;
import com.cytalin.mfqd.model.bean.entity.RecordData;
import com.cytalin.mfqd.model.network.request.OnlyPageIndexRequestVo;
import com.cytalin.mfqd.model.network.response.OnlyStringResponseVo;
import com.cytalin.mfqd.model.network.response.RecordListResponseData;
import com.cytalin.mfqd.view.BaseActivity;
import com.cytalin.mfqd.view.customview.toolview.EmptyView;
import com.cytalin.mfqd.view.main.adapter.recyclerview.TiXianJiLuAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class TiXianJiLUActivity extends BaseActivity {
  @BindView(R.id.refreshLayout)
  public RefreshLayout mRefreshLayout;
  @BindView(R.id.recyclerView)
  public RecyclerView mRecyclerView;
  @BindView(R.id.empty_view)
  EmptyView empty_view;

  /**
   * Holds every loaded page in order. It is cleared only when a response arrives while mPage is 0.
   */
  private ArrayList<RecordData> mDataList = new ArrayList<>();
  private TiXianJiLuAdapter mAdapter;
  /**
   * A cursor rather than a page number: 0 asks for the first page, and any other value is the id
   * of the last loaded record, so a list ending in record id 57 sends index 57.
   */
  private int mPage = 0;
  private boolean is_all;

  @Override
  protected int getLayoutResId() {
    return R.layout.activity_ti_xian_ji_lu;
  }

  @Override
  protected int getTitleResId() {
    return R.string.tixianjiluactivity_bind;
  }

  @Override
  protected boolean isNeedPresenter() {
    return true;
  }

  @Override
  protected void initView() {
    // The adapter and listeners must exist before loadHomeData, because its response callback
    // writes to mAdapter and mRefreshLayout.
    initList();
    loadHomeData();
  }

  private void initList() {
    empty_view.setReloadText(getResources().getString(R.string.zanwujilu));
    mAdapter = new TiXianJiLuAdapter(this, R.layout.item_tixian_jilu);

    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
    mRecyclerView.setLayoutManager(linearLayoutManager);
    mRecyclerView.setAdapter(mAdapter);

    mRefreshLayout.
        setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
          @Override
          public void onLoadMore(RefreshLayout refreshLayout) {
            // the next page starts after the id of the last loaded record (with none, the first page again)
            if (checkList(mDataList))
              mPage = mDataList.get(mDataList.size() - 1).getId();
            loadHomeData();
          }

          @Override
          public void onRefresh(RefreshLayout refreshLayout) {
            // Resetting to 0 makes the response clear mDataList instead of appending to it.
            mPage = 0;
            loadHomeData();
          }
        });
  }

  private void loadHomeData() {
    OnlyPageIndexRequestVo vo = new OnlyPageIndexRequestVo();
    vo.setIndex(mPage);

    requestData("user/mn_record", getNetWorkManager().mn_record(getRequestBody(vo)), response -> {
      // Both are finished because one callback serves refresh and load-more alike, and the code
      // does not track which one started the request.
      mRefreshLayout.finishRefresh();
      mRefreshLayout.finishLoadMore();
      OnlyStringResponseVo responseVo =
          JsonUtil.response2Bean(response, OnlyStringResponseVo.class);
      if (checkObject(responseVo)) {
        String data = responseVo.getData();
        if (checkString(data)) {
          RecordListResponseData responseData =
              JsonUtil.responseData2Bean(data, RecordListResponseData.class);
          if (checkObject(responseData)) {
            is_all = responseData.isIs_all();
            if (is_all) {
              mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
            // For example, after a refresh with mPage 0 the old records are dropped and replaced.
            // After a load-more with mPage 57 the new records are appended.
            if (0 == mPage) {
              mDataList.clear();
            }
            List<RecordData> list = responseData.getList();
            if (checkList(list)) {
              mDataList.addAll(list);
            }
            // The same list instance is passed on every response, whether it was replaced or
            // extended.
            mAdapter.setData(mDataList);
          }
        }
      }
      // Runs even when parsing fails at any step, so the empty view always matches whatever
      // mDataList currently holds.
      refreshEmptyView();
    });
  }

  private void refreshEmptyView() {
    if (checkList(mDataList)) {
      gone(empty_view);
    } else {
      visible(empty_view);
    }
  }
}
