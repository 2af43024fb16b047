package com.cytalin.mfqd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cytalin.mfqd.common.commonutil.EventUtil;
import com.cytalin.mfqd.common.commonutil.JsonUtil;
import com.cytalin.mfqd.common.commonutil.LoginUtil;
import com.cytalin.mfqd.common.customutil.CommonRequestManager;
import com.cytalin.mfqd.model.bean.entity.UserDataBean;
import com.cytalin.mfqd.model.bean.entity.UserInfoData;
import com.cytalin.mfqd.model.network.netcore.NetManager;
import com.cytalin.mfqd.model.network.request.OnlyPageIndexRequestVo;
import com.cytalin.mfqd.model.network.request.OnlyStringRequestVo;
import com.cytalin.mfqd.presenter.IBasePresenter;
import com.cytalin.mfqd.view.customview.custom.ShareDialog;
import com.cytalin.mfqd.view.main.activity.ChouJiangActivity;
import com.cytalin.mfqd.view.main.activity.LoginActivity;
import com.cytalin.mfqd.view.main.activity.MainActivity;
import com.cytalin.mfqd.view.main.activity.MyHaoYouActivity;
import com.cytalin.mfqd.view.main.activity.PaiHangBangActivity;
import com.cytalin.mfqd.view.main.activity.ShouYiMingXiActivity;
import com.cytalin.mfqd.view.main.activity.TiXianActivity;
import com.cytalin.mfqd.view.main.activity.TiXianJiLUActivity;
import com.cytalin.mfqd.view.main.activity.YaoQingActivity;
import com.cytalin.mfqd.view.main.activity.common.CommonFragmentActivity;
import com.cytalin.mfqd.view.main.adapter.epoxy.epoxycontroller.MineController;
import com.cytalin.mfqd.view.main.fragment.AppEarnFragment;
import com.cytalin.mfqd.view.main.fragment.HomeMeFragment;


import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The earning jobs, each through its screens and the replacement server. */
public class EarningJobsTest extends AppTestCase {

    /** MainActivity on the given bottom tab. */
    static MainActivity tab(String tab) {
        MainActivity main = start(MainActivity.class);
        click(main, tab);
        idle(1000);
        return main;
    }

    /** The me tab, once it has stored the logged-in user's data (user/detail). */
    static MainActivity meTab() {
        MainActivity main = tab("ll_home_bottom_me");
        waitUntil("user data", () -> LoginUtil.getCode() != null);
        return main;
    }

    /** The app-earn page, opened from its tile on the make-money tab. */
    static CommonFragmentActivity appEarn() {
        MainActivity main = tab("ll_home_bottom_makemoney");
        waitUntil("tiles", () -> texts(main).contains("应用赚"));
        click(main, "ll_title_1");
        return start(CommonFragmentActivity.class, awaitStarted(CommonFragmentActivity.class));
    }

    /** The logged-in user's income records (user/inc_detail) as text. */
    @SuppressWarnings("unchecked")
    static String incomes() {
        OnlyPageIndexRequestVo vo = new OnlyPageIndexRequestVo();
        Map<String, Object> m = (Map<String, Object>) NetManager.getInstance().inc_detail(new IBasePresenter(RuntimeEnvironment.getApplication()).getRequestBody(vo)).blockingFirst();
        Object records = JsonUtil.responseData2Bean((String) m.get("data"), Object.class);
        return String.valueOf(records);
    }

    /** The logged-in user's data as the server has it now. */
    @SuppressWarnings("unchecked")
    static UserDataBean detail() {
        Map<String, Object> m = (Map<String, Object>) NetManager.getInstance().detail().blockingFirst();
        return JsonUtil.responseData2Bean((String) m.get("data"), UserDataBean.class);
    }

    /** The make-money tab lists the server's task groups, done tasks badged; a task's button jumps to its screen. */
    @Test
    public void makeMoneyTabListsTasks() {
        loginNewUser();
        MainActivity main = tab("ll_home_bottom_makemoney");
        waitUntil("tasks", () -> texts(main).contains("日常任务"));
        // a phone user has the bind-phone task done: no coin count after it
        assertTrue(texts(main), texts(main).contains("新手任务\n绑定手机号\n微信授权\n500\n"));
        View daily = ((ViewGroup) view(main, "ll_task_container")).getChildAt(1);
        daily.findViewById(R.id.ll_title_layout).performClick();
        idle(100);
        assertTrue(texts(daily), texts(daily).contains("在抽奖页看完视频\n去完成(0/3)"));
        click(daily.findViewById(R.id.ll_task_todo));
        awaitStarted(ChouJiangActivity.class);
    }

    /** Daily sign-in: a logged-in user signs in from the card; it shows day 1 signed and the server credits the day's coins; a second tap sends nothing. */
    @Test
    public void dailySignIn() {
        loginNewUser();
        MainActivity main = tab("ll_home_bottom_makemoney");
        waitUntil("sign card", () -> texts(main).contains("第2天"));
        click(main, "rl_qiandao");
        waitUntil("signed", () -> "签到成功，获得10金币".equals(toast()));
        String t = texts(view(main, "qdv_qiandao"));
        assertTrue(t, t.contains("已连续签到\n1\n") && t.contains("+10\n已签到\n+20\n第2天") && t.contains("已签到\n"));
        assertTrue(incomes().contains("签到奖励"));
        click(main, "rl_qiandao");
        pause(1000);
        assertEquals("签到成功，获得10金币", toast()); // the server would refuse a second sign with its reason
        view(main, "qdv_qiandao").findViewById(R.id.ll_title_layout).performClick();
        idle(100);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("签到规则"));
    }

    /** The shortcut tiles from startup/top; app-earn opens its page, the lottery asks a guest to log in. */
    @Test
    public void shortcutTiles() {
        MainActivity main = tab("ll_home_bottom_makemoney");
        waitUntil("tiles", () -> texts(main).contains("天天抽奖"));
        assertTrue(texts(main).contains("应用赚\n玩游戏\n看小说\n天天抽奖"));
        click(main, "ll_title_1");
        assertEquals(AppEarnFragment.class.getName(), awaitStarted(CommonFragmentActivity.class).getStringExtra(CommonFragmentActivity.EXTRA_FRAGMENT_TYPE));
        click(main, "ll_title_4");
        awaitStarted(LoginActivity.class);
    }

    /** An app-download task downloads the apk from the server, then asks the system to install it. */
    @Test
    public void appDownloadTask() {
        loginNewUser();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CommonFragmentActivity a = appEarn();
        waitUntil("tasks", () -> texts(a).contains("天气预报(12.3M)"));
        assertTrue(texts(a).contains("记账本(8.1M)"));
        click(a, "btn_down");
        waitUntil("installer", () -> {
            Intent i = nextStarted();
            return i != null && "application/vnd.android.package-archive".equals(i.getType());
        });
        assertTrue(texts(a), texts(a).contains("立即安装"));
    }

    /** The install watch: with MainActivity's watch registered, the installed task's row goes and the server credits it. */
    @Test
    public void installWatchRemovesInstalledTask() {
        loginNewUser();
        CommonFragmentActivity a = appEarn();
        waitUntil("tasks", () -> texts(a).contains("天气预报(12.3M)"));
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.weather")));
        idle(100);
        assertFalse(texts(a).contains("天气预报"));
        assertTrue(texts(a).contains("记账本(8.1M)"));
        waitUntil("install credited", () -> incomes().contains("应用赚奖励：天气预报"));
    }

    /** The lottery page loads with the token; a watched reward video and a WeChat share are reported and credited. */
    @Test
    public void lotteryVideoAndShare() throws Exception {
        loginNewUser();
        ChouJiangActivity a = start(ChouJiangActivity.class);
        WebView web = (WebView) view(a, "webview");
        assertEquals(LoginUtil.getToken(), shadowOf(web).getLastAdditionalHttpHeaders().get("token"));
        Object js = shadowOf(web).getJavascriptInterface("lotteJsListener");
        java.lang.reflect.Method play = js.getClass().getMethod("playVideo");
        play.setAccessible(true);
        play.invoke(js);
        waitUntil("video reward", () -> incomes().contains("看视频奖励"));
        java.lang.reflect.Method share = js.getClass().getMethod("doShare");
        share.setAccessible(true);
        CompletableFuture.runAsync(() -> { // the page's calls come on the web view's own thread
            try {
                share.invoke(js);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }).get();
        idle(100);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog && ShadowDialog.getLatestDialog().isShowing());
        EventUtil.sendEvent("share_to_wechat_success");
        waitUntil("share task reward", () -> incomes().contains("任务奖励：分享给好友"));
    }

    /** The invite page shows the code, the carousel and the QR code from qr_detail. */
    @Test
    public void inviteFriends() {
        start(MainActivity.class);
        AccountJobsTest.loginByPhone(); // from the home tab: the me tab was never shown
        waitUntil("user data", () -> LoginUtil.getCode() != null);
        String code = LoginUtil.getCode();
        YaoQingActivity a = start(YaoQingActivity.class);
        waitUntil("carousel and QR", () -> texts(a).contains("测**邀请") && ((ImageView) view(a, "iv_qr_code")).getDrawable() != null);
        assertTrue(texts(a).contains("我的邀请码：" + code));
        click(a, "ll_mianduimian");
        assertEquals(View.VISIBLE, view(a, "ll_qrcode_layout").getVisibility());
        a.finish(); // the page still draws its QR code while it leaves
        assertFalse(((BitmapDrawable) ((ImageView) view(a, "iv_qr_code")).getDrawable()).getBitmap().isRecycled());
    }

    /** The me page, logged out (a blank header) and logged in (the server's user data); a banner opens its target. */
    @Test
    public void mePage() {
        MainActivity out = tab("ll_home_bottom_me");
        waitUntil("notice", () -> texts(out).contains("提现说明"));
        assertTrue(texts(out), texts(out).contains("0级会员\n0\n约0.00元") && !texts(out).contains("null"));
        String phone = loginNewUser();
        MainActivity main = tab("ll_home_bottom_me");
        waitUntil("user", () -> texts(main).contains("用户" + phone.substring(7)));
        assertTrue(texts(main), texts(main).contains("1级会员\n1000\n约0.10元"));
        View me = ContentJobsTest.fragment(main, HomeMeFragment.class).getView();
        RecyclerView pages = (RecyclerView) ((ViewGroup) me.findViewById(R.id.rv_banner_view)).getChildAt(0);
        pages.scrollToPosition(0); // the banner turns its pages by itself
        idle(50);
        pages.getChildAt(0).performClick();
        awaitStarted(YaoQingActivity.class);
    }

    /** The earnings detail lists the user's income records under the stored totals. */
    @Test
    public void earningsDetail() {
        loginNewUser();
        meTab();
        ShouYiMingXiActivity a = start(ShouYiMingXiActivity.class);
        waitUntil("rows", () -> texts(a).contains("新人红包"));
        assertTrue(texts(a), texts(a).contains("累计赚取0.10元，晒一下") && texts(a).contains("+1000"));
    }

    /** Withdrawal: a WeChat-authorised user withdraws 3 yuan; the balance drops and the record is pending. */
    @Test
    public void withdraw() {
        loginNewUser();
        String me = LoginUtil.getToken();
        invitedBy(detail().getCode(), 10);
        LoginUtil.saveToken(me);
        meTab();
        // what a WeChat authorisation with a real name leaves behind
        LoginUtil.setWeChatShouQuan(true);
        LoginUtil.setRealName("李四");
        TiXianActivity a = start(TiXianActivity.class);
        int before = detail().getCurrent_count();
        assertTrue(texts(a), texts(a).contains(before + "\n") && texts(a).contains("3元"));
        click(a, "btn_tixian");
        waitUntil("applied", () -> ShadowDialog.getLatestDialog() != null && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("提现申请已提交"));
        idle(2000);
        assertTrue(texts(a), texts(a).contains((before - 30000) + "\n") && !texts(a).contains("3元"));
        click(a, "tv_tixianjilu");
        TiXianJiLUActivity records = start(TiXianJiLUActivity.class, awaitStarted(TiXianJiLUActivity.class));
        waitUntil("pending record", () -> texts(records).contains("3.00元") && texts(records).contains("提现申请中"));
    }

    /** Registers n new users who each enter the invite code. */
    static void invitedBy(String code, int n) {
        for (int i = 0; i < n; i++) {
            loginNewUser();
            OnlyStringRequestVo vo = new OnlyStringRequestVo();
            vo.setInv_code(code);
            NetManager.getInstance().bind_inv_code(new IBasePresenter(RuntimeEnvironment.getApplication()).getRequestBody(vo)).blockingFirst();
        }
    }

    /** The withdrawal records of a seeded user. */
    @Test
    public void withdrawalRecords() {
        LoginUtil.saveToken("tok-user1");
        TiXianJiLUActivity a = start(TiXianJiLUActivity.class);
        waitUntil("rows", () -> texts(a).contains("提现成功"));
        assertTrue(texts(a), texts(a).contains("3.00元\n提现成功"));
    }

    /** My friends lists who entered the user's code. */
    @Test
    public void myFriends() {
        LoginUtil.saveToken("tok-user1");
        meTab();
        MyHaoYouActivity a = start(MyHaoYouActivity.class);
        waitUntil("rows", () -> texts(a).contains("小明"));
        assertTrue(texts(a), texts(a).startsWith("我的好友\n" + LoginUtil.getMembers() + "人\n") && texts(a).contains("小明\n20"));
        assertTrue(texts(a), texts(a).contains("+3000"));
    }

    /** The leaderboard's earnings podium and the invites tab. */
    @Test
    public void leaderboard() {
        loginNewUser();
        PaiHangBangActivity a = start(PaiHangBangActivity.class);
        waitUntil("podium", () -> texts(a).contains("小红\n20.00元"));
        assertTrue(texts(a), texts(a).contains("总收益 0.10元"));
        click(a, "ll_shoutubang");
        assertTrue(texts(a), texts(a).contains("总收徒 0人"));
    }

    /** An app event report and a tracking ping reach the server. */
    @Test
    public void eventReportAndTrackingPing() {
        loginNewUser();
        CommonRequestManager.commonRequestEvent(RuntimeEnvironment.getApplication(), "play_game");
        waitUntil("play_game task credited", () -> incomes().contains("任务奖励：玩游戏"));
        int sum = sumInst();
        CommonRequestManager.commonRequestEvent(new ArrayList<>(Collections.singletonList(System.getProperty("mfqd.api.url") + "track?pkg=1&e=downloaded")));
        waitUntil("ping counted", () -> sumInst() > sum); // the day's count of every user's download pings
    }

    @SuppressWarnings("unchecked")
    static int sumInst() {
        return ((Number) ((Map<String, Object>) NetManager.getInstance().sum_inst().blockingFirst()).get("data")).intValue();
    }

    /** The Epoxy mine card renders the data given to its controller; its cash button reports the amount. */
    @Test
    public void mineCard() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        double[] got = new double[1];
        MineController c = new MineController(a, (phone, amount) -> got[0] = amount);
        RecyclerView rv = new RecyclerView(a);
        rv.setLayoutManager(new LinearLayoutManager(a));
        rv.setAdapter(c.getAdapter());
        a.setContentView(rv);
        c.setData(JsonUtil.json2bean("{headimgurl:'" + System.getProperty("mfqd.api.url") + "img/avatar1.png',nickname:'小王',point:2345,balance:'0.23'}", UserInfoData.class));
        waitUntil("card", () -> texts(rv).contains("用户：小王"));
        assertTrue(texts(rv), texts(rv).contains("2345") && texts(rv).contains("0.23 元"));
        rv.findViewById(R.id.btn_get_cash).performClick();
        assertEquals(2.345, got[0], 1e-9);
    }
}
