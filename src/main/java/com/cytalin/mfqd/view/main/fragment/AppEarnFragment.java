/*
 * Shows a paged list of app-download tasks, one custom item view per task, stacked in a
 * LinearLayout under a pull-to-load-more layout. refreshData resets paging and the views, requests
 * the first page and rebuilds the banner. Each load-more sends the last task's id as the index,
 * and the server's "all loaded" flag stops further loading. mDataList and mAllChildViews are
 * filled in the same loop, so position i in one matches position i in the other. Event-bus
 * messages reload everything on login or logout and remove a task once its package is installed.
 */
package com.cytalin.mfqd.view.main.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.cytalin.ex.listener.BannerListener;
import com.cytalin.htsdk.HTBanner;
import com.cytalin.mfqd.R;
import com.cytalin.mfqd.common.Constants;
import com.cytalin.mfqd.common.commonutil.DialogUtil;
import com.cytalin.mfqd.common.commonutil.JsonUtil;
import com.cytalin.mfqd.common.commonutil.LoginUtil;
import com.cytalin.mfqd.common.customutil.CommonRequestManager;
import com.cytalin.mfqd.model.bean.CommonEvent;
import com.cytalin.mfqd.model.bean.entity.TaskData;
import com.cytalin.mfqd.model.network.request.PkgListRequestVo;
import com.cytalin.mfqd.model.network.response.OnlyStringResponseVo;
import com.cytalin.mfqd.model.network.response.PkgListResponseData;
import com.cytalin.mfqd.view.BaseFragment;
import com.cytalin.mfqd.view.customview.custom.DownloadApkItemView;
import com.cytalin.mfqd.view.customview.toolview.EmptyView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AppEarnFragment extends BaseFragment {


    /**
     * Index sent with each request: 0 for the first page, then the id of the last task received.
     */
    private int mPage = 0;
    @BindView(R.id.refreshLayout)
    public RefreshLayout mRefreshLayout;
    @BindView(R.id.empty_view)
    public EmptyView empty_view;
    @BindView(R.id.ll_container)
    LinearLayout ll_container;
    /**
     * Task data in display order. Kept index-aligned with mAllChildViews for lookups in
     * onReceiveEvent.
     */
    private ArrayList<TaskData> mDataList = new ArrayList<>();
    private ArrayList<DownloadApkItemView> mAllChildViews;
    /**
     * Set from each response. When true, load-more is closed with a "no more data" state.
     */
    private boolean is_all;
    @BindView(R.id.bannerContainer)
    FrameLayout viewGroup;
    /**
     * Current banner ad, or null if ads are off or none was created yet. Released before it is
     * replaced and when the view is destroyed.
     */
    HTBanner banner;

    @Override
    protected View getContentView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.fragment_app_earn, parent, false);
    }

    @Override
    protected boolean isNeedNetwork() {
        return true;
    }

    @Override
    protected void initView() {
        initList();
        // Created after initList, which already called refreshData; its null check skips clearing
        // on that first call. The first response callback then adds to this list, so the callback
        // must not run before this line.
        mAllChildViews = new ArrayList<>();
    }




    private void initList() {
        empty_view.setReloadText(getResources().getString(R.string.zanwurenwu));
        // Pull-to-refresh is off, so the list reloads only through refreshData, which is called on
        // the first load and on login state changes.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // The last task's id becomes the next index. For example, if the last id is 57, the
            // next request sends index 57. With no task left, the index stays as it is.
            if (checkList(mDataList))
                mPage = mDataList.get(mDataList.size() - 1).getId();
            loadHomeData();
        });
        // Runs the first load right after the listener is set.
        refreshData();
    }

    private void refreshData() {
        // Paging restarts at 0, and the views and both lists are emptied before the request, so no
        // stale rows mix with the new first page.
        mPage = 0;
        ll_container.removeAllViews();
        mDataList.clear();
        if (mAllChildViews != null)
            mAllChildViews.clear();
        loadHomeData();
        initBanner();
    }


    //请求首页数据
    private void loadHomeData() {
        PkgListRequestVo requestVo = new PkgListRequestVo(mContext);
        // Asks for 20 tasks per page starting after the index in mPage.
        requestVo.setPage_size(20);
        requestVo.setIndex(mPage);
        Observable observable;
        String apiName;
        // Logged-in users get the "receive" list endpoint and guests the plain one. Both take the
        // same request body.
        if (LoginUtil.isLogin(mContext,false)) {
            apiName = "receive/pkg/list";
            observable = getNetWorkManager().receivePkgList(getRequestBody(requestVo));
        } else {
            apiName = "pkg/list";
            observable = getNetWorkManager().pkgList(getRequestBody(requestVo));
        }
        //请求
        requestData(apiName, observable, response -> {
            // Load-more is finished before parsing, so the loading indicator stops even when the
            // response is empty or cannot be parsed.
            mRefreshLayout.finishLoadMore();
            OnlyStringResponseVo responseVo = JsonUtil.response2Bean(response, OnlyStringResponseVo.class);
            if (checkObject(responseVo)) {
                String stringData = responseVo.getData();
                if (checkString(stringData)) {
                    PkgListResponseData data = JsonUtil.responseData2Bean(stringData, PkgListResponseData.class);
                    if (checkObject(data)) {
                        is_all = data.isIs_all();
                        if (is_all)
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        List<TaskData> itemBeanList = data.getList();
                        if (checkList(itemBeanList)) {
                            // Data and views are added in the same order so their indexes stay
                            // paired.
                            mDataList.addAll(itemBeanList);
                            for (TaskData task : itemBeanList) {
                                DownloadApkItemView downloadApkItemView = new DownloadApkItemView(mContext)
                                        .setData(task, getActivity());
                                mAllChildViews.add(downloadApkItemView);
                                ll_container.addView(downloadApkItemView);
                            }
                        }
                    }
                }
            }
            // Runs on every response, even on a parse failure, so the empty view always matches
            // mDataList.
            refreshEmptyView();
        });
    }

    private void refreshEmptyView() {
        if (checkList(mDataList))
            gone(empty_view);
        else
            visible(empty_view);
    }

    @OnClick({
            R.id.ll_guize,
    })
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ll_guize:
                // Opens a centred dialog that loads the download rules page from the given path.
                DialogUtil.showCenterRedCancelableNoneClickWebUrlDialog(mContext, "下载应用规则", "task/direction_app", "去下载");
                break;
            default:
                break;
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void onReceiveEvent(CommonEvent event) {
        if (checkObject(event)) {
            Object data = event.getData();
            if (checkObject(data) && data instanceof String) {
                String eventData = (String) data;
                String msg = event.getMsg();
                // Logging in or out changes which endpoint is used, so the whole list is reloaded
                // from page 0.
                if (TextUtils.equals("myself_login_success", eventData) || TextUtils.equals("myself_login_out", eventData)) {
                    refreshData();
                    return;
                }
                if (checkString(event.getMsg())) {
                    if (checkList(mDataList)) {
                        // Only an "app installed" message with a package name as its data is
                        // handled; other messages are ignored.
                        if (Intent.ACTION_PACKAGE_ADDED.equals(msg)) {
                            // Finds the first task for the installed package and removes the view
                            // at the same index, then reports that task's installed data once.
                            for (int i = 0; i < mDataList.size(); i++) {
                                TaskData task = mDataList.get(i);
                                if (checkObject(task) && TextUtils.equals(eventData, task.getPkg_name())) {
                                    DownloadApkItemView downloadApkItemView = mAllChildViews.get(i);
                                    ll_container.removeView(downloadApkItemView);
                                    mAllChildViews.remove(downloadApkItemView);
                                    CommonRequestManager.commonRequestEvent(task.getInstalled());
                                    break;
                                }
                            }
                            // Removes the matching task from the data list as well, so both lists
                            // shrink by one and keep their pairing.
                            Iterator<TaskData> iterator = mDataList.iterator();
                            while (iterator.hasNext()) {
                                TaskData task = iterator.next();
                                if (TextUtils.equals(eventData, task.getPkg_name())) {
                                    iterator.remove();
                                    break;
                                }
                            }
                            refreshEmptyView();
                        }

                    }
                }
            }
        }
    }
    private void initBanner() {
        // Builds a banner only when the ad check for this slot passes; otherwise any earlier
        // banner stays as it is.
        if (CommonRequestManager.isShowAd(5)) {
            // a refresh rebuilds it: the one before is released first
            if (banner != null)
                banner.onDestory();
            // The container is shown only once an ad is displayed and is hidden again on close or
            // on error.
            banner = new HTBanner(mContext, Constants.bannerADID, viewGroup, new BannerListener() {
                @Override
                public void onAdShow() {
                    visible(viewGroup);
                }

                @Override
                public void onAdClick() {

                }

                @Override
                public void onAdClose() {
                    gone(viewGroup);
                }

                @Override
                public void onAdError(String message) {
                    gone(viewGroup);
                }
            });
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The banner may outlive the view otherwise, so it is released here.
        if (banner != null)
            banner.onDestory();
    }
}
