/*
 * Lets a user log in or bind a phone number with an SMS code; the first int of the extra data
 * picks the mode, with 1 meaning bind and any other value meaning login. The send button requests
 * a code, and on success it starts a countdown on that button and keeps the code the server
 * returns in mCaptcha. The login button compares the typed code with mCaptcha locally before it
 * sends the phone and code to the register or bind request. A login saves the returned token, and
 * either kind of success stores the phone, posts a login-success event and closes the screen;
 * onStop cancels the countdown.
 */
package com.cytalin.mfqd.view.main.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.cytalin.mfqd.MyApplication;
import com.cytalin.mfqd.R;
import com.cytalin.mfqd.common.commonutil.EventUtil;
import com.cytalin.mfqd.common.commonutil.JsonUtil;
import com.cytalin.mfqd.common.commonutil.LoginUtil;
import com.cytalin.mfqd.common.commonutil.MobileUtil;
import com.cytalin.mfqd.common.commonutil.TimerUtil;
import com.cytalin.mfqd.common.commonutil.ToastUtils;
import com.cytalin.mfqd.common.customutil.JumpUtil;
import com.cytalin.mfqd.model.bean.CommonExtraData;
import com.cytalin.mfqd.model.network.netcore.ResponseVo;
import com.cytalin.mfqd.model.network.request.BindRequestVo;
import com.cytalin.mfqd.model.network.request.OnlyStringRequestVo;
import com.cytalin.mfqd.model.network.response.CaptchaSendResponseVo;
import com.cytalin.mfqd.model.network.response.VLoginResponseVo;
import com.cytalin.mfqd.view.BaseActivity;

/**
 * 手机验证码登录、手机号绑定
 * TYPE 0 手机登录，1手机绑定
 */
public class PhoneLoginActivity extends BaseActivity {
    /**
     * Stays empty until a send succeeds with a non-empty captcha, and the login button refuses to
     * go on while it is empty, so a code must be requested first in each instance of this screen.
     */
    private String mCaptcha = "";
    @BindView(R.id.phonenumber_login_top)
    public EditText phone;

    @BindView(R.id.authcode_login_top)
    public EditText code;

    @BindView(R.id.login_btn_login_top)
    public Button login;

    @BindView(R.id.send_sms_login_top)
    public Button send;

    /**
     * Created in initView around the send button, so its countdown belongs to that button; onStop
     * cancels it.
     */
    private TimerUtil timerUtil;
    @BindView(R.id.ll_bottom_layout)
    public LinearLayout ll_bottom_layout;
    @BindView(R.id.cb_agree_xieyi)
    CheckBox cb_agree_xieyi;
    /**
     * Starts true, so login is allowed until the checkbox listener reports that the box was
     * unchecked.
     */
    private boolean isAgreeXieYi = true;
    /**
     * 区分是登录/绑定
     */
    private int mClassType;

    @Override
    protected int getTitleResId() {

        // loginOrBind reads mClassType, so this method must run before any click; it also touches
        // ll_bottom_layout and login, so the views must already be bound when it is called.
        mClassType = mCommonExtraData.getFirstInt();
        int resId;
        if (1 == mClassType) {
            resId = R.string.phoneloginactivity_title2;
            gone(ll_bottom_layout);
            setText(login, getString(R.string.phoneloginactivity_bind));
        } else {
            resId = R.string.phoneloginactivity_title;
            visible(ll_bottom_layout);
            setText(login, getString(R.string.phoneloginactivity_login));
        }
        return resId;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_phone_login;
    }

    @Override
    public boolean isTopBottomAnim() {
        return true;
    }

    @Override
    protected boolean isInitImmersionBar() {
        return true;
    }

    @Override
    protected boolean isChangeStatusBarColor() {
        return true;
    }

    @Override
    protected boolean isNeedPresenter() {
        return true;
    }


    @Override
    protected void initView() {
        timerUtil = new TimerUtil(send);
        initCheckBox();
    }

    private void initCheckBox() {
        // The listener fires only on changes, so isAgreeXieYi keeps its initial true until the
        // user toggles the box.
        cb_agree_xieyi.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                isAgreeXieYi = true;
            } else {
                isAgreeXieYi = false;
            }
        });

    }

    @OnClick({R.id.login_btn_login_top, R.id.login_img_wx, R.id.send_sms_login_top, R.id.tv_shiyongxieyi, R.id.tv_yinsixieyi})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.login_btn_login_top:
                //验证
                if (checkString(mCaptcha)) {
                    if (checkCode()) {
                        if (checkString(getEditTextText(phone))) {
                            loginOrBind();
                        } else {
                            ToastUtils.show(R.string.phoneloginactivity_tianxie_phone);
                        }
                    } else {
                        ToastUtils.show(R.string.code_error);
                    }
                } else {
                    ToastUtils.show(R.string.phoneloginactivity_get_code);
                }
                break;
            case R.id.login_img_wx:
                //回到下面的微信登录页
                finish();
                break;
            case R.id.send_sms_login_top:
                // The number is validated locally, so an invalid phone never reaches the send-code
                // request.
                if (MobileUtil.isMobileNum(getEditTextText(phone))) {
                    getCode();
                } else {
                    ToastUtils.show(MyApplication.getContext().getString(R.string.please_input_true_phone));
                }
                break;
            case R.id.tv_shiyongxieyi:
                //查看使用协议
                CommonExtraData shiYongDataBean = new CommonExtraData();
                // The web screen takes the page address as the first string and its title as the
                // second; the privacy case below follows the same pattern with tag=2.
                shiYongDataBean.setFirstString("https://s.example/app/startup/agreement?tag=1");
                shiYongDataBean.setSecondString(getString(R.string.xieyiactivity_title));
                JumpUtil.startCommonWebActivity(this, shiYongDataBean);
                break;
            case R.id.tv_yinsixieyi:
                //隐私协议
                CommonExtraData yinSiDataBean = new CommonExtraData();
                yinSiDataBean.setFirstString("https://s.example/app/startup/agreement?tag=2");
                yinSiDataBean.setSecondString(getString(R.string.yinsixieyi));
                JumpUtil.startCommonWebActivity(this, yinSiDataBean);
                break;
        }
    }

    /**
     * 登录/绑定
     */
    private void loginOrBind() {
        if (mClassType == 1) {
            //绑定
            bindPhone();
        } else {
            // The agreement is enforced only while the checkbox is shown; isShown is false when
            // the box or any ancestor is not visible, and in that case the check is skipped.
            if (cb_agree_xieyi.isShown()) {
                if (!isAgreeXieYi) {
                    ToastUtils.show(R.string.loginacitvity_agree_xieyi);
                    return;
                }
            }
            //登陆
            OnlyStringRequestVo requestVo = new OnlyStringRequestVo();
            requestVo.setPhone(getEditTextText(phone));
            requestVo.setCode(getEditTextText(code));
            // ret 0 with a non-empty token saves the token and finishes, while 0 with an empty
            // token asks the user to retry; 8 and 7 report an expired or a wrong code; any other
            // ret shows the server message. A response that fails to parse produces no feedback at
            // all.
            requestData("register", getNetWorkManager().register(getRequestBody(requestVo)), response -> {
                VLoginResponseVo vLoginResponseVo = JsonUtil.response2Bean(response, VLoginResponseVo.class);
                if (checkObject(vLoginResponseVo)) {
                    switch (vLoginResponseVo.getRet()) {
                        case 0://成功
                            String data = vLoginResponseVo.getData();
                            if (checkString(data)) {
                                LoginUtil.saveToken(data);
                                loginSuccess("登录成功");
                            } else {
                                ToastUtils.show(R.string.please_retry);
                            }
                            return;
                        case 8://短信验证码不存在或者过期
                            ToastUtils.show("短信验证码不存在或已过期");
                            return;
                        case 7://短信验证码错误
                            ToastUtils.show("短信验证码错误");
                            return;
                        default:
                            ToastUtils.show(vLoginResponseVo.getMsg());
                            return;
                    }
                }
            });
        }
    }

    /**
     * 登录成功
     */
    private void loginSuccess(String toast) {
        // The phone is stored only when the field is non-empty; the event and finish happen in
        // either case, so the caller sees a success event for both login and bind.
        if (checkString(getEditTextText(phone))) {
            LoginUtil.setPhone(getEditTextText(phone));
        }
        ToastUtils.show(toast);
        EventUtil.sendEvent("myself_login_success");
        finish();
    }

    /**
     * 绑定手机
     */
    private void bindPhone() {
        BindRequestVo requestVo = new BindRequestVo();
        requestVo.setCaptcha(getEditTextText(code));
        requestVo.setPhone(getEditTextText(phone));
        requestVo.setType(2);
        // Bind success goes straight to loginSuccess without saving a token, unlike login; any
        // non-zero ret shows the server's message.
        requestData("bind", getNetWorkManager().bind(getRequestBody(requestVo)), response -> {
            ResponseVo responseVo = JsonUtil.response2Bean(response, ResponseVo.class);
            if (checkObject(responseVo)) {
                switch (responseVo.getRet()) {
                    case 0:
                        loginSuccess("绑定成功");

                        return;
                    default:
                        ToastUtils.show(responseVo.getMsg());
                        return;
                }
            }
        });
    }


    /**
     * 校验验证码
     */
    private boolean checkCode() {
        // Because the caller has already required a non-empty mCaptcha, an empty typed code always
        // fails here; for example "5821" against "5821" passes, while "5821" against "582" fails.
        return TextUtils.equals(mCaptcha, getEditTextText(code));
    }


    /**
     * 发送验证码
     */
    private void getCode() {
        OnlyStringRequestVo requestVo = new OnlyStringRequestVo();
        requestVo.setPhone(getEditTextText(phone));
        requestData("captcha_send", getNetWorkManager().sendCode(getRequestBody(requestVo)), response -> {
            CaptchaSendResponseVo responseVo = JsonUtil.response2Bean(response, CaptchaSendResponseVo.class);
            if (checkObject(responseVo)) {
                if (responseVo.isSucceed()) {
                    // The countdown starts as soon as the send succeeds, before the data is
                    // parsed, so if no captcha comes back the timer still runs and mCaptcha keeps
                    // its previous value, which may be empty.
                    timerUtil.runTimer();
                    CaptchaSendResponseVo.DataBean dataBean = JsonUtil.responseData2Bean(responseVo.getData(), CaptchaSendResponseVo.DataBean.class);
                    if (checkObject(dataBean) && checkString(dataBean.getCaptcha())) {
                        mCaptcha = dataBean.getCaptcha();
                    }
                } else {
                    ToastUtils.show(responseVo.getMsg());
                }
            }
        });

    }

    @Override
    protected void onStop() {
        super.onStop();
        // The guard covers an onStop that arrives before initView has created the timer.
        if (timerUtil != null) {
            timerUtil.timerCancel();
        }
    }
}
