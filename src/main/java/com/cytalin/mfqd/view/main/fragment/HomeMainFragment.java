/*
 * Shows the home screen: a horizontal row of category titles above a container whose fragment
 * changes with the selected category. Category data is applied from a cached copy first, if one
 * exists, then requested from the network, and each response is cached and applied again. Tapping
 * a title switches the fragment and smooth-scrolls that title to the centre of the row. Runtime
 * permissions are checked on every resume.
 */
package com.cytalin.mfqd.view.main.fragment;

import android.Manifest;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.cytalin.mfqd.MyApplication;
import com.cytalin.mfqd.R;
import com.cytalin.mfqd.common.commonutil.DensityUtil;
import com.cytalin.mfqd.common.commonutil.JsonUtil;
import com.cytalin.mfqd.common.commonutil.SPUtil;
import com.cytalin.mfqd.common.commonutil.ScreenUtil;
import com.cytalin.mfqd.common.commonutil.easypermissions.AfterPermissionGranted;
import com.cytalin.mfqd.common.commonutil.easypermissions.EasyPermissions;
import com.cytalin.mfqd.model.bean.CommonEvent;
import com.cytalin.mfqd.model.network.response.TopResponseVo;
import com.cytalin.mfqd.view.BaseFragment;
import com.cytalin.mfqd.view.main.adapter.recyclerview.HomeTitleAdapter;
import com.cytalin.mfqd.view.main.adapter.recyclerview.layoutmanager.CenterLinearLayoutManager;
import com.cytalin.mfqd.view.main.fragment.controller.HomeFragmentController;

import java.util.ArrayList;

public class HomeMainFragment extends BaseFragment {
    @BindView(R.id.home_title_recyclerView)
    public RecyclerView homeTitleRecyclerView;
    @BindView(R.id.space_view)
    public View space_view;

    private HomeTitleAdapter mAdapter;
    private CenterLinearLayoutManager mCenterLayoutManager;

    private HomeFragmentController mHomeFragmentController;
    /**
     * Request code shared by the permission request, its result callback and the rerun annotation.
     */
    private static final int REQUEST_CODE_PERMISSION = 1001;

    @Override
    protected View getContentView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.fragment_home_main, parent, false);
    }

    @Override
    protected boolean isNeedNetwork() {
        return true;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void initView() {
        initList();
        initStatusBar();
        // Runs the app's share-settings load when the home screen view is set up.
        MyApplication.getInstance().getShareConf();
    }

    //初始化 statusBar
    private void initStatusBar() {
        int statusBarHeight = ScreenUtil.getStatusBarHeight();
        ViewGroup.LayoutParams layoutParams = space_view.getLayoutParams();
        // A status bar height of zero or less falls back to 30 dp, so the spacer never collapses.
        if (statusBarHeight <= 0)
            statusBarHeight = DensityUtil.dp2px(30);
        layoutParams.height = statusBarHeight;
        space_view.setLayoutParams(layoutParams);
    }

    private void initList() {
        // The centring layout manager is made horizontal so the titles scroll sideways.
        mCenterLayoutManager = new CenterLinearLayoutManager(mContext);
        mCenterLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        homeTitleRecyclerView.setLayoutManager(mCenterLayoutManager);

        // Shows category fragments inside the fl_container_layout container of the hosting
        // activity.
        mHomeFragmentController = new HomeFragmentController(getActivity(), R.id.fl_container_layout);
        mAdapter = new HomeTitleAdapter(mContext, R.layout.item_home_title, (title, id, position) -> {
            mHomeFragmentController.showFragment(id, position);
            // A new empty State is passed because the centring layout manager's override does not
            // read it.
            mCenterLayoutManager.smoothScrollToPosition(homeTitleRecyclerView, new RecyclerView.State(), position);
        });
        homeTitleRecyclerView.setAdapter(mAdapter);


        getCategoryData();
    }

    private void getCategoryData() {
        // The cached data is read before the request, so the row fills at once when a cached copy
        // exists.
        String vod_type = (String) SPUtil.get("sp_vod_type", "");
        if (checkString(vod_type)) {
            TopResponseVo topResponseVo = JsonUtil.json2bean(vod_type, TopResponseVo.class);
            if (checkObject(topResponseVo)){
                // Turns off the progress display for the request that follows once cached data is
                // already on screen.
                setNeedShowProgress(false);
                applyCategoryData(topResponseVo);
            }

        }
        requestData("vod_type", getNetWorkManager().vod_type(), response -> {


            // The cache is overwritten with each response, whatever it holds. It is read back
            // later with json2bean.
            SPUtil.put("sp_vod_type", JsonUtil.bean2json(response));


            // Applies the new data even if the cache already showed it, so the first category is
            // selected again.
            applyCategoryData(JsonUtil.response2Bean(response, TopResponseVo.class));
        });
    }

    private void applyCategoryData(TopResponseVo data) {

        if (checkObject(data)) {

            String stringData = data.getData();
            if (checkString(stringData)) {
                // The data field is a JSON string holding the category array, parsed here into a
                // list.
                ArrayList<TopResponseVo.DataBean> categories = JsonUtil.responseData2Bean(stringData, new TypeToken<ArrayList<TopResponseVo.DataBean>>() {
                }.getType());

                if (checkList(categories)) {

                    // The first category becomes the selected title and its fragment is shown at
                    // position 0.
                    String title = categories.get(0).getTitle();
                    int id = categories.get(0).getId();

                    mAdapter.setData(categories, title);
                    mHomeFragmentController.showFragment(id, 0);
                }

            }


        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The check runs on every resume, so a denied permission is asked for again each time the
        // screen returns.
        requestPermission();
    }

    @Override
    protected void onReceiveEvent(CommonEvent event) {
        if (checkObject(event)) {
            Object data = event.getData();
            if (checkObject(data) && data instanceof String) {
                String eventData = (String) data;
                // Every string event matches a case that does nothing, so events have no effect
                // here.
                switch (eventData) {
                    case "":

                        break;
                    default:
                        break;
                }
            }
        }
    }

    //请求权限
    @AfterPermissionGranted(REQUEST_CODE_PERMISSION)
    private boolean requestPermission() {
        // Phone state, storage and both location permissions are needed together. The request
        // starts only if any of them is missing.
        String[] perms = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        if (!EasyPermissions.hasPermissions(mContext, perms)) {
            EasyPermissions.requestPermissions(this, "您需要允许定位和存储权限才可以继续", REQUEST_CODE_PERMISSION, perms);
            return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The result is passed to EasyPermissions so its callbacks and the annotated rerun can
        // happen.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //用于获取授权给app注册的权限結果
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, HomeMainFragment.this);
    }

}
