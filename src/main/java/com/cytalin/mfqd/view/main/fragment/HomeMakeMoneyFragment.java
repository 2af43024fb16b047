/*
 * Builds the earn-money tab: on view setup it starts the invite button's scale animation, sizes
 * the banner to the screen width and fetches the top categories once. Up to four of those
 * categories become title shortcuts, each with its own icon, label and click action. The task list
 * and the check-in view reload together through refreshData. That runs after a delayed resume when
 * the controller's selected position is 1, and whenever a login, logout or task-refresh event
 * string arrives. Task rows are rebuilt only when the serialized response differs from the one
 * last kept in mResponseJson.
 */
package com.cytalin.mfqd.view.main.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.cytalin.mfqd.R;
import com.cytalin.mfqd.common.commonutil.JsonUtil;
import com.cytalin.mfqd.common.commonutil.LoginUtil;
import com.cytalin.mfqd.common.commonutil.ScreenUtil;
import com.cytalin.mfqd.common.commonutil.UMengUtil;
import com.cytalin.mfqd.common.customutil.JumpUtil;
import com.cytalin.mfqd.model.bean.CommonEvent;
import com.cytalin.mfqd.model.bean.CommonExtraData;
import com.cytalin.mfqd.model.network.response.NovelListResponseVo;
import com.cytalin.mfqd.model.network.response.TaskListResponseData;
import com.cytalin.mfqd.model.network.response.TaskListResponseVo;
import com.cytalin.mfqd.model.network.response.TopResponseVo;
import com.cytalin.mfqd.view.BaseFragment;
import com.cytalin.mfqd.view.customview.custom.QianDaoView;
import com.cytalin.mfqd.view.customview.custom.TaskView;
import com.cytalin.mfqd.view.main.fragment.controller.HomeMainFragmentController;

import io.reactivex.Observable;

import java.util.ArrayList;

public class HomeMakeMoneyFragment extends BaseFragment {

    @BindView(R.id.qdv_qiandao)
    QianDaoView mQdvQiandao;
    @BindView(R.id.ll_task_container)
    LinearLayout ll_task_container;
    @BindView(R.id.iv_yaoqing)
    ImageView iv_yaoqing;
    @BindView(R.id.iv_makemoney_banner)
    ImageView iv_makemoney_banner;
    @BindView(R.id.ll_title_root)
    LinearLayout ll_title_root;
    @BindView(R.id.ll_title_1)
    LinearLayout ll_title_1;
    @BindView(R.id.iv_title_1)
    ImageView iv_title_1;
    @BindView(R.id.tv_title_1)
    TextView tv_title_1;
    @BindView(R.id.ll_title_2)
    LinearLayout ll_title_2;
    @BindView(R.id.iv_title_2)
    ImageView iv_title_2;
    @BindView(R.id.tv_title_2)
    TextView tv_title_2;
    @BindView(R.id.ll_title_3)
    LinearLayout ll_title_3;
    @BindView(R.id.iv_title_3)
    ImageView iv_title_3;
    @BindView(R.id.tv_title_3)
    TextView tv_title_3;
    @BindView(R.id.ll_title_4)
    LinearLayout ll_title_4;
    @BindView(R.id.iv_title_4)
    ImageView iv_title_4;
    @BindView(R.id.tv_title_4)
    TextView tv_title_4;

    /**
     * Accepted top categories in server order; a bean's index in this list picks its title slot,
     * so only the first four can show.
     */
    private ArrayList<TopResponseVo.DataBean> mBeanArrayList;
    /**
     * Serialized form of the last task-list response; it starts empty, so the first response
     * always differs and builds rows.
     */
    private String mResponseJson = "";

    @Override
    protected View getContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_home_make_money, container, false);
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void initView() {
        Animation scaleAnimation = AnimationUtils.loadAnimation(mContext, R.anim.anim_btn_scale);
        iv_yaoqing.setAnimation(scaleAnimation);
        scaleAnimation.start();
        // The category shortcuts are requested only here, so resume and events never reload them;
        // the task list is not requested here but on resume or by event.
        controlProgressShow();

        changeBannerLayoutParams();

        requestTop();
    }

    @Override
    protected boolean isNeedNetwork() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The refresh runs only when the controller's static selected position is 1; posting
        // through ll_task_container delays it 900 ms on the main thread.
        if (HomeMainFragmentController.mSelectedPosition == 1) {
            ll_task_container.postDelayed(this::refreshData, 900);
        }
    }

    @OnClick(R.id.iv_yaoqing)
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_yaoqing:
                JumpUtil.startYaoQingActivity(mContext);
                break;
        }
    }

    /**
     * Both refresh paths come through here, so task rows and check-in data always reload together.
     */
    private void refreshData() {
        requestTask();
        mQdvQiandao.requestData();
    }

    /**
     * The endpoint follows login state, checked with false here, and the tag passed with it names
     * the endpoint that produced the response.
     */
    private void requestTask() {
        String urlTag;
        Observable observable;
        if (LoginUtil.isLogin(mContext, false)) {
            urlTag = "user/task/list";
            observable = getNetWorkManager().taskListLogined();
        } else {
            urlTag = "task/list";
            observable = getNetWorkManager().taskList();
        }
        requestData(urlTag, observable, response -> {
            // An identical response leaves the existing rows untouched; mResponseJson is stored
            // before parsing, so a response that fails to parse is also skipped if it arrives
            // again.
            if (!TextUtils.equals(mResponseJson, JsonUtil.bean2json(response))) {
                mResponseJson = JsonUtil.bean2json(response);
                TaskListResponseVo vo = JsonUtil.response2Bean(response, TaskListResponseVo.class);
                if (checkObject(vo)) {
                    // Old rows are cleared as soon as a parsed object exists, so empty data or an
                    // empty list leaves the container empty.
                    ll_task_container.removeAllViews();
                    String data = vo.getData();
                    if (checkString(data)) {
                        ArrayList<TaskListResponseData> responseDatas = JsonUtil.responseData2Bean(data, new TypeToken<ArrayList<TaskListResponseData>>() {
                        }.getType());
                        if (checkList(responseDatas)) {
                            for (int i = 0; i < responseDatas.size(); i++) {
                                TaskListResponseData responseData = responseDatas.get(i);
                                TaskView taskView = new TaskView(mContext);
                                // Each TaskView gets the total count and its own index; three
                                // tasks give indexes 0, 1 and 2, each with size 3.
                                taskView.setData(responseData, responseDatas.size(), i);
                                ll_task_container.addView(taskView);
                            }
                        }
                    }
                }
            }
        });
    }

    private void requestTop() {
        requestData("startup/top", getNetWorkManager().top(), response -> {
            applyCategoryData(JsonUtil.response2Bean(response, TopResponseVo.class));
        });
    }


    /**
     * Keeps beans with status 1 whose category is one of five names. For example, [game_page
     * status 1, task_page status 0, novel_page status 1] puts game in slot 1 and novel in slot 2.
     * If the response is null or its data empty, nothing changes. If no bean passes, the whole
     * title row is hidden.
     */
    private void applyCategoryData(TopResponseVo baseResponse) {
        if (checkObject(baseResponse)) {
            String data = baseResponse.getData();
            if (checkString(data)) {
                ArrayList<TopResponseVo.DataBean> beans = JsonUtil.responseData2Bean(data, new TypeToken<ArrayList<TopResponseVo.DataBean>>() {
                }.getType());
                if (checkList(beans)) {
                    mBeanArrayList = new ArrayList<>();
                    for (TopResponseVo.DataBean bean : beans) {
                        if (1 == bean.getStatus() && ("task_page".equals(bean.getCategory())
                                || "news_page".equals(bean.getCategory())
                                || "game_page".equals(bean.getCategory())
                                || "novel_page".equals(bean.getCategory())
                                || "daily_lottery".equals(bean.getCategory()))) {
                            mBeanArrayList.add(bean);
                        }
                    }
                    if (checkList(mBeanArrayList)) {
                        visible(ll_title_root);
                        // A fifth or later bean falls to the default case and is dropped; slots
                        // that get no bean keep whatever visibility the layout gives them.
                        for (int i = 0; i < mBeanArrayList.size(); i++) {
                            TopResponseVo.DataBean bean = mBeanArrayList.get(i);
                            if (checkObject(bean)) {
                                switch (i) {
                                    case 0:
                                        setTitleTvIvData(bean.getCategory(), tv_title_1, iv_title_1, ll_title_1);
                                        break;
                                    case 1:
                                        setTitleTvIvData(bean.getCategory(), tv_title_2, iv_title_2, ll_title_2);
                                        break;
                                    case 2:
                                        setTitleTvIvData(bean.getCategory(), tv_title_3, iv_title_3, ll_title_3);
                                        break;
                                    case 3:
                                        setTitleTvIvData(bean.getCategory(), tv_title_4, iv_title_4, ll_title_4);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }
                    } else {
                        gone(ll_title_root);
                    }
                }
            }
        }
    }

    /**
     * Shows the slot first, then fills icon, label and click action by category; each label is
     * also used as the title passed when opening the app-earn page.
     */
    private void setTitleTvIvData(String category, TextView textView, ImageView imageView, LinearLayout linearLayout) {
        visible(linearLayout);
        switch (category) {
            case "task_page":
                imageView.setImageResource(R.drawable.ic_makemoney_app);
                setText(textView, "应用赚");
                setOnClickListener(linearLayout, view -> {
                    JumpUtil.startCommonFragmentActivity(mContext, "应用赚", AppEarnFragment.class);
                    UMengUtil.onClickEvent(mContext, "yyzyz_pv");
                });
                break;
            case "news_page":
                // no page of this kind here: its slot stays hidden rather than blank
                gone(linearLayout);
                break;
            case "game_page":
                imageView.setImageResource(R.drawable.ic_makemoney_game);
                setText(textView, "玩游戏");
                setOnClickListener(linearLayout, view -> {
                    // Navigation happens only when the login check passes; here the check is
                    // called with true, while requestTask passes false.
                    if (LoginUtil.isLogin(mContext, true)) {
                        JumpUtil.startJZWebActivity(mContext);
                    }
                });
                break;
            case "novel_page":
                imageView.setImageResource(R.drawable.ic_makemoney_xiaoshuo);
                setText(textView, "看小说");
                setOnClickListener(linearLayout, view -> {
                    if (LoginUtil.isLogin(mContext, true)) {
                        if (LoginUtil.isLogin(mContext, true)) {
                            // The novel list is fetched on every tap and only the first entry's
                            // url is passed on, as the first string of CommonExtraData; an empty
                            // list or a null first entry makes the tap do nothing.
                            requestData("novel/list", getNetWorkManager().list(), response -> {
                                NovelListResponseVo novelListResponseVo = JsonUtil.response2Bean(response, NovelListResponseVo.class);
                                if (checkObject(novelListResponseVo)) {
                                    String novelListDataStr = novelListResponseVo.getData();
                                    if (checkString(novelListDataStr)) {
                                        ArrayList<NovelListResponseVo.DataBean> xiaoshuoDataBeanArrayList =
                                                JsonUtil.responseData2Bean(novelListDataStr, new TypeToken<ArrayList<NovelListResponseVo.DataBean>>() {
                                                }.getType());
                                        if (checkList(xiaoshuoDataBeanArrayList)) {
                                            if (checkObject(xiaoshuoDataBeanArrayList.get(0))) {
                                                CommonExtraData commonExtraData = new CommonExtraData();
                                                commonExtraData.setFirstString(xiaoshuoDataBeanArrayList.get(0).getUrl());
                                                JumpUtil.startXiaoShuoActivity(mContext, commonExtraData);
                                            }
                                        }
                                    }
                                }
                            });
                        }
                    }
                });
                break;
            case "daily_lottery":
                imageView.setImageResource(R.drawable.ic_makemoney_choujiang);
                setText(textView, "天天抽奖");
                setOnClickListener(linearLayout, view -> {
                    if (LoginUtil.isLogin(mContext, true)) {
                        JumpUtil.startChouJiangActivity(mContext);
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    protected void onReceiveEvent(CommonEvent commonEvent) {
        // Only String payloads are examined, and just these three values trigger a refresh; all
        // other events are ignored.
        if (checkObject(commonEvent)
                && checkObject(commonEvent.getData())) {
            if (commonEvent.getData() instanceof String) {
                String data = (String) commonEvent.getData();
                if (TextUtils.equals("myself_login_success", data) || TextUtils.equals("myself_login_out", data)
                        || TextUtils.equals("refresh_task_list", data)) {
                    refreshData();
                }
            }
        }
    }

    /**
     * The banner fills the screen width at a 135:23 ratio; a 1080 px screen gives 1080 / 135 * 23
     * = 184 px, computed in float and truncated by the int cast.
     */
    private void changeBannerLayoutParams() {
        ViewGroup.LayoutParams layoutParams = iv_makemoney_banner.getLayoutParams();
        layoutParams.width = ScreenUtil.getScreenWidth();
        layoutParams.height = (int) (ScreenUtil.getScreenWidth() / 135f * 23f);
        iv_makemoney_banner.setLayoutParams(layoutParams);
    }
}
