/*
 * Robolectric tests for the rules behind the content screens: comment paging, refresh racing a
 * pending page, the collect heart, comment input checks, share channels and tracking pings. Most
 * tests log in a fresh user, open a player page through ContentJobsTest's grid helpers, drive the
 * views, then check both the screen and the server's state through blocking NetManager calls.
 * refreshWhileNextPagePending swaps RxJava's new-thread scheduler for a list of held tasks, so the
 * test decides which answer lands first. The player helper edits the shared grid list before the
 * detail activity starts, so the activity reads the edited items.
 */
package com.cytalin.mfqd;

import static com.cytalin.mfqd.ContentJobsTest.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cytalin.mfqd.common.commonutil.LoginUtil;
import com.cytalin.mfqd.model.bean.entity.ShareConfData;
import com.cytalin.mfqd.model.bean.entity.TiktokBean;
import com.cytalin.mfqd.model.network.netcore.NetManager;
import com.cytalin.mfqd.model.network.request.DiscussRequestVo;
import com.cytalin.mfqd.presenter.IBasePresenter;
import com.cytalin.mfqd.view.customview.toolview.dkplayer.TikTokView;
import com.cytalin.mfqd.view.main.activity.LoginActivity;
import com.cytalin.mfqd.view.main.activity.MainActivity;
import com.cytalin.mfqd.view.main.activity.MyShouCangActivity;
import com.cytalin.mfqd.view.main.activity.TiktokDetailActivity;
import com.cytalin.mfqd.view.main.adapter.recyclerview.TiktokListAdapter;
import com.cytalin.mfqd.view.main.fragment.TiktokListFragment;
import com.cytalin.mfqd.view.main.fragment.VideoListFragment;
import com.dueeeke.videoplayer.player.VideoView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** The rules the content jobs rest on: paging, the collect toggle, comment input, share channels, tracking pings. */
public class ContentRulesTest extends AppTestCase {

    @Before
    public void media() {
        // Every media source reports a 10000 ms duration and prepares with no delay; the tracking
        // test's timing (3 s watched of 10 s) rests on this length.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(10000, 0));
    }

    /** Comment pages follow on from the last comment's id, without gaps or repeats. */
    @Test
    public void commentPagingFollowsLastId() {
        loginNewUser();
        IBasePresenter p = new IBasePresenter(RuntimeEnvironment.getApplication());
        for (int i = 1; i <= 25; i++) {
            DiscussRequestVo vo = new DiscussRequestVo();
            vo.setMsg("第" + i + "条");
            vo.setV_id(8);
            // Posts 25 comments to video 8 on the server before the sheet opens, so the sheet must
            // page past its first 20.
            NetManager.getInstance().discuss(p.getRequestBody(vo)).blockingFirst();
        }
        TikTokView view = page(ContentJobsTest.player(7), 7).mTikTokView;
        view.ll_pinglun.performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView list = sheet.findViewById(R.id.recyclerView);
        // The first page holds 20 comments; scrolling to its last row asks for the next page,
        // keyed on the last comment's id.
        waitUntil("first page", () -> list.getAdapter().getItemCount() == 20);
        list.smoothScrollToPosition(19);
        waitUntil("second page", () -> list.getAdapter().getItemCount() > 20);
        List<String> msgs = messages(list);
        // Each of the 25 texts must appear exactly once: a gap gives a count of 0, a repeated page
        // a count of 2.
        for (int i = 25; i >= 1; i--) assertEquals(msgs.toString(), 1, msgs.stream().filter(("第" + i + "条")::equals).count());
        // Newest first: comment 25 is listed before comment 1.
        assertTrue(msgs.indexOf("第25条") < msgs.indexOf("第1条"));
        assertEquals(view.tv_pinglun.getText().toString(), "" + msgs.size());
    }

    /** A pull to refresh while the next page is on its way shows the first page, whichever answer comes first: the short-video grid, a category's list, my collection. */
    @Test
    public void refreshWhileTheNextPageIsPending() {
        loginNewUser();
        // 21 collected videos give the collection a second page, since a page holds 20.
        for (int id = 1; id <= 21; id++) ContentJobsTest.collect(id);
        MainActivity main = ContentJobsTest.home();
        TiktokListFragment grid = ContentJobsTest.fragment(main, TiktokListFragment.class);
        refreshWhileNextPagePending(grid.mRecyclerView, find(grid.getView(), SmartRefreshLayout.class), true);
        assertTrue(texts(grid.mRecyclerView.getChildAt(0)).startsWith("夕阳下的海边"));
        ((RecyclerView) main.findViewById(R.id.home_title_recyclerView)).findViewHolderForAdapterPosition(1).itemView.performClick();
        waitUntil("funny list", () -> texts(main).contains("狗狗抢玩具"));
        VideoListFragment funny = ContentJobsTest.fragment(main, VideoListFragment.class);
        RecyclerView rows = find(funny.getView(), RecyclerView.class);
        // The category list is checked with the refresh's answer let through first, the other two
        // lists with the next page's answer first.
        refreshWhileNextPagePending(rows, (View) funny.mRefreshLayout, false);
        assertTrue(texts(rows.getChildAt(0)).contains("狗狗抢玩具"));
        MyShouCangActivity mine = start(MyShouCangActivity.class);
        refreshWhileNextPagePending(mine.mRecyclerView, view(mine, "refreshLayout"), true);
    }

    /** Scrolls to the end of the first page, pulls to refresh, then lets the held answers through: the next page's first if pageFirst. */
    private static void refreshWhileNextPagePending(RecyclerView list, View layout, boolean pageFirst) {
        waitUntil("first page", () -> list.getAdapter().getItemCount() == 20);
        List<Runnable> held = new ArrayList<>();
        // Any task the app schedules on the new-thread scheduler is only appended to held, so the
        // scroll's page request and the pull's refresh stay pending.
        RxJavaPlugins.setNewThreadSchedulerHandler(s -> Schedulers.from(held::add));
        try {
            list.smoothScrollToPosition(19);
            // Gives the smooth scroll time to reach row 19 and ask for the next page before
            // returning to the top, where a pull can refresh.
            idle(1500);
            list.scrollToPosition(0);
            idle(300);
            pull(layout, 400);
        } finally {
            // Restored in finally so later code and tests get the real scheduler even if a scroll
            // or pull throws.
            RxJavaPlugins.setNewThreadSchedulerHandler(null);
        }
        // held is in request order, next page then refresh; reversing it runs the refresh first.
        if (!pageFirst) Collections.reverse(held);
        for (Runnable request : held) {
            request.run();
            idle(300);
        }
        // Whichever answer arrives last, the list must end at exactly the 20 items of the first
        // page.
        assertEquals(20, list.getAdapter().getItemCount());
    }

    /** The heart is login gated; it toggles at once and a stale count never goes below 0. */
    @Test
    public void collectToggleNeverBelowZero() {
        // A guest page with the grid items left as sent.
        TikTokView guest = page(player(0, list -> { }), 0).mTikTokView;
        String before = guest.tv_shoucang.getText().toString();
        click(guest.ll_shoucang);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The login gate leaves the count untouched.
        assertEquals(before, guest.tv_shoucang.getText().toString());

        loginNewUser();
        ContentJobsTest.collect(4);
        // Collected on the server, but the grid item claims is_collect with a count of 0, a stale
        // count.
        TikTokView view = page(player(3, list -> {
            list.get(3).setIs_collect(true);
            list.get(3).setCollect(0);
        }), 3).mTikTokView;
        click(view.ll_shoucang);
        // Uncollecting from 0 must show 0, not -1.
        assertEquals("0", view.tv_shoucang.getText().toString());
        waitUntil("uncollected on server", () -> !ContentJobsTest.collection().contains("山间小路"));
        click(view.ll_shoucang);
        // Collecting again goes from 0 to 1, at once and before the server answers.
        assertEquals("1", view.tv_shoucang.getText().toString());
        waitUntil("collected on server", () -> ContentJobsTest.collection().contains("山间小路"));
    }

    /** The comment box refuses over 50 characters and blank text, and sends trimmed text from its button and its keyboard's send key. */
    @Test
    public void commentInputChecks() {
        loginNewUser();
        TikTokView view = page(ContentJobsTest.player(2), 2).mTikTokView;
        int count = Integer.parseInt(view.tv_pinglun.getText().toString());
        view.tv_fabiaopinglun.performClick();
        Dialog box = ShadowDialog.getLatestDialog();
        EditText input = box.findViewById(R.id.et_input_message);
        // A string of 50 '好' characters: 50 NUL chars each replaced.
        String fifty = new String(new char[50]).replace('\0', '好');

        // 51 characters once trimmed, so refused even though the spaces make it longer still; the
        // box stays open with the text kept.
        input.setText(" " + fifty + "好 ");
        assertEquals("超过最大50字数限制", tapToast(box.findViewById(R.id.iv_confirm)));
        assertTrue(box.isShowing());
        assertEquals(" " + fifty + "好 ", input.getText().toString());

        input.setText("   ");
        assertEquals("请输入文字", tapToast(box.findViewById(R.id.iv_confirm)));
        assertTrue(box.isShowing());

        input.setText(" 键盘发送 ");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertFalse(box.isShowing());
        // The send key closes the box and clears it, so the next opening starts empty.
        assertEquals("", input.getText().toString());
        waitUntil("posted by the send key", () -> "评论成功".equals(toast()));
        assertEquals("" + (count + 1), view.tv_pinglun.getText().toString());

        // Clears the first success toast so the next wait sees only the second post's toast.
        ShadowToast.reset();
        // The same box and input are used again, so the reopened dialog is expected to be this
        // one.
        view.tv_fabiaopinglun.performClick();
        // Exactly 50 characters after trimming: the limit itself is accepted.
        input.setText(" " + fifty + " ");
        box.findViewById(R.id.iv_confirm).performClick();
        assertFalse(box.isShowing());
        waitUntil("posted", () -> "评论成功".equals(toast()));
        assertEquals("" + (count + 2), view.tv_pinglun.getText().toString());
    }

    /** share/conf hides a channel with status other than 1; a tap while logged out neither shares nor closes. */
    @Test
    public void shareChannelsFollowShareConf() {
        loginNewUser();
        TikTokView view = page(ContentJobsTest.player(0), 0).mTikTokView;
        waitUntil("share conf", () -> MyApplication.getInstance().getShareConfData() != null);
        List<ShareConfData> conf = MyApplication.getInstance().getShareConfData();
        // The stored list is replaced in place, so the share dialog reads these three entries.
        conf.clear();
        conf.addAll(new Gson().fromJson("[{channel:wxhy,status:1},{channel:wxpyq,status:0},{channel:qqhy,status:1}]",
                new TypeToken<ArrayList<ShareConfData>>() { }.getType()));
        view.tv_share.performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        // The three rows take three distinct visibilities: visible, invisible (keeping its slot)
        // and gone.
        assertEquals(View.VISIBLE, share.findViewById(R.id.ll_wechat).getVisibility());
        assertEquals(View.INVISIBLE, share.findViewById(R.id.llpengyouquan).getVisibility());
        assertEquals(View.GONE, share.findViewById(R.id.ll_qq).getVisibility());

        // An empty token logs the user out without closing the dialog.
        LoginUtil.saveToken("");
        while (nextStarted() != null) ;
        click(share.findViewById(R.id.ll_wechat));
        assertTrue(share.isShowing());
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** A video's start URLs are fetched on its first progress, its end URLs on the first jump back, each once, also on pooled pages. */
    @Test
    public void trackingUrlsFiredOnce() throws Exception {
        // Concurrent because the server's handler threads write while the test thread reads.
        Map<String, Integer> hits = new ConcurrentHashMap<>();
        // Port 0 lets the system pick a free port, read back for base.
        HttpServer tracker = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        tracker.createContext("/", ex -> {
            hits.merge(ex.getRequestURI().getPath(), 1, Integer::sum);
            // Length -1 sends the 200 with no body.
            ex.sendResponseHeaders(200, -1);
            ex.close();
        });
        tracker.start();
        try {
            String base = "http://127.0.0.1:" + tracker.getAddress().getPort();
            TiktokDetailActivity detail = player(1, list -> list.forEach(b -> {
                // Each video gets its own start and end path, /s<id> and /e<id>, in mutable lists,
                // since List.of lists are unmodifiable.
                b.setV_start(new ArrayList<>(List.of(base + "/s" + b.getId())));
                b.setV_end(new ArrayList<>(List.of(base + "/e" + b.getId())));
            }));
            // Grid position 1 holds video 2, so its pings are /s2 and /e2.
            VideoView video = (VideoView) page(detail, 1).mPlayerContainer.getChildAt(0);
            waitUntil("playing", video::isPlaying);
            idle(3000);
            waitUntil("start ping", () -> hits.containsKey("/s2"));
            assertFalse(hits.containsKey("/e2"));
            // Three jumps back to the start: the end URL must still be fetched once only.
            for (int i = 0; i < 3; i++) {
                video.seekTo(0);
                idle(2500);
            }
            waitUntil("end ping", () -> hits.containsKey("/e2"));
            // on through the other videos, each watched for 3 of its 10 s: pages come back from the pool
            ViewPager pager = detail.findViewById(R.id.vvp);
            // Pages 2 to 7 play videos 3 to 8, 3 s each, never a jump back, so they add start
            // pings only.
            for (int p = 2; p < 8; p++) {
                pager.setCurrentItem(p);
                idle(3000);
            }
            waitUntil("start pings", () -> hits.containsKey("/s8"));
            // Leaves time for any extra ping to land before the exact comparison.
            pause(1000);
            Map<String, Integer> expected = new HashMap<>();
            for (int id = 2; id <= 8; id++) expected.put("/s" + id, 1);
            expected.put("/e2", 1);
            // Exactly one hit per start path for 2 to 8 and one /e2; any repeat or extra path
            // fails.
            assertEquals(expected, hits);
        } finally {
            tracker.stop(0);
        }
    }

    /** Opens the player at a grid item after changing the items as the server might have sent them. */
    private static TiktokDetailActivity player(int position, Consumer<List<TiktokBean>> edit) {
        Intent next = ContentJobsTest.tapGrid(ContentJobsTest.home(), position);
        // Edits the shared static list between the tap and the activity start, so the activity
        // opens on the changed items.
        edit.accept(TiktokListAdapter.sHomeTiktokBeans);
        TiktokDetailActivity detail = start(TiktokDetailActivity.class, next);
        // Returns only once the requested page exists.
        waitUntil("page", () -> page(detail, position) != null);
        return detail;
    }

    /**
     * Binds every adapter position into a fresh view-type-0 holder and reads its tv_content, since
     * the RecyclerView lays out only the rows on screen.
     */
    private static List<String> messages(RecyclerView list) {
        List<String> out = new ArrayList<>();
        RecyclerView.Adapter<RecyclerView.ViewHolder> a = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        for (int i = 0; i < a.getItemCount(); i++) {
            RecyclerView.ViewHolder h = a.createViewHolder(list, 0);
            a.bindViewHolder(h, i);
            out.add(((android.widget.TextView) h.itemView.findViewById(R.id.tv_content)).getText().toString());
        }
        return out;
    }
}
