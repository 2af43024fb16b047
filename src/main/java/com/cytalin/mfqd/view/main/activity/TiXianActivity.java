/*
 * Withdrawal screen. It shows the current coin balance and a grid of amounts, and submits the
 * chosen amount after checking that WeChat is authorised and a real name is set. On success it
 * lowers the local balance with an animation and marks that a withdrawal has happened. It then
 * rebuilds the amount list and sends "refresh_api_detail" for other screens. onResume refreshes
 * the authorisation and phone rows, so changes made on screens opened from here appear on return.
 */
package com.cytalin.mfqd.view.main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cytalin.mfqd.R;
import com.cytalin.mfqd.common.commonutil.AnimUtil;
import com.cytalin.mfqd.common.commonutil.ClickUtils;
import com.cytalin.mfqd.common.commonutil.DialogUtil;
import com.cytalin.mfqd.common.commonutil.EventUtil;
import com.cytalin.mfqd.common.commonutil.JsonUtil;
import com.cytalin.mfqd.common.commonutil.LoginUtil;
import com.cytalin.mfqd.common.commonutil.NumberUtil;
import com.cytalin.mfqd.common.commonutil.ToastUtils;
import com.cytalin.mfqd.common.customutil.JumpUtil;
import com.cytalin.mfqd.model.network.netcore.ResponseVo;
import com.cytalin.mfqd.model.network.request.ApplyRequestVo;
import com.cytalin.mfqd.view.BaseActivity;
import com.cytalin.mfqd.view.customview.toolview.GridViewWithScroll;
import com.cytalin.mfqd.view.main.adapter.recyclerview.TiXianJinEAdapter;

import java.util.ArrayList;

public class TiXianActivity extends BaseActivity {
    @BindView(R.id.tv_current_count)
    TextView tv_current_count;
    @BindView(R.id.gvs_container)
    public GridViewWithScroll gvs_container;

    @BindView(R.id.tv_current_rmb)
    TextView tv_current_rmb;

    @BindView(R.id.tv_shouquan)
    TextView tv_shouquan;
    @BindView(R.id.iv_shouquan_arrow)
    ImageView iv_shouquan_arrow;

    @BindView(R.id.ll_bind_phone)
    LinearLayout ll_bind_phone;
    @BindView(R.id.view_divider)
    View view_divider;

    @BindView(R.id.tv_bind_phone)
    TextView tv_bind_phone;
    @BindView(R.id.iv_bind_phone)
    ImageView iv_bind_phone;


    private TiXianJinEAdapter mAdapter;
    /**
     * Amounts shown in the grid. Each is multiplied by 10000 to get the coin count actually
     * requested.
     */
    ArrayList<Integer> tixianArray;
    /**
     * Coins for the chosen amount. It starts at the first option's value and changes only when a
     * grid item is tapped.
     */
    private int mSelectedTiXianCount;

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
        return R.string.tixianactivity_title;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_ti_xian;
    }

    @Override
    protected void initView() {
        int currentCount = LoginUtil.getCurrentCount();
        // With a zero or negative balance, both texts keep whatever the layout shows.
        if (currentCount > 0) {
            setText(tv_current_count, currentCount + "");
            setText(tv_current_rmb, "约" + NumberUtil.coin2RMB(currentCount) + "元");
        }

        initList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        initWechatAndPhone();
    }

    private void initWechatAndPhone() {
        // 初始化本地的微信
        if (LoginUtil.isWeChatShouQuan()) {
            if (checkString(LoginUtil.getRealName())) {
                setText(tv_shouquan, "已授权");
                tv_shouquan.setTextColor(getResources().getColor(R.color.black_h4));
                gone(iv_shouquan_arrow);
            } else {
                setText(tv_shouquan, "待完善信息");
                tv_shouquan.setTextColor(getResources().getColor(R.color.color_red_text));
                visible(iv_shouquan_arrow);
            }
        } else {
            setText(tv_shouquan, "未授权");
            tv_shouquan.setTextColor(getResources().getColor(R.color.color_red_text));
            visible(iv_shouquan_arrow);
        }

        // 初始化本地的手机号
        if (checkString(LoginUtil.getPhone())) {
            gone(ll_bind_phone);
            gone(view_divider);
        } else {
            visible(ll_bind_phone);
            visible(view_divider);
        }
    }

    private void initList() {
        tixianArray = new ArrayList<>();
        // Which option set is used depends on LoginUtil.isIs_withdrawal(). The default selection
        // equals the first option times 10000: 5 gives 50000 and 3 gives 30000.
        if (LoginUtil.isIs_withdrawal()) { // 无首次提现
            mSelectedTiXianCount = 50000;
            tixianArray.add(5);
            tixianArray.add(10);
            tixianArray.add(20);
            tixianArray.add(30);
            tixianArray.add(50);
            tixianArray.add(100);
        } else {
            mSelectedTiXianCount = 30000;
            tixianArray.add(3);
            tixianArray.add(5);
            tixianArray.add(10);
            tixianArray.add(20);
            tixianArray.add(50);
            tixianArray.add(100);
        }

        mAdapter = new TiXianJinEAdapter(this, R.layout.item_tixian_jine, new TiXianJinEAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                // Example: tapping position 2 in the first set picks 20, so 200000 coins are
                // requested.
                mSelectedTiXianCount = tixianArray.get(pos) * 10000;
            }
        });
        gvs_container.setAdapter(mAdapter);
        mAdapter.setData(tixianArray);
    }

    private void mn_apply() {
        // The balance is checked locally before any request, so an amount larger than the stored
        // balance never reaches the server.
        if (LoginUtil.getCurrentCount() >= mSelectedTiXianCount) {
            ApplyRequestVo vo = new ApplyRequestVo();
            vo.setCount(mSelectedTiXianCount);


            requestData("user/mn_apply", getNetWorkManager().mn_apply(getRequestBody(vo)), o -> {
                ResponseVo result = JsonUtil.response2Bean(o, ResponseVo.class);
                if (result.isSucceed()) {
                    // Example: with 80000 coins and 50000 requested, the balance becomes 30000.
                    // The number animates from the old stored value before the new one is saved,
                    // which is why the save comes after.
                    int currentCount = LoginUtil.getCurrentCount() - mSelectedTiXianCount;
                    if (currentCount >= 0) {
                        AnimUtil.numAnimator(tv_current_count, LoginUtil.getCurrentCount(), currentCount);
                        setText(tv_current_rmb, "约" + NumberUtil.coin2RMB(currentCount) + "元");
                        LoginUtil.setCurrentCount(currentCount);
                        LoginUtil.setIs_withdrawal(true);
                        // Since is_withdrawal is now true, rebuilding switches to the 5-first set
                        // and resets the selection to 50000.
                        initList();
                    }
                    DialogUtil.showCenterRedCancelableDialog(TiXianActivity.this, result.getMsg(), R.drawable.ic_duihao_hui, "知道了", dialog -> {
                    });
                    // Sent only on success, after the local balance has been updated.
                    EventUtil.sendEvent("refresh_api_detail");
                } else {
                    ToastUtils.show(result.getMsg());
                }
            });
        } else {
            ToastUtils.show("对不起，您没有足够的金币可供提现");
        }
    }


    @OnClick({R.id.btn_tixian, R.id.tv_tixianjilu, R.id.ll_shouquan,R.id.ll_bind_phone})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_tixian:
                // ClickUtils.canClick gates the tap before any checks run.
                if (ClickUtils.canClick(false)) {
                    // Submission needs WeChat authorisation and then a real name. Missing either
                    // one opens a dialog whose confirm button leads to the WeChat authorisation
                    // screen.
                    if (LoginUtil.isWeChatShouQuan()) {
                        if (checkString(LoginUtil.getRealName())) {
                            mn_apply();
                        } else {
                            DialogUtil.showRightRedCancelableDialog(TiXianActivity.this, "请完善信息", R.drawable.ic_ren_hui, "取消", "去完善", null,
                                    dialog -> JumpUtil.startWeiXinShouQuanActivity(TiXianActivity.this));
                        }
                    } else {
                        DialogUtil.showRightRedCancelableDialog(TiXianActivity.this, "请授权微信号", R.drawable.iv_weixin_hui, "取消", "去授权", null,
                                dialog -> JumpUtil.startWeiXinShouQuanActivity(TiXianActivity.this));
                    }
                }
                break;
            case R.id.tv_tixianjilu:
                JumpUtil.startTiXianJiLUActivity(this);
                break;
            case R.id.ll_shouquan:
                // When fully set up, tapping the row does nothing. Otherwise it opens the
                // authorisation screen.
                if (LoginUtil.isWeChatShouQuan() && checkString(LoginUtil.getRealName())) {
                } else {
                    JumpUtil.startWeiXinShouQuanActivity(this);
                }
                break;
            case R.id.ll_bind_phone:
                if (!checkString(LoginUtil.getPhone())) {
                    JumpUtil.startBindPhoneActivity(this);
                }
                break;
        }
    }
}
