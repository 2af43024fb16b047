/*
 * Shows the user's profile header, a banner carousel and a scrolling notice list, and sends taps
 * on the page's entries to other screens. Starting the view requests the banner, and the banner's
 * response handler then requests the notices, so the two calls always run in that order. The
 * header is filled by detail, which runs on resume while the controller's shared selected position
 * is 2 and whenever a refresh, login or logout event arrives. When logged in, detail fetches the
 * user data; otherwise it applies a blank bean. The lottery entry needs both login and the
 * phone-state permission, which is requested through EasyPermissions with a fixed request code.
 */
package com.cytalin.mfqd.view.main.fragment;

import android.Manifest;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.cytalin.mfqd.R;
import com.cytalin.mfqd.common.commonutil.AnimUtil;
import com.cytalin.mfqd.common.commonutil.JsonUtil;
import com.cytalin.mfqd.common.commonutil.LoginUtil;
import com.cytalin.mfqd.common.commonutil.NumberUtil;
import com.cytalin.mfqd.common.commonutil.SPUtil;
import com.cytalin.mfqd.common.commonutil.ScreenUtil;
import com.cytalin.mfqd.common.commonutil.easypermissions.AfterPermissionGranted;
import com.cytalin.mfqd.common.commonutil.easypermissions.EasyPermissions;
import com.cytalin.mfqd.common.customutil.JumpUtil;
import com.cytalin.mfqd.model.bean.CommonEvent;
import com.cytalin.mfqd.model.bean.CommonExtraData;
import com.cytalin.mfqd.model.bean.entity.UserDataBean;
import com.cytalin.mfqd.model.image.ImageLoader;
import com.cytalin.mfqd.model.network.response.BannerItemData;
import com.cytalin.mfqd.model.network.response.NoticeResponseVo;
import com.cytalin.mfqd.model.network.response.OnlyStringResponseVo;
import com.cytalin.mfqd.model.network.response.UserDetailResponseVo;
import com.cytalin.mfqd.view.BaseFragment;
import com.cytalin.mfqd.view.customview.toolview.RecyclerViewBanner;
import com.cytalin.mfqd.view.customview.toolview.VerticalScrollLayout;
import com.cytalin.mfqd.view.main.adapter.listview.HomeMineGongGaoAdapter;
import com.cytalin.mfqd.view.main.fragment.controller.HomeMainFragmentController;

import java.util.ArrayList;
import java.util.List;

//我的界面
public class HomeMeFragment extends BaseFragment {

    @BindView(R.id.rv_banner_view)
    RecyclerViewBanner rv_banner_view;
    @BindView(R.id.scroll_layout)
    VerticalScrollLayout mVerticalScrollLayout;
    @BindView(R.id.iv_icon)
    ImageView mIvIcon;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_level)
    TextView mTvLevel;
    @BindView(R.id.tv_current_count)
    TextView mTvCurrentCount;
    @BindView(R.id.tv_members)
    TextView mTvMembers;
    @BindView(R.id.tv_rmb)
    TextView tv_rmb;
    private static final int REQUEST_CODE_PERMISSION = 1001;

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
        return inflater.inflate(R.layout.fragment_home_me, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The header is refreshed only while the controller's static mSelectedPosition is 2;
        // otherwise resuming leaves it as it was last shown. The call is posted on mTvMembers with
        // a 200 ms delay rather than run inline, so it happens after onResume has returned.
        if (HomeMainFragmentController.mSelectedPosition == 2)
            mTvMembers.postDelayed(this::detail, 200);
    }

    @Override
    protected void initView() {
        initList();
    }

    private void initList() {
        // Only the banner is requested here; the notice request is chained from inside the
        // banner's response handler.
        banner();
        controlProgressShow();
    }

    @OnClick({R.id.iv_setting, R.id.ll_user_info, R.id.ll_my_jinbi, R.id.ll_my_shoucang, R.id.ll_shouyimignxi,
            R.id.ll_my_haoyou, R.id.ll_choujiang, R.id.ll_changjianwenti, R.id.ll_tixian, R.id.ll_paihangbang})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ll_user_info:
                //用户详情点击
                if (!LoginUtil.isLogin(mContext, false)) {
                    //跳转到登录页面
                    JumpUtil.startLoginActivity(mContext);
                }
                break;
            // ll_shouyimignxi and ll_my_jinbi fall through to the same jump.
            case R.id.ll_shouyimignxi:
            case R.id.ll_my_jinbi:
                //跳转收益明细
                JumpUtil.startShouYiMingXiActivity(mContext);
                break;
            case R.id.ll_my_shoucang:
                //跳转到我的收藏
                JumpUtil.startMyShouCangActivity(mContext);
                break;
            case R.id.ll_my_haoyou:
                JumpUtil.startMyHaoYouActivity(mContext);
                break;
            case R.id.ll_choujiang:
                //抽奖
                boolean isLogin = LoginUtil.isLogin(mContext, true);
                if (isLogin) {
                    boolean hasPermission = requestPermission();
                    if (hasPermission)
                        JumpUtil.startChouJiangActivity(mContext);
                }
                break;
            case R.id.ll_changjianwenti:
                //常见问题
                JumpUtil.startChangJianWenTiActivity(mContext);
                break;
            case R.id.iv_setting:
                JumpUtil.startSettingActivity(mContext);
                break;
            case R.id.ll_tixian:
                JumpUtil.startTiXianActivity(mContext);
                break;
            case R.id.ll_paihangbang:
                JumpUtil.startPaiHangBangActivity(mContext);
                break;
        }
    }

    @Override
    protected void onReceiveEvent(CommonEvent event) {
        // Only String payloads are handled. Any of the three listed strings re-runs detail, and
        // every other event is ignored.
        if (checkObject(event)) {
            if (checkObject(event.getData())) {
                if (event.getData() instanceof String) {
                    String data = (String) event.getData();
                    switch (data) {
                        case "refresh_api_detail":
                        case "myself_login_success":
                        case "myself_login_out":
                            //刷新详情使用
                            detail();
                            break;
                    }
                }
            }
        }
    }

    /**
     * Saves the bean through LoginUtil before touching any view, then fills the header. The name
     * falls back to the phone number when u_name fails checkString.
     */
    private void applyUserData(UserDataBean data) {
        LoginUtil.saveUserData(data);
        //收益信息单独处理动画问题
        loadCircleImage(mIvIcon, data.getIcon());
        if (checkString(data.getU_name()))
            setText(mTvName, data.getU_name());
        else
            setText(mTvName, data.getPhone());
        // last_current_count in SPUtil holds the count last shown, so the number animates only
        // when it has changed. Example: the stored value is 100 and the server returns 150, so 150
        // is saved and the text animates to 150; the next call with 150 then sets the text
        // directly. With the default of 0, a user whose count is 0 gets plain text.
        int last_current_count = (int) SPUtil.get("last_current_count", 0);
        int current_count = data.getCurrent_count();
        if (last_current_count == current_count) {
            setText(mTvCurrentCount, current_count + "");
        } else {
            //使用数字增加动画
            SPUtil.put("last_current_count", current_count);
            AnimUtil.numAnimator(mTvCurrentCount, current_count);
        }
        // The approximate amount is derived from the same count by NumberUtil.coin2RMB and wrapped
        // as 约…元.
        setText(tv_rmb, "约" + NumberUtil.coin2RMB(current_count) + "元");
        setText(mTvMembers, data.getMembers() + "");
        setText(mTvLevel, data.getLevel() + "级会员");
    }

    /**
     * When logged in and the presenter exists, fetches user/detail and unwraps it in two steps:
     * the response into UserDetailResponseVo, then its data string into UserDataBean. Any empty
     * step stops silently and leaves the header as it was. Otherwise a fresh UserDataBean is
     * applied, which saves it and fills the header with whatever defaults a new bean holds.
     */
    private void detail() {
        if (LoginUtil.isLogin(mContext, false) && checkObject(mPresenter)) {
            requestData("user/detail", getNetWorkManager().detail(), response -> {
                UserDetailResponseVo userDetailResponseVo = JsonUtil.response2Bean(response, UserDetailResponseVo.class);
                if (checkObject(userDetailResponseVo)) {
                    String result = userDetailResponseVo.getData();
                    if (checkString(result)) {
                        UserDataBean data = JsonUtil.responseData2Bean(result, UserDataBean.class);
                        if (checkObject(data)) {
                            applyUserData(data);
                        }
                    }
                }
            });
        } else {
            applyUserData(new UserDataBean());
        }
    }

    //公告接口
    private void notice() {
        // A new adapter is created and attached on each non-empty response, replacing any earlier
        // one. An empty or missing list leaves the current notice view untouched.
        requestData("notice", getNetWorkManager().notice(), response -> {
            NoticeResponseVo noticeResponseVo = JsonUtil.response2Bean(response, NoticeResponseVo.class);
            if (checkObject(noticeResponseVo)) {
                List<NoticeResponseVo.DataBean> data = noticeResponseVo.getData();
                if (checkList(data)) {
                    HomeMineGongGaoAdapter adapter = new HomeMineGongGaoAdapter(mContext, R.layout.item_home_mine_fragment_gonggao);
                    mVerticalScrollLayout.setAdapter(adapter);
                    adapter.setData(data);
                }
            }
        });
    }

    //获取首页banner
    private void banner() {
        // The response is parsed twice: the envelope into OnlyStringResponseVo, then its data
        // string into a list of BannerItemData.
        requestData("banner", getNetWorkManager().banner(), response -> {
            OnlyStringResponseVo onlyStringResponseVo = JsonUtil.response2Bean(response, OnlyStringResponseVo.class);
            if (checkObject(onlyStringResponseVo)) {
                String result = onlyStringResponseVo.getData();
                if (checkString(result)) {
                    ArrayList<BannerItemData> bannerItemDataList = JsonUtil.responseData2Bean(result, new TypeToken<ArrayList<BannerItemData>>() {
                    }.getType());
                    if (checkList(bannerItemDataList)) {
                        // Walking backwards lets items with no image URL be removed without
                        // skipping the next index. After this loop, bannerItemDataList and
                        // imageUrls hold the same items in the same order, so one banner position
                        // indexes both lists.
                        for (int i = bannerItemDataList.size() - 1; i >= 0; i--)
                            if (!checkString(bannerItemDataList.get(i).getImg_url())) bannerItemDataList.remove(i);
                        //封装图片
                        ArrayList<String> imageUrls = new ArrayList<>();
                        for (BannerItemData bannerItemData : bannerItemDataList) {
                            if (checkString(bannerItemData.getImg_url()))
                                imageUrls.add(bannerItemData.getImg_url());
                        }
                        if (checkList(imageUrls)) {
                            visible(rv_banner_view);
                            rv_banner_view.setRvBannerData(imageUrls, true);
                            // Loads the image URL at the page position from the filtered list imageUrls.
                            rv_banner_view.setOnSwitchRvBannerListener((position, imageView) -> ImageLoader.loadImage(mContext, imageView, imageUrls.get(position)));
                            // Each tap builds CommonExtraData from the item's act as the first int
                            // and lpg as the first string, and hands it to JumpUtil.commonJump.
                            rv_banner_view.setOnRvBannerClickListener(position -> {
                                BannerItemData bannerItemData = bannerItemDataList.get(position);
                                if (checkObject(bannerItemData)) {
                                    CommonExtraData<String> commonExtraData = new CommonExtraData<>();
                                    commonExtraData.setFirstInt(bannerItemData.getAct());
                                    commonExtraData.setFirstString(bannerItemData.getLpg());
                                    //在这里直接执行跳转
                                    JumpUtil.commonJump(mContext, commonExtraData);
                                }
                            });
                            //设置banner宽高
                            ViewGroup.LayoutParams layoutParams = rv_banner_view.getLayoutParams();
                            //根据比例设置宽高
                            layoutParams.width = ScreenUtil.getScreenWidth();
                            // The height keeps a 27:5 ratio to the screen width, using float
                            // division and then truncation. For example, a width of 1080 px gives
                            // 1080 / 27 × 5 = 200 px.
                            layoutParams.height = (int) (ScreenUtil.getScreenWidth() / 27f * 5);
                            rv_banner_view.setLayoutParams(layoutParams);
                        } else {
                            // The banner is hidden when no item has an image URL. If parsing
                            // yields no list at all, its visibility is left unchanged.
                            gone(rv_banner_view);
                        }
                    }
                }
            }
            // This runs after the banner branch whatever that branch found, so notices are
            // requested only once a banner response has been handled.
            notice();
        });
    }

    // 请求权限
    @AfterPermissionGranted(REQUEST_CODE_PERMISSION)
    private boolean requestPermission() {
        String[] perms;
        perms = new String[]{Manifest.permission.READ_PHONE_STATE};
        // Returns true only if READ_PHONE_STATE is already held; otherwise it asks for the
        // permission with the rationale text and returns false.
        if (EasyPermissions.hasPermissions(mContext, perms)) {
            return true;
        } else {
            EasyPermissions.requestPermissions(this,
                    "您需要允许设备信息权限才可以继续",
                    REQUEST_CODE_PERMISSION, perms);
            return false;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Handing the result to EasyPermissions lets it route the outcome, including to the
        // @AfterPermissionGranted method for REQUEST_CODE_PERMISSION.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
