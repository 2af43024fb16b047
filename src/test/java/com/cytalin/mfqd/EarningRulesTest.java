package com.cytalin.mfqd;

import static com.cytalin.mfqd.EarningJobsTest.appEarn;
import static com.cytalin.mfqd.EarningJobsTest.click;
import static com.cytalin.mfqd.EarningJobsTest.incomes;
import static com.cytalin.mfqd.EarningJobsTest.meTab;
import static com.cytalin.mfqd.EarningJobsTest.tab;
import static com.cytalin.mfqd.EarningJobsTest.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.cytalin.mfqd.common.Constants;
import com.cytalin.mfqd.common.commonutil.JsonUtil;
import com.cytalin.mfqd.common.commonutil.LoginUtil;
import com.cytalin.mfqd.common.commonutil.NumberUtil;
import com.cytalin.mfqd.common.commonutil.SPUtil;
import com.cytalin.mfqd.common.customutil.CommonRequestManager;
import com.cytalin.mfqd.model.network.netcore.NetManager;
import com.cytalin.mfqd.model.network.request.ApplyRequestVo;
import com.cytalin.mfqd.model.network.request.OnlyPageIndexRequestVo;
import com.cytalin.mfqd.model.network.response.SignRulesResponseVo;
import com.cytalin.mfqd.presenter.IBasePresenter;
import com.cytalin.mfqd.view.customview.custom.QianDaoView;
import com.cytalin.mfqd.view.main.activity.MainActivity;
import com.cytalin.mfqd.view.main.activity.TiXianActivity;
import com.cytalin.mfqd.view.main.activity.common.CommonFragmentActivity;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The rules the earning jobs rest on: sign-in, withdrawal limits, coins to yuan, the install watch, the ad switch. */
public class EarningRulesTest extends AppTestCase {

    @SuppressWarnings("unchecked")
    private static Map<String, Object> reply(io.reactivex.Observable<Object> call) {
        return (Map<String, Object>) call.blockingFirst();
    }

    /** Sign-in counts once a day (the card sends nothing more, the server refuses); 28 rules shown a week at a time. */
    @Test
    public void signInOnceADayAndTheWeekWindows() throws Exception {
        loginNewUser();
        MainActivity main = tab("ll_home_bottom_makemoney");
        waitUntil("sign card", () -> texts(main).contains("第2天"));
        click(main, "rl_qiandao");
        waitUntil("signed", () -> "签到成功，获得10金币".equals(toast()));
        click(main, "rl_qiandao");
        idle(500);
        assertEquals("签到成功，获得10金币", toast());
        assertEquals("今天已经签到过了，明天再来吧", reply(NetManager.getInstance().sign()).get("msg"));
        assertEquals(1, incomes().split("签到奖励", -1).length - 1);

        QianDaoView card = (QianDaoView) view(main, "qdv_qiandao");
        GridView grid = (GridView) view(main, "gvs_container");
        Method apply = QianDaoView.class.getDeclaredMethod("applySignData", int.class);
        apply.setAccessible(true);
        // days signed -> first day of the week shown, days of it shown as signed
        int[][] cases = {{0, 1, 0}, {6, 1, 6}, {7, 8, 0}, {8, 8, 1}, {14, 15, 0}, {21, 22, 0}, {27, 22, 6}, {28, 1, 0}};
        for (int[] c : cases) {
            apply.invoke(card, c[0]);
            idle(50);
            assertEquals(7, grid.getAdapter().getCount());
            assertEquals("after " + c[0], c[1], ((SignRulesResponseVo.DataBean) grid.getAdapter().getItem(0)).getId());
            assertEquals("after " + c[0], c[2], texts(grid).split("已签到", -1).length - 1);
        }
        // every 7th day is a red packet: no coin count
        assertTrue(texts(grid), texts(grid).contains("+60\n第6天\n\n第7天"));
    }

    /** The app refuses an amount over the stored balance before asking; the server refuses under the minimum (3 yuan first, then 5) or over the balance. */
    @Test
    public void withdrawalBelowMinimumOrOverBalance() {
        loginNewUser();
        meTab();
        LoginUtil.setWeChatShouQuan(true);
        LoginUtil.setRealName("李四");
        TiXianActivity a = start(TiXianActivity.class);
        click(a, "btn_tixian");
        assertEquals("对不起，您没有足够的金币可供提现", toast());
        Object records = JsonUtil.responseData2Bean((String) reply(NetManager.getInstance().mn_record(new IBasePresenter(a).getRequestBody(new OnlyPageIndexRequestVo()))).get("data"), Object.class);
        assertEquals("{is_all=true, list=[]}", String.valueOf(records));
        assertEquals("提现金额不能低于3元", reply(NetManager.getInstance().mn_apply(body(10000))).get("msg"));
        assertEquals("对不起，您没有足够的金币可供提现", reply(NetManager.getInstance().mn_apply(body(30000))).get("msg"));

        LoginUtil.saveToken("tok-user1"); // has withdrawn before
        assertEquals("提现金额不能低于5元", reply(NetManager.getInstance().mn_apply(body(30000))).get("msg"));
    }

    private static okhttp3.RequestBody body(int count) {
        ApplyRequestVo vo = new ApplyRequestVo();
        vo.setCount(count);
        return new IBasePresenter(RuntimeEnvironment.getApplication()).getRequestBody(vo);
    }

    /** 10000 coins make one yuan, cut (not rounded) to fen. */
    @Test
    public void coinsToYuan() {
        assertEquals("0.00", NumberUtil.coin2RMB(0));
        assertEquals("0.99", NumberUtil.coin2RMB(9999));
        assertEquals("1.00", NumberUtil.coin2RMB(10000));
        assertEquals("12.34", NumberUtil.coin2RMB(123456));
        assertEquals("0.30", NumberUtil.coin2RMB("3000"));
        assertEquals("0.00", NumberUtil.coin2RMB(""));
    }

    /** Only an added package that some task names takes that task's row away and credits it. */
    @Test
    public void installWatchMatchesTheTaskPackage() {
        loginNewUser();
        CommonFragmentActivity a = appEarn();
        waitUntil("tasks", () -> texts(a).contains("计步器"));
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.other.app")));
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.ledger")));
        idle(100);
        assertTrue(texts(a).contains("天气预报") && texts(a).contains("记账本") && texts(a).contains("计步器"));
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.ledger")));
        idle(100);
        assertTrue(texts(a).contains("天气预报") && !texts(a).contains("记账本") && texts(a).contains("计步器"));
        waitUntil("credited", () -> incomes().contains("应用赚奖励：记账本"));
        assertFalse(incomes().contains("天气预报"));
    }

    /** A download that fails offers a retry. */
    @Test
    public void failedDownloadOffersRetry() throws Exception {
        loginNewUser();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File blocker = new File(Constants.APP_ROOT_PATH + "/downlaod/com.example.steps.apk/x"); // the apk's path is taken
        blocker.getParentFile().mkdirs();
        assertTrue(blocker.createNewFile() || blocker.exists());
        CommonFragmentActivity a = appEarn();
        waitUntil("tasks", () -> texts(a).contains("计步器"));
        View steps = ((ViewGroup) view(a, "ll_container")).getChildAt(2);
        steps.findViewById(R.id.btn_down).performClick();
        waitUntil("retry offered", () -> texts(steps).contains("重新下载"));
        steps.findViewById(R.id.btn_down).performClick();
        idle(100);
        assertEquals("下载失败，请重新下载", toast());
        blocker.delete();
        blocker.getParentFile().delete();
    }

    /** A slot is on only when the stored setup has it with status 1: a review channel's setup turns every slot off. */
    @Test
    public void adSlotSwitch() {
        SPUtil.put("sp_ad_setup", reply(NetManager.getInstance().adSetUp("review")).get("data"));
        for (int slot = 1; slot <= 5; slot++) assertFalse(CommonRequestManager.isShowAd(slot));
    }
}
