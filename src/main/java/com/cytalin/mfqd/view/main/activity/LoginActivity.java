/*
 * Offers WeChat and phone-number login, plus links to two agreement pages. WeChat login is allowed
 * only while the agreement box is ticked. The WeChat code comes back as an event-bus message and
 * is exchanged for a token through the vlogin request. On success the token is saved, a
 * login-success string is broadcast and the page closes. The same broadcast from any sender also
 * closes this page.
 */
package com.cytalin.mfqd.view.main.activity;

import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.OnClick;

import com.cytalin.mfqd.R;
import com.cytalin.mfqd.common.commonutil.EventUtil;
import com.cytalin.mfqd.common.commonutil.JsonUtil;
import com.cytalin.mfqd.common.commonutil.LoginUtil;
import com.cytalin.mfqd.common.commonutil.ToastUtils;
import com.cytalin.mfqd.common.commonutil.UMengUtil;
import com.cytalin.mfqd.common.customutil.CommonRequestManager;
import com.cytalin.mfqd.common.customutil.JumpUtil;
import com.cytalin.mfqd.model.bean.CommonEvent;
import com.cytalin.mfqd.model.bean.CommonExtraData;
import com.cytalin.mfqd.model.bean.wechat.WeiXin;
import com.cytalin.mfqd.model.network.request.OnlyStringRequestVo;
import com.cytalin.mfqd.model.network.response.VLoginResponseVo;
import com.cytalin.mfqd.view.BaseActivity;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.cb_agree_xieyi)
    CheckBox cb_agree_xieyi;//同意协议

    /**
     * Starts as true, so WeChat login is allowed until the user unticks the box. The listener
     * below keeps this flag equal to the box's checked state after any change.
     */
    private boolean isAgreeXieYi = true;

    @Override
    protected void initView() {
        initCheckBox();
    }

    /**
     * 初始化checkbox
     */
    private void initCheckBox() {
        cb_agree_xieyi.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (isChecked) {
                isAgreeXieYi = true;
            } else {
                isAgreeXieYi = false;
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_login;
    }

    @Override
    protected int getTitleResId() {
        return R.string.loginactivity_title;
    }

    @OnClick({R.id.ll_wechat_login, R.id.ll_phone_login, R.id.tv_shiyongxieyi, R.id.tv_yinsixieyi})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ll_wechat_login: //微信登录
                // Only WeChat login is gated by the agreement flag; phone login below opens its
                // screen regardless.
                if (isAgreeXieYi) {
                    CommonRequestManager.login();

                    //埋点
                    UMengUtil.onClickEvent(this, "dly_wxan_djs");
                } else {
                    ToastUtils.show(R.string.loginacitvity_agree_xieyi);
                }
                break;
            case R.id.ll_phone_login://手机号登录
                UMengUtil.onClickEvent(this, "dly_sjhdlan_djs");

                JumpUtil.startPhoneLoginActivity(this);
                break;
            case R.id.tv_shiyongxieyi://使用协议
                CommonExtraData shiYongDataBean = new CommonExtraData<>();
                // The first string is the page URL and the second is its title for the shared web
                // activity.
                shiYongDataBean.setFirstString("https://s.app-host.example/app/startup/agreement?tag=1");
                shiYongDataBean.setSecondString(getString(R.string.xieyiactivity_title));
                JumpUtil.startCommonWebActivity(this, shiYongDataBean);
                break;
            case R.id.tv_yinsixieyi://隐私协议
                CommonExtraData yinSiDataBean = new CommonExtraData<>();
                yinSiDataBean.setFirstString("https://s.app-host.example/app/startup/agreement?tag=2");
                yinSiDataBean.setSecondString(getString(R.string.yinsixieyi));
                JumpUtil.startCommonWebActivity(this, yinSiDataBean);
                break;
        }
    }

    @Override
    protected boolean isNeedPresenter() {
        return true;
    }

    @Override
    protected boolean isInitImmersionBar() {
        return true;
    }

    @Override
    public boolean isTopBottomAnim() {
        return true;
    }

    @Override
    protected boolean isChangeStatusBarColor() {
        return true;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onReceiveEvent(CommonEvent commonEvent) {
        // Events with no data are ignored. A WeiXin payload of type 1 carries the authorisation
        // code; other types are dropped.
        if (checkObject(commonEvent) && checkObject(commonEvent.getData())) {

            Object obj = commonEvent.getData();

            if (obj instanceof WeiXin) {
                WeiXin weiXin = (WeiXin) obj;

                if (weiXin.getType() == 1) {//code
                    String weiXinCode = weiXin.getCode();

                    login(weiXinCode);
                }
            } else if (obj instanceof String) {
                // Any other string is ignored. The login-success string closes this page even when
                // another screen posted it.
                switch ((String) obj) {
                    case "myself_login_success":
                        finish();
                        break;
                }
            }
        }
    }

    /**
     * 登录
     *
     * @param weiXinCode 微信返回的code
     */
    private void login(String weiXinCode) {
        // An empty code never reaches the network; instead the user is asked to retry.
        if (checkString(weiXinCode)) {
            OnlyStringRequestVo onlyStringRequestVo = new OnlyStringRequestVo();
            onlyStringRequestVo.setV_code(weiXinCode);

            requestData("vlogin", getNetWorkManager().vlogin(getRequestBody(onlyStringRequestVo)), s -> {
                VLoginResponseVo vLoginResponseVo = JsonUtil.response2Bean(s, VLoginResponseVo.class);

                // A null parsed response gives no feedback at all. A nonzero ret shows the server
                // message. A ret of 0 still needs a non-empty data string, which is stored as the
                // token; otherwise the message is shown.
                if (checkObject(vLoginResponseVo)) {
                    int ret = vLoginResponseVo.getRet();

                    if (ret != 0) {//登录失败
                        ToastUtils.show(vLoginResponseVo.getMsg());
                    } else {//登录成功
                        String responseData = vLoginResponseVo.getData();

                        if (checkString(responseData)) {
                            LoginUtil.saveToken(responseData);

                            // loginSuccess shows a toast, broadcasts the login-success string and
                            // finishes. Because this activity also listens for that string, finish
                            // may be reached twice.
                            loginSuccess();
                        } else {
                            ToastUtils.show(vLoginResponseVo.getMsg());
                        }
                    }
                }
            });
        } else {
            ToastUtils.show(R.string.please_retry);
        }
    }

    /**
     * 登录成功
     */
    private void loginSuccess() {
        //显示登录成功
        ToastUtils.show(R.string.login_succ);

        //发送登录成功通知
        EventUtil.sendEvent("myself_login_success");

        //此页面销毁
        finish();
    }
}
