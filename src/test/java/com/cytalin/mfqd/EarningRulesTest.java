package com.cytalin.mfqd;

import static com.cytalin.mfqd.EarningJobsTest.appEarn;
import static com.cytalin.mfqd.EarningJobsTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.cytalin.mfqd.common.Constants;
import com.cytalin.mfqd.common.commonutil.LoginUtil;
import com.cytalin.mfqd.model.network.response.SignRulesResponseVo;
import com.cytalin.mfqd.view.customview.custom.QianDaoView;
import com.cytalin.mfqd.view.main.activity.MainActivity;
import com.cytalin.mfqd.view.main.activity.MyHaoYouActivity;
import com.cytalin.mfqd.view.main.activity.ShouYiMingXiActivity;
import com.cytalin.mfqd.view.main.activity.TiXianActivity;
import com.cytalin.mfqd.view.main.activity.TiXianJiLUActivity;
import com.cytalin.mfqd.view.main.activity.common.CommonFragmentActivity;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The rules the earning jobs rest on: the sign-in week, the balance check, coins to yuan, the install watch, paging, a failed download. */
public class EarningRulesTest extends AppTestCase {

    /** The 28 sign-in rules are shown a week at a time, the days of it signed marked. */
    @Test
    public void signInWeekWindows() throws Exception {
        loginNewUser();
        MainActivity main = tab("ll_home_bottom_makemoney");
        waitUntil("sign card", () -> texts(main).contains("第2天"));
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

    /** The withdraw page shows the stored coins in yuan, cut (not rounded) to fen, and refuses more than them before asking. */
    @Test
    public void withdrawalOverTheBalance() {
        LoginUtil.setWeChatShouQuan(true);
        LoginUtil.setRealName("李四");
        LoginUtil.setCurrentCount(9999);
        TiXianActivity a = start(TiXianActivity.class);
        assertTrue(texts(a), texts(a).contains("9999\n约0.99元"));
        assertEquals("对不起，您没有足够的金币可供提现", tapToast(view(a, "btn_tixian")));
    }

    /** Only an added package that some task names takes that task's row away: another package added, or a task's package removed, leave all rows. */
    @Test
    public void installWatchMatchesTheTaskPackage() {
        loginNewUser();
        CommonFragmentActivity a = appEarn();
        waitUntil("tasks", () -> texts(a).contains("计步器"));
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.other.app")));
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.ledger")));
        idle(100);
        assertTrue(texts(a).contains("天气预报") && texts(a).contains("记账本") && texts(a).contains("计步器"));
    }

    /** The record lists' paging: a pull at the list's end loads the records after the last one's id, without gaps or repeats. */
    @Test
    public void earningsDetailLoadsMoreByLastId() {
        loginNewUser();
        String me = LoginUtil.getToken();
        EarningJobsTest.invitedBy(EarningJobsTest.detail().getCode(), 20);
        LoginUtil.saveToken(me); // 23 records now: the new-user packet, the bind-phone task, 20 invites, the daily invite task
        ShouYiMingXiActivity a = start(ShouYiMingXiActivity.class);
        RecyclerView rows = a.mRecyclerView;
        waitUntil("first page", () -> rows.getAdapter().getItemCount() == 20);
        rows.scrollToPosition(19);
        idle(100);
        pull((View) a.mRefreshLayout, -400);
        waitUntil("next page", () -> rows.getAdapter().getItemCount() > 20);
        assertEquals(23, rows.getAdapter().getItemCount());
    }

    /** A pull for more on a list still empty (no friends yet, or the first answer not in) asks for the first page again. */
    @Test
    public void loadMoreOnAnEmptyList() {
        loginNewUser();
        MyHaoYouActivity friends = start(MyHaoYouActivity.class);
        waitUntil("empty list", () -> view(friends, "empty_view").isShown());
        pull(view(friends, "refreshLayout"), -400);
        idle(500);
        assertTrue(view(friends, "empty_view").isShown());
        MainActivity main = tab("ll_home_bottom_makemoney");
        waitUntil("tiles", () -> texts(main).contains("应用赚"));
        click(main, "ll_title_1");
        Intent appEarn = awaitStarted(CommonFragmentActivity.class);
        List<Runnable> held = new ArrayList<>();
        RxJavaPlugins.setNewThreadSchedulerHandler(s -> Schedulers.from(held::add)); // the answers are not in
        try {
            for (Activity a : new Activity[]{start(TiXianJiLUActivity.class), start(ShouYiMingXiActivity.class), start(CommonFragmentActivity.class, appEarn)}) {
                held.clear();
                pull(view(a, "refreshLayout"), -400);
                assertEquals(1, held.size());
            }
        } finally {
            RxJavaPlugins.setNewThreadSchedulerHandler(null);
        }
    }

    /** A download that fails offers a retry. */
    @Test
    public void failedDownloadOffersRetry() throws Exception {
        loginNewUser();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File blocker = new File(Constants.APP_ROOT_PATH + "/downlaod/com.example.steps.apk/x"); // the apk's path is taken
        try {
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
        } finally {
            blocker.delete();
            blocker.getParentFile().delete();
        }
    }
}
