/*
 * Lets the user bind a real name together with either an existing WeChat authorization or a
 * freshly received authorization code, through the "bind" request. initView shows the
 * authorization state from LoginUtil.isWeChatShouQuan. Tapping the row starts
 * CommonRequestManager.login when not yet authorized. The resulting code arrives on the event bus
 * in onReceiveEvent, which stores it in mVCode. bind validates, picks type 3 or 1 and sends the
 * request. On success it records the name and the authorization flag in LoginUtil and closes; on
 * failure it discards the code and restores the unauthorized display.
 */
package com.cytalin.mfqd.view.main.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cytalin.mfqd.R;
import com.cytalin.mfqd.common.commonutil.JsonUtil;
import com.cytalin.mfqd.common.commonutil.LoginUtil;
import com.cytalin.mfqd.common.commonutil.ToastUtils;
import com.cytalin.mfqd.common.customutil.CommonRequestManager;
import com.cytalin.mfqd.common.customutil.JumpUtil;
import com.cytalin.mfqd.model.bean.CommonEvent;
import com.cytalin.mfqd.model.bean.CommonExtraData;
import com.cytalin.mfqd.model.bean.wechat.WeiXin;
import com.cytalin.mfqd.model.network.netcore.ResponseVo;
import com.cytalin.mfqd.model.network.request.BindRequestVo;
import com.cytalin.mfqd.view.BaseActivity;

/**
 * 微信授权
 */

public class WeiXinShouQuanActivity extends BaseActivity {

    @BindView(R.id.tv_real_name)
    EditText mTvRealName;
    @BindView(R.id.tv_shouquan)
    TextView tv_shouquan;
    @BindView(R.id.iv_shouquan_arrow)
    ImageView iv_shouquan_arrow;
    /**
     * Authorization code from the latest type 1 event. It is unset until one arrives and is reset
     * to empty after a failed bind.
     */
    private String mVCode;

    @Override
    protected boolean isNeedPresenter() {
        return true;
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Needed so that onReceiveEvent receives the authorization result posted after the login
        // flow.
        return true;
    }

    @Override
    protected int getTitleResId() {
        return R.string.weixinshouquanactivity_title;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_wei_xin_shou_quan;
    }

    @Override
    protected void initView() {
        initWechat();
    }

    private void initWechat() {
        if (LoginUtil.isWeChatShouQuan()) {
            setText(tv_shouquan, "已授权");
            tv_shouquan.setTextColor(getResources().getColor(R.color.black_h4));
            // The arrow is hidden when already authorized, because tapping the row then does
            // nothing.
            gone(iv_shouquan_arrow);
        } else {
            setText(tv_shouquan, "去授权");
            tv_shouquan.setTextColor(getResources().getColor(R.color.color_red_text));
            visible(iv_shouquan_arrow);
        }
    }

    @OnClick({R.id.btn_finish_set, R.id.ll_shouquan, R.id.tv_ruherenzheng})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_finish_set:
                bind();
                break;
            case R.id.ll_shouquan:
                if (!LoginUtil.isWeChatShouQuan()) {
                    CommonRequestManager.login();
                }
                break;
            case R.id.tv_ruherenzheng:
                CommonExtraData commonExtraData = new CommonExtraData();
                commonExtraData.setFirstString("https://h5.example/app/v_real_name");
                commonExtraData.setSecondString("如何实名认证");
                JumpUtil.startCommonWebActivity(this, commonExtraData);
                break;
            default:
                break;
        }
    }

    /***
     * 绑定
     */
    private void bind() {
        // Sending is allowed when the stored flag is set or a code has been received. Otherwise a
        // prompt is shown.
        if (!LoginUtil.isWeChatShouQuan() && !checkString(mVCode)) {
            ToastUtils.show(getResources().getString(R.string.jinxing_weixin_shouquan));
            return;
        }
        if (!checkString(getEditTextText(mTvRealName))) {
            ToastUtils.show(getResources().getString(R.string.tianxie_zhenshi_name));
            return;
        }
        BindRequestVo bindRequestVo = new BindRequestVo();
        bindRequestVo.setReal_name(getEditTextText(mTvRealName));
        // When the stored flag is set, type 3 is sent without v_code. Otherwise type 1 carries
        // mVCode.
        if (LoginUtil.isWeChatShouQuan()) {
            bindRequestVo.setType(3);
        } else {
            bindRequestVo.setType(1);
            bindRequestVo.setV_code(mVCode);
        }
        requestData("bind", getNetWorkManager().bind(getRequestBody(bindRequestVo)), o -> {
            ResponseVo responseVo = JsonUtil.response2Bean(o, ResponseVo.class);
            if (checkObject(responseVo)) {
                if (responseVo.isSucceed()) {
                    // The name is read again from the field when the response arrives, so an edit
                    // made while the request was in flight is what gets stored.
                    LoginUtil.setRealName(getEditTextText(mTvRealName));
                    LoginUtil.setWeChatShouQuan(true);
                    ToastUtils.show(getResources().getString(R.string.caozuochenggong));
                    finish();
                } else {
                    ToastUtils.show(responseVo.getMsg());
                    if (!LoginUtil.isWeChatShouQuan()) {
                        // Clearing the code forces a new authorization before the next attempt.
                        // initWechat also resets the label that onReceiveEvent had changed.
                        mVCode = "";
                        initWechat();
                    }
                }
            }
        });
    }

    @Override
    protected void onReceiveEvent(CommonEvent commonEvent) {
        if (!checkObject(commonEvent) || !checkObject(commonEvent.getData()))
            return;
        Object object = commonEvent.getData();
        if (object instanceof WeiXin) {
            WeiXin weiXin = (WeiXin) object;
            // Only type 1 WeiXin events are used. Other types and other payloads are ignored.
            if (weiXin.getType() == 1) {
                mVCode = weiXin.getCode();
                if (checkString(mVCode)) {
                    // Only the label text changes here. Its color and the arrow keep the
                    // unauthorized look until initWechat runs again.
                    setText(tv_shouquan, "已授权");
                }
            }
        }
    }
}
