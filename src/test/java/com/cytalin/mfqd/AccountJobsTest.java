/*
 * Drives the app's account screens under Robolectric and checks each result through the toast, the
 * screen finishing, and what LoginUtil then holds. Screens are started and clicked through
 * AppTestCase helpers by view id or visible text, and server round trips are awaited with
 * waitUntil. WeChat is played by the test: installWeChat registers a package with WeChat's name
 * and signature, toWeChat catches the request the app sends, and weChatAnswers returns a SendAuth
 * response through the WeChat SDK's own channel to WXEntryActivity. Phone flows read the SMS code
 * straight out of PhoneLoginActivity.
 */
package com.cytalin.mfqd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.cytalin.mfqd.common.Constants;
import com.cytalin.mfqd.common.commonutil.LoginUtil;
import com.cytalin.mfqd.model.bean.CommonExtraData;
import com.cytalin.mfqd.model.network.netcore.NetManager;
import com.cytalin.mfqd.model.network.request.OnlyStringRequestVo;
import com.cytalin.mfqd.presenter.IBasePresenter;
import com.cytalin.mfqd.view.main.activity.AboutMeActivity;
import com.cytalin.mfqd.view.main.activity.ChangJianWenTiActivity;
import com.cytalin.mfqd.view.main.activity.CommonWebActivity;
import com.cytalin.mfqd.view.main.activity.LoginActivity;
import com.cytalin.mfqd.view.main.activity.PhoneLoginActivity;
import com.cytalin.mfqd.view.main.activity.SettingActivity;
import com.cytalin.mfqd.view.main.activity.TianXieYaoQingMaActivity;
import com.cytalin.mfqd.view.main.activity.WanShanXinXiActivity;
import com.cytalin.mfqd.view.main.activity.WeiXinShouQuanActivity;
import com.cytalin.mfqd.view.main.activity.YiJianFanKuiActivity;
import com.cytalin.mfqd.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The account jobs, one test each, through the app's screens and the replacement server. */
public class AccountJobsTest extends AppTestCase {

    /** WeChat login (also chosen again from the phone login screen): the app asks WeChat for a code, WeChat answers through WXEntryActivity, vlogin gives the token. */
    @Test
    public void wechatLogin() {
        // Installed first, so a WeChat package is present for every WeChat step below.
        installWeChat();
        LoginActivity login = start(LoginActivity.class);
        // A detour through the phone screen: its WeChat icon finishes that screen without starting
        // anything, which leaves the login screen to start WeChat login itself.
        click(login, "ll_phone_login");
        PhoneLoginActivity phone = start(PhoneLoginActivity.class, awaitStarted(PhoneLoginActivity.class));
        click(phone, "login_img_wx");
        assertTrue(phone.isFinishing());
        assertNull(nextStarted());
        // The login click starts WeChat; the request is rebuilt from that intent's extras and must
        // ask for the snsapi_userinfo scope.
        click(login, "ll_wechat_login");
        SendAuth.Req req = new SendAuth.Req(toWeChat().getExtras());
        assertEquals("snsapi_userinfo", req.scope);
        // "wx-code-new" is the same code that wechatAuthorizationAndRealName exchanges through
        // vlogin.
        weChatAnswers(req, "wx-code-new", BaseResp.ErrCode.ERR_OK);
        waitUntil("login", login::isFinishing);
        assertEquals("登录成功", toast());
        // A non-empty token shows the code was exchanged and the answer saved.
        assertFalse(LoginUtil.getToken().isEmpty());
    }

    /** Phone login / register by SMS code. */
    @Test
    public void phoneLoginBySmsCode() {
        String phone = loginByPhone();
        assertEquals("登录成功", toast());
        assertFalse(LoginUtil.getToken().isEmpty());
        // The stored phone must be the one typed, which loginByPhone returns.
        assertEquals(phone, LoginUtil.getPhone());
    }

    /** Binding a phone number to the logged-in account. */
    @Test
    public void bindPhone() {
        loginNewUser();
        // firstInt 1 opens the phone screen in bind mode.
        PhoneLoginActivity a = start(PhoneLoginActivity.class, jumpIntent(PhoneLoginActivity.class, 1));
        assertTrue(texts(a).contains("绑定手机号"));
        String phone = newPhone();
        sendCodeAndSubmit(a, phone);
        waitUntil("bind", a::isFinishing);
        assertEquals("绑定成功", toast());
        assertEquals(phone, LoginUtil.getPhone());
    }

    /** WeChat authorization, then binding with the real name (as the user whose WeChat it is: the server mints no new WeChat ids). */
    @Test
    @SuppressWarnings("unchecked")
    public void wechatAuthorizationAndRealName() {
        // Logs in directly through NetManager.vlogin with the same WeChat code, blocking for the
        // first answer, and saves its "data" entry as the token. The authorization below then
        // binds that user's own WeChat.
        OnlyStringRequestVo vo = new OnlyStringRequestVo();
        vo.setV_code("wx-code-new");
        Map<String, Object> login = (Map<String, Object>) NetManager.getInstance().vlogin(new IBasePresenter(RuntimeEnvironment.getApplication()).getRequestBody(vo)).blockingFirst();
        LoginUtil.saveToken((String) login.get("data"));
        installWeChat();
        WeiXinShouQuanActivity a = start(WeiXinShouQuanActivity.class);
        assertTrue(texts(a).contains("去授权"));
        // The state text must change from "去授权" to "已授权" as soon as the answer has been handled,
        // with no wait.
        click(a, "ll_shouquan");
        weChatAnswers(new SendAuth.Req(toWeChat().getExtras()), "wx-code-new", BaseResp.ErrCode.ERR_OK);
        assertTrue(texts(a).contains("已授权"));
        type(a, "tv_real_name", "李四");
        click(a, "btn_finish_set");
        waitUntil("bind", a::isFinishing);
        assertEquals("操作成功", toast());
        // Both the authorization flag and the typed real name must be stored.
        assertTrue(LoginUtil.isWeChatShouQuan());
        assertEquals("李四", LoginUtil.getRealName());
    }

    /** Completing the profile: birthday, education, hobbies, gender, submit. */
    @Test
    public void completeProfile() {
        loginNewUser();
        WanShanXinXiActivity a = start(WanShanXinXiActivity.class);
        click(a, "tv_birth");
        // DatePicker months count from 0, so month 4 shows as 05 in the asserted "1990-05-01".
        find(dialogView(), DatePicker.class).updateDate(1990, 4, 1);
        clickText(dialogView(), "确定");
        click(a, "tv_xueli");
        find(dialogView(), NumberPicker.class).setValue(2);
        clickText(dialogView(), "确定");
        click(a, "tv_aihao");
        // The hobbies are clicked in one order, but the asserted text lists them reversed, each
        // followed by a comma; tv_sure confirms the hobby dialog.
        clickText(dialogView(), "纯属打发时间");
        clickText(dialogView(), "想看小说");
        click(dialogView().findViewById(R.id.tv_sure));
        click(a, "ll_famale");
        String t = texts(a);
        // t is passed as the failure message, so a failing run prints the whole screen text.
        assertTrue(t, t.contains("1990-05-01") && t.contains("大专") && t.contains("想看小说,纯属打发时间,"));
        // The submit tap here goes to the view with id btn_logout; success closes the screen with
        // "提交成功".
        click(a, "btn_logout");
        waitUntil("submit", a::isFinishing);
        assertEquals("提交成功", toast());
    }

    /** Logout, past the warning about the unbound WeChat. */
    @Test
    public void logout() {
        loginByPhone();
        SettingActivity a = start(SettingActivity.class);
        click(a, "btn_logout");
        clickText(dialogView(), "继续退出");
        waitUntil("logout", a::isFinishing);
        // Logout leaves the token as the empty string, not null, and opens LoginActivity next.
        assertEquals("", LoginUtil.getToken());
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** The agreement page opens in the web screen with its title. */
    @Test
    public void agreementPage() {
        LoginActivity login = start(LoginActivity.class);
        click(login, "tv_shiyongxieyi");
        // The web screen is started with the intent the link produced, so it gets that intent's
        // title and URL.
        CommonWebActivity web = start(CommonWebActivity.class, nextStarted());
        assertTrue(texts(web).contains("用户协议"));
        // Only the end of the URL is checked, so the server's base address can differ.
        assertTrue(webPage(web).getLastLoadedUrl().endsWith("/app/startup/agreement?tag=1"));
    }

    /** The settings show the version, the bound phone and the WeChat state, and lead to WeChat binding. */
    @Test
    public void settings() {
        String phone = loginByPhone();
        SettingActivity a = start(SettingActivity.class);
        String t = texts(a);
        // After a phone-only login WeChat is unbound, hence "去绑定".
        assertTrue(t, t.contains(phone) && t.contains("去绑定") && t.contains("V1.0"));
        click(a, "ll_weixin");
        assertEquals(WeiXinShouQuanActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** The about page shows the app name and version. */
    @Test
    public void about() {
        assertTrue(texts(start(AboutMeActivity.class)).contains("魔方趣点 V1.0"));
    }

    /** Feedback is sent and the screen closes. */
    @Test
    public void feedback() {
        YiJianFanKuiActivity a = start(YiJianFanKuiActivity.class);
        type(a, "et_content", "视频加载有点慢");
        click(a, "btn_submit");
        waitUntil("feedback", a::isFinishing);
        assertEquals("反馈成功", toast());
    }

    /** The FAQ shows the server's categories with their questions. */
    @Test
    public void faq() {
        ChangJianWenTiActivity a = start(ChangJianWenTiActivity.class);
        // The questions arrive from the server, so the test polls; a category and its first
        // question must appear with a newline between them.
        waitUntil("questions", () -> texts(a).contains("提现问题\n多久到账？"));
        clickText(a.getWindow().getDecorView(), "多久到账？");
        // Tapping a question shows its answer on the line after it.
        assertTrue(texts(a).contains("多久到账？\n提交申请后 1-3 个工作日到账。"));
    }

    /** An invite code (a new user's) is accepted and rewarded. */
    @Test
    public void inviteCode() {
        loginNewUser();
        // The invite code comes from a first new user, and a second new user then enters it, so
        // nobody enters their own code.
        String code = EarningJobsTest.detail().getCode();
        loginNewUser();
        TianXieYaoQingMaActivity a = start(TianXieYaoQingMaActivity.class);
        type(a, "et_content", code);
        click(a, "btn_submit");
        waitUntil("invite", a::isFinishing);
        assertEquals("填写成功，获得500金币", toast());
    }

    // ---- helpers (AccountRulesTest uses them too) ----

    /** WeChat's signing certificate, as the WeChat SDK checks it. */
    private static final String WECHAT_CERT = "308202eb30820254a00302010202044d36f7a4300d06092a864886f70d01010505003081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e74301e170d3131303131393134333933325a170d3431303131313134333933325a3081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e7430819f300d06092a864886f70d010101050003818d0030818902818100c05f34b231b083fb1323670bfbe7bdab40c0c0a6efc87ef2072a1ff0d60cc67c8edb0d0847f210bea6cbfaa241be70c86daf56be08b723c859e52428a064555d80db448cdcacc1aea2501eba06f8bad12a4fa49d85cacd7abeb68945a5cb5e061629b52e3254c373550ee4e40cb7c8ae6f7a8151ccd8df582d446f39ae0c5e930203010001300d06092a864886f70d0101050500038181009c8d9d7f2f908c42081b4c764c377109a8b2c70582422125ce545842d5f520aea69550b6bd8bfd94e987b75a3077eb04ad341f481aac266e89d3864456e69fba13df018acdc168b9a19dfd7ad9d9cc6f6ace57c746515f71234df3a053e33ba93ece5cd0fc15f3e389a3f365588a9fcb439e069d3629cd7732a13fff7b891499";

    /**
     * Registers, through Robolectric's package manager shadow, a package named com.tencent.mm
     * whose one signature is built from the hex text of WECHAT_CERT.
     */
    static void installWeChat() {
        PackageInfo p = new PackageInfo();
        p.packageName = "com.tencent.mm";
        p.signatures = new Signature[]{new Signature(WECHAT_CERT)};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(p);
    }

    /** The request the app sent to WeChat. */
    static Intent toWeChat() {
        // Takes the next started intent and insists it targets the WeChat package.
        Intent i = nextStarted();
        assertEquals("com.tencent.mm", i.getComponent().getPackageName());
        return i;
    }

    /** WeChat answers a SendAuth request, as on a phone: an intent built by the SDK's channel, to the app's WXEntryActivity. */
    static void weChatAnswers(SendAuth.Req req, String code, int errCode) {
        // The response carries back the request's state and transaction, so the app can match it
        // to what it sent; errCode picks success or failure.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        resp.state = req.state;
        resp.transaction = req.transaction;
        resp.errCode = errCode;
        Bundle b = new Bundle();
        resp.toBundle(b);
        b.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        // The content names the app's own WeChat app id as the response's target.
        args.content = "weixin://sendresp?appid=" + Constants.WX_APP_ID;
        args.flags = MMessageActV2.Args.INVALID_FLAGS;
        args.bundle = b;
        // Only getPackageName is overridden: the message goes out as if sent by com.tencent.mm,
        // while every other call reaches the real application.
        Context weChat = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        };
        // send must succeed, and the intent it starts must go to WXEntryActivity, which is then
        // run so the app handles the response.
        assertTrue(MMessageActV2.send(weChat, args));
        Intent answer = nextStarted();
        assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());
        start(WXEntryActivity.class, answer);
    }

    /**
     * Wraps firstInt in CommonExtraData under "jump_commondata". With PhoneLoginActivity, 1 brings
     * the "绑定手机号" title and 2 brings "手机号登录", as the title checks show.
     */
    static Intent jumpIntent(Class<?> cls, int firstInt) {
        CommonExtraData d = new CommonExtraData();
        d.setFirstInt(firstInt);
        return new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("jump_commondata", d);
    }

    /** Logs a new user in on the phone login screen; returns the phone. */
    static String loginByPhone() {
        // Waits for the screen to finish, so a return means the login went through.
        PhoneLoginActivity a = start(PhoneLoginActivity.class, jumpIntent(PhoneLoginActivity.class, 2));
        assertTrue(texts(a).contains("手机号登录"));
        String phone = newPhone();
        sendCodeAndSubmit(a, phone);
        waitUntil("login", a::isFinishing);
        return phone;
    }

    /** Sends the code to the phone, types what the SMS brought and submits. */
    static void sendCodeAndSubmit(PhoneLoginActivity a, String phone) {
        type(a, "phonenumber_login_top", phone);
        click(a, "send_sms_login_top");
        // Polls until the activity holds the code the server sent, then types exactly that code.
        waitUntil("code", () -> !sms(a).isEmpty());
        type(a, "authcode_login_top", sms(a));
        click(a, "login_btn_login_top");
    }

    /** The code the server sent (the app keeps it to compare). */
    static String sms(PhoneLoginActivity a) {
        // mCaptcha is private, so it is read by reflection; if it is renamed or removed, every
        // caller fails with an AssertionError wrapping the cause.
        try {
            java.lang.reflect.Field f = PhoneLoginActivity.class.getDeclaredField("mCaptcha");
            f.setAccessible(true);
            return (String) f.get(a);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The view must be an EditText, or the cast throws ClassCastException.
     */
    static void type(Activity a, String id, String text) {
        ((EditText) view(a, id)).setText(text);
    }

    /** The window of the latest dialog, which shows. */
    static View dialogView() {
        // The latest dialog must still be showing, so no click lands in a dialog that has already
        // closed.
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        return d.getWindow().getDecorView();
    }
}
