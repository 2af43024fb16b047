/*
 * Shows the daily check-in panel, with the signed-day count, today's status and a grid of seven
 * reward rules. About 300 ms after setup it calls requestData. When the user is logged in, it
 * fetches the sign status, applies today's state, then fetches the rules and picks a seven-entry
 * window of them for the grid; when logged out it clears the grid, shows 0 and the unsigned state.
 * Tapping the check-in area signs once and refreshes the count and window from the response, and
 * tapping the title shows the rules text. The three requests share mTodayIsSign, mDesc and
 * mDataBeans.
 */
package com.cytalin.mfqd.view.customview.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.cytalin.mfqd.MyApplication;
import com.cytalin.mfqd.R;
import com.cytalin.mfqd.common.commonutil.ClickUtils;
import com.cytalin.mfqd.common.commonutil.DialogUtil;
import com.cytalin.mfqd.common.commonutil.JsonUtil;
import com.cytalin.mfqd.common.commonutil.LoginUtil;
import com.cytalin.mfqd.common.commonutil.ToastUtils;
import com.cytalin.mfqd.model.network.response.SignRulesResponseVo;
import com.cytalin.mfqd.model.network.response.StatusResponseVo;
import com.cytalin.mfqd.view.customview.BaseCustomView;
import com.cytalin.mfqd.view.customview.toolview.GridViewWithScroll;
import com.cytalin.mfqd.view.main.adapter.recyclerview.QianDaoAdapter;

import java.util.ArrayList;

public class QianDaoView extends BaseCustomView {
    @BindView(R.id.tv_task_count)
    TextView mTvTaskCount;
    @BindView(R.id.gvs_container)
    GridViewWithScroll gvs_container;
    @BindView(R.id.ll_title_layout)
    LinearLayout mLlTitleLayout;
    @BindView(R.id.tv_task_taday_bg)
    ImageView mIvTaskTadayBg;
    @BindView(R.id.tv_task_taday_status)
    TextView mTvTaskTadayStatus;

    /**
     * Full rule list from "sign/rules"; until it is loaded and non-empty, applySignData does
     * nothing.
     */
    private ArrayList<SignRulesResponseVo.DataBean> mDataBeans;

    private QianDaoAdapter mQianDaoAdapter;
    private String mDesc;
    /**
     * Copied from the server's today flag after each status or sign response; toSign returns early
     * while it is true.
     */
    private boolean mTodayIsSign = false;

    public QianDaoView(Context context) {
        super(context);
    }

    public QianDaoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.view_qiandao;
    }

    @Override
    protected void initView() {
        mQianDaoAdapter = new QianDaoAdapter(mContext, R.layout.item_qiandao);
        gvs_container.setAdapter(mQianDaoAdapter);
        // The first fetch is deferred 300 ms, posted through the grid view rather than run during
        // initView.
        gvs_container.postDelayed(() -> requestData(), 300);
    }

    public void requestData() {
        //先获取签到状态
        if (LoginUtil.isLogin(mContext, false)) {
            // The rules request is made only after the status response and its data parse, and it
            // receives the signed-day count from that data.
            requestData("sign/status", getNetWorkManager().status(), response -> {
                StatusResponseVo statusResponseVo = JsonUtil.response2Bean(response, StatusResponseVo.class);
                if (checkObject(statusResponseVo)) {
                    String data = statusResponseVo.getData();
                    if (checkString(data)) {
                        StatusResponseVo.DataBean dataBean = JsonUtil.responseData2Bean(data, StatusResponseVo.DataBean.class);
                        if (checkObject(dataBean)) {
                            mTodayIsSign = dataBean.isToday_is_sign();
                            applyQianDaoStatus(mTodayIsSign);
                            //获取签到规则
                            requestSignRules(dataBean.getSign_days());
                        }
                    }
                }
            });
        } else {
            mQianDaoAdapter.setData(new ArrayList<>(), 0);
            setText(mTvTaskCount, "0");
            applyQianDaoStatus(false);
        }
    }

    private void applyQianDaoStatus(boolean isSign) {
        if (isSign) {
            setText(mTvTaskTadayStatus, mContext.getString(R.string.yiqiandao));
            mTvTaskTadayStatus.setTextColor(getColor(R.color.white));
            mIvTaskTadayBg.setImageResource(R.drawable.ic_qiandao0);
        } else {
            setText(mTvTaskTadayStatus, mContext.getString(R.string.qiandao));
            mTvTaskTadayStatus.setTextColor(getColor(R.color.colorPrimary));
            mIvTaskTadayBg.setImageResource(R.drawable.ic_qiandao);
        }
    }

    @OnClick({
            R.id.rl_qiandao,
            R.id.ll_title_layout
    })
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.rl_qiandao:
                // Signing needs both a login and ClickUtils.canClick to pass.
                if (LoginUtil.isLogin(mContext, true) && ClickUtils.canClick(false)) {
                    toSign();
                }
                break;
            case R.id.ll_title_layout:
                // The rules dialog opens only after requestSignRules has stored a description;
                // until then, title taps do nothing.
                if (checkString(mDesc)) {
                    DialogUtil.showCenterRedCancelableNoneClickWebDialog(mContext, mContext.getString(R.string.qiandaoguize), mDesc, mContext.getString(R.string.quqiandao));
                }
                break;
        }
    }

    //签到
    private void toSign() {
        if(mTodayIsSign){
            return;
        }else{
            requestData("sign", getNetWorkManager().sign(), response -> {
                StatusResponseVo statusResponseVo = JsonUtil.response2Bean(response, StatusResponseVo.class);
                if (checkObject(statusResponseVo)) {
                    ToastUtils.show(statusResponseVo.getMsg());
                    // The server message is shown as a toast whether or not signing succeeded; the
                    // state only changes on success.
                    if (statusResponseVo.isSucceed()) {
                        MyApplication.getInstance().playInMoney();
                        String data = statusResponseVo.getData();
                        if (checkString(data)) {
                            StatusResponseVo.DataBean dataBean = JsonUtil.responseData2Bean(data, StatusResponseVo.DataBean.class);
                            if (checkObject(dataBean)) {
                                mTodayIsSign = dataBean.isToday_is_sign();
                                applyQianDaoStatus(dataBean.isToday_is_sign());
                                setText(mTvTaskCount, "" + dataBean.getSign_days());
                                // The window is rebuilt from rules loaded earlier, so if the rules
                                // request has not returned yet, only the count and status change.
                                applySignData(dataBean.getSign_days());
                            }
                        }
                    }
                }
            });
        }
    }

    //签到规则
    private void requestSignRules(int signCount) {
        // The count is shown at once, before the rules arrive.
        setText(mTvTaskCount, "" + signCount);
        requestData("sign/rules", getNetWorkManager().rules(), response -> {
            SignRulesResponseVo signRulesResponseVo = JsonUtil.response2Bean(response, SignRulesResponseVo.class);
            if (checkObject(signRulesResponseVo)) {
                mDesc = signRulesResponseVo.getDesc();
                String data = signRulesResponseVo.getData();
                if (checkString(data)) {
                    mDataBeans = JsonUtil.responseData2Bean(data, new TypeToken<ArrayList<SignRulesResponseVo.DataBean>>() {
                    }.getType());
                    applySignData(signCount);
                }
            }
        });
    }

    /**
     * Picks seven consecutive rules around the signed-day count and the position passed to the
     * adapter; nothing happens unless more than seven rules are loaded.
     */
    private void applySignData(int signCount) {
        if (checkList(mDataBeans)) {
            int nextCount = 0;
            int start = 0;
            int end = 6;
            if (mDataBeans.size() <= 7) {
                return;
            }
            // At 7, 14 or 21 days the week is complete, so nextCount moves one step ahead to show
            // the next week, e.g. 7 becomes 8.
            if (signCount == 7 || signCount == 14 || signCount == 21) {
                nextCount = signCount + 1;
            } else {
                nextCount = signCount;
            }
            ArrayList<SignRulesResponseVo.DataBean> datas = new ArrayList<>();
            // nextCount 8–14 selects indices 7–13, 15–21 selects 14–20, 22–27 selects 21–27, and
            // anything else, including 28 or more, selects 0–6; e.g. 10 gives 7–13.
            if (nextCount >= 8 && nextCount <= 27) {
                if (nextCount > 7 && nextCount < 15) {
                    start = 7;
                    end = 13;
                } else if (nextCount > 14 && nextCount < 22) {
                    start = 14;
                    end = 20;
                } else {
                    start = 21;
                    end = 27;
                }
            } else {
                start = 0;
                end = 6;
            }
            // Both ends are inclusive, so the rule list needs at least end + 1 entries; a later
            // window can reach index 27.
            for (int i = start; i <= end; i++) {
                datas.add(mDataBeans.get(i));
            }
            //组装填充数据
            int position = 0;
            // In both branches the position works out to signCount itself, e.g. 7 gives 8 − 1 = 7
            // and 10 gives 10, as an absolute count rather than an offset inside the window.
            if (signCount != 7 && signCount != 14 && signCount != 21) {
                position = nextCount;
            } else {
                position = (nextCount -1);
            }
            mQianDaoAdapter.setData(datas, position);
        }
    }
}
