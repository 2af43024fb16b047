package com.cytalin.mfqd;

import static com.cytalin.mfqd.AccountJobsTest.dialogView;
import static com.cytalin.mfqd.AccountJobsTest.installWeChat;
import static com.cytalin.mfqd.AccountJobsTest.jumpIntent;
import static com.cytalin.mfqd.AccountJobsTest.sendCodeAndSubmit;
import static com.cytalin.mfqd.AccountJobsTest.sms;
import static com.cytalin.mfqd.AccountJobsTest.toWeChat;
import static com.cytalin.mfqd.AccountJobsTest.type;
import static com.cytalin.mfqd.AccountJobsTest.weChatAnswers;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.text.TextUtils;
import android.widget.Button;
import android.widget.CheckBox;

import com.cytalin.mfqd.common.commonutil.LoginUtil;
import com.cytalin.mfqd.view.main.activity.LoginActivity;
import com.cytalin.mfqd.view.main.activity.PhoneLoginActivity;
import com.cytalin.mfqd.view.main.activity.SettingActivity;
import com.cytalin.mfqd.view.main.activity.TianXieYaoQingMaActivity;
import com.cytalin.mfqd.view.main.activity.WanShanXinXiActivity;
import com.cytalin.mfqd.view.main.activity.WeiXinShouQuanActivity;
import com.cytalin.mfqd.view.main.activity.YiJianFanKuiActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;

/** The rules and error paths the account jobs rest on. */
public class AccountRulesTest extends AppTestCase {

    private static PhoneLoginActivity phoneLogin() {
        return start(PhoneLoginActivity.class, jumpIntent(PhoneLoginActivity.class, 2));
    }

    /** Phone login: the phone is checked before a code is sent, the code before anything is sent; the countdown holds the send button. */
    @Test
    public void phoneAndCodeAreCheckedOnTheClient() {
        PhoneLoginActivity a = phoneLogin();
        for (String bad : new String[]{"", "1380000000", "1380000000a"}) {
            type(a, "phonenumber_login_top", bad);
            assertEquals(bad, "请输入正确的手机号", tapToast(view(a, "send_sms_login_top")));
        }
        click(a, "login_btn_login_top");
        assertEquals("请先获取验证码", toast());
        type(a, "phonenumber_login_top", newPhone());
        click(a, "send_sms_login_top");
        waitUntil("code", () -> !sms(a).isEmpty());
        Button send = (Button) view(a, "send_sms_login_top");
        assertFalse(send.isEnabled());
        type(a, "authcode_login_top", sms(a) + "1");
        click(a, "login_btn_login_top");
        assertEquals("验证码错误", toast());
        type(a, "authcode_login_top", sms(a));
        type(a, "phonenumber_login_top", "");
        click(a, "login_btn_login_top");
        assertEquals("请填写手机号", toast());
        idle(60000);
        assertTrue(send.isEnabled());
        assertEquals("重新获取", send.getText().toString());
        assertEquals("", LoginUtil.getToken());
    }

    /** Phone login: the app's own messages for a code sent for another phone (ret 7) and for an expired one (ret 8). */
    @Test
    public void serverRefusesWrongAndExpiredCodes() {
        PhoneLoginActivity a = phoneLogin();
        String first = newPhone();
        type(a, "phonenumber_login_top", first);
        click(a, "send_sms_login_top");
        waitUntil("code", () -> !sms(a).isEmpty());
        String firstCode = sms(a);
        idle(61000);
        type(a, "phonenumber_login_top", newPhone());
        click(a, "send_sms_login_top");
        waitUntil("second code", () -> !sms(a).equals(firstCode));
        type(a, "phonenumber_login_top", first);
        type(a, "authcode_login_top", sms(a));
        click(a, "login_btn_login_top");
        waitUntil("ret 7", () -> "短信验证码错误".equals(toast()));
        type(a, "phonenumber_login_top", "13800000002"); // its seeded code has expired
        click(a, "login_btn_login_top");
        waitUntil("ret 8", () -> "短信验证码不存在或已过期".equals(toast()));
        assertFalse(a.isFinishing());
        assertEquals("", LoginUtil.getToken());
    }

    /** No WeChat or phone login while the agreement box is unticked; binding a phone doesn't show it. */
    @Test
    public void agreementMustBeTicked() {
        installWeChat();
        LoginActivity login = start(LoginActivity.class);
        ((CheckBox) view(login, "cb_agree_xieyi")).setChecked(false);
        click(login, "ll_wechat_login");
        assertEquals("请先阅读并同意用户协议和隐私政策", toast());
        assertNull(nextStarted());
        PhoneLoginActivity a = phoneLogin();
        ((CheckBox) view(a, "cb_agree_xieyi")).setChecked(false);
        sendCodeAndSubmit(a, newPhone());
        assertEquals("请先阅读并同意用户协议和隐私政策", toast());
        assertEquals("", LoginUtil.getToken());
        loginNewUser();
        PhoneLoginActivity bind = start(PhoneLoginActivity.class, jumpIntent(PhoneLoginActivity.class, 1));
        assertFalse(view(bind, "cb_agree_xieyi").isShown());
    }

    /** WeChat login: WeChat missing, the user cancelling in WeChat, and a code the server refuses all leave the user logged out. */
    @Test
    public void wechatLoginFailures() {
        LoginActivity login = start(LoginActivity.class);
        click(login, "ll_wechat_login");
        assertEquals("请先安装微信", toast());
        installWeChat();
        click(login, "ll_wechat_login");
        SendAuth.Req req = new SendAuth.Req(toWeChat().getExtras());
        weChatAnswers(req, null, BaseResp.ErrCode.ERR_USER_CANCEL);
        assertEquals("请重试", toast());
        weChatAnswers(req, "wx-code-unknown", BaseResp.ErrCode.ERR_OK);
        waitUntil("refusal", () -> "微信授权失败，请重试".equals(toast()));
        assertFalse(login.isFinishing());
        assertEquals("", LoginUtil.getToken());
    }

    /** WeChat binding: authorization first, then a name; a WeChat bound to another account is refused and must be authorized again. */
    @Test
    public void wechatBindChecksAndRefusal() {
        loginNewUser();
        installWeChat();
        WeiXinShouQuanActivity a = start(WeiXinShouQuanActivity.class);
        click(a, "btn_finish_set");
        assertEquals("请先进行微信授权", toast());
        click(a, "ll_shouquan");
        weChatAnswers(new SendAuth.Req(toWeChat().getExtras()), "wx-code-user1", BaseResp.ErrCode.ERR_OK);
        assertEquals("请填写真实姓名", tapToast(view(a, "btn_finish_set")));
        type(a, "tv_real_name", "王五");
        click(a, "btn_finish_set");
        waitUntil("refusal", () -> "该微信已绑定其他账号".equals(toast()));
        assertTrue(texts(a).contains("去授权"));
        click(a, "btn_finish_set");
        assertEquals("请先进行微信授权", toast());
        assertFalse(LoginUtil.isWeChatShouQuan());
    }

    /** Logout: without a bound phone the warning offers binding first; going on clears the token and the stored user. */
    @Test
    public void logoutClearsTheStoredUser() {
        loginNewUser();
        LoginUtil.setRealName("赵六");
        LoginUtil.setWeChatShouQuan(true);
        SettingActivity a = start(SettingActivity.class);
        click(a, "btn_logout");
        assertTrue(texts(dialogView()).contains("未绑定手机号"));
        clickText(dialogView(), "去绑定");
        assertEquals(PhoneLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertFalse(LoginUtil.getToken().isEmpty());
        click(a, "btn_logout");
        clickText(dialogView(), "继续退出");
        waitUntil("logout", a::isFinishing);
        assertEquals("", LoginUtil.getToken());
        assertTrue(TextUtils.isEmpty(LoginUtil.getRealName()));
        assertFalse(LoginUtil.isWeChatShouQuan());
    }

    /** Profile: the submit button does nothing until birthday, education and hobbies are set; no hobby leaves "设置爱好". */
    @Test
    public void profileIsSentOnlyWhenComplete() {
        loginNewUser();
        WanShanXinXiActivity a = start(WanShanXinXiActivity.class);
        click(a, "btn_logout");
        click(a, "tv_aihao");
        click(dialogView().findViewById(R.id.tv_sure));
        assertTrue(texts(a).contains("设置爱好"));
        click(a, "tv_birth");
        clickText(dialogView(), "确定");
        click(a, "tv_xueli");
        clickText(dialogView(), "确定");
        click(a, "btn_logout");
        pause(1000);
        assertNull(toast());
        assertFalse(a.isFinishing());
    }

    /** Empty and too long feedback, empty and unknown invite codes stay on the screen with the reason. */
    @Test
    public void feedbackAndInviteCodeChecks() {
        YiJianFanKuiActivity f = start(YiJianFanKuiActivity.class);
        assertEquals("未填写内容", tapToast(view(f, "btn_submit")));
        type(f, "et_content", new String(new char[101]).replace('\0', '慢'));
        assertEquals("最多输入100字", tapToast(view(f, "btn_submit")));
        loginNewUser();
        TianXieYaoQingMaActivity t = start(TianXieYaoQingMaActivity.class);
        assertEquals("未填写内容", tapToast(view(t, "btn_submit")));
        type(t, "et_content", "ZZ0000");
        click(t, "btn_submit");
        waitUntil("refusal", () -> "邀请码不存在".equals(toast()));
        assertFalse(f.isFinishing() || t.isFinishing());
    }
}
