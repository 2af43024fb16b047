/*
 * Drives the app's content screens under Robolectric against the local server started by
 * AppTestCase, checking what each screen shows and which activity it starts next. Most tests enter
 * through home(), which opens MainActivity, waits for the first grid and drains the permission
 * starts, so that later nextStarted() calls see only starts caused by the test's own taps. From
 * there tapGrid, player and page lead into the swipe player, and longList and playRow lead into
 * the long-video rows. collection() and collect() call the server through the app's own
 * NetManager, blocking on the reply. Tests that need a user call loginNewUser() first.
 * wechatInstalled swaps the app's static WeChat API for a recording proxy.
 */
package com.cytalin.mfqd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cytalin.mfqd.common.commonutil.EventUtil;
import com.cytalin.mfqd.common.commonutil.JsonUtil;
import com.cytalin.mfqd.model.bean.CommonEvent;
import com.cytalin.mfqd.model.bean.CommonExtraData;
import com.cytalin.mfqd.model.bean.entity.TiktokBean;
import com.cytalin.mfqd.model.network.netcore.NetManager;
import com.cytalin.mfqd.model.network.request.CollectRequestVo;
import com.cytalin.mfqd.model.network.request.VideoListRequestVo;
import com.cytalin.mfqd.model.network.response.VideoListResponseData;
import com.cytalin.mfqd.model.network.response.VideoListResponseVo;
import com.cytalin.mfqd.presenter.IBasePresenter;
import com.cytalin.mfqd.view.customview.toolview.dkplayer.TikTokView;
import com.cytalin.mfqd.view.main.activity.CommonRichTextWebActivity;
import com.cytalin.mfqd.view.main.activity.CommonWebActivity;
import com.cytalin.mfqd.view.main.activity.MainActivity;
import com.cytalin.mfqd.view.main.activity.MyShouCangActivity;
import com.cytalin.mfqd.view.main.activity.TiktokDetailActivity;
import com.cytalin.mfqd.view.main.activity.VideoDetailActivity;
import com.cytalin.mfqd.view.main.activity.XiaoShuoActivity;
import com.cytalin.mfqd.view.main.adapter.viewpager.TiktokAdapter;
import com.cytalin.mfqd.view.main.fragment.TiktokListFragment;
import com.cytalin.mfqd.view.main.fragment.VideoListFragment;
import com.cytalin.mfqd.wxapi.WXEntryActivity;
import com.dueeeke.videoplayer.player.VideoView;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowWebView;

/** The content jobs: categories, short videos, player, collect, comments, share, long videos, collection, novels, web pages. */
public class ContentJobsTest extends AppTestCase {

    /**
     * Each MediaPlayer then reports a 10000 ms clip with no preparation delay, so a VideoView
     * reaches isPlaying within waitUntil's 10 s without a real media file.
     */
    @Before
    public void media() {
        // every clip lasts 10 s and is ready at once
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(10000, 0));
    }

    /** The home tab shows the server's categories; a title tap switches to that category's list. */
    @Test
    public void homeCategories() {
        MainActivity main = home();
        String t = texts(main);
        // The message prints every shown text, so a failure shows what the home tab held instead.
        assertTrue(t, t.contains("小视频") && t.contains("搞笑") && t.contains("音乐"));
        RecyclerView titles = main.findViewById(R.id.home_title_recyclerView);
        // Position 1 is the second title. performClick is used directly, so there is no 550 ms
        // pause before the tap.
        titles.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Waiting for a title from the second list, then checking that the first grid's title is
        // gone, shows the list was replaced rather than appended to.
        waitUntil("funny list", () -> texts(main).contains("狗狗抢玩具"));
        assertFalse(texts(main).contains("夕阳下的海边"));
    }

    /** The grid lists the short videos; an item tap opens the player at that item. */
    @Test
    public void shortVideoGrid() {
        MainActivity main = home();
        assertTrue(texts(main).contains("小猫学走路"));
        Intent next = tapGrid(main, 1);
        assertEquals(TiktokDetailActivity.class.getName(), next.getComponent().getClassName());
        // The extras carry the tapped grid position in getFirstInt (1 here) and a flag that is
        // true when the player is opened from the grid. myCollection checks that the same flag is
        // false.
        CommonExtraData data = (CommonExtraData) next.getSerializableExtra("jump_commondata");
        assertEquals(1, data.getFirstInt());
        assertTrue(data.isFirstBool());
    }

    /** The player plays the tapped video in its page, a tap pauses and plays it, and a swipe takes the player to the next page. */
    @Test
    public void swipePlayer() {
        TiktokDetailActivity detail = player(1);
        TiktokAdapter.ViewHolder page = page(detail, 1);
        assertTrue(texts(page.mTikTokView).contains("小猫学走路"));
        // The single VideoView sits as the first child of the page's player container.
        VideoView video = (VideoView) page.mPlayerContainer.getChildAt(0);
        waitUntil("playing", video::isPlaying);
        // The tap is sent with performClick rather than click(), and the pause is asserted at
        // once, so the toggle has to happen inside the tap itself.
        page.mTikTokView.performClick();
        assertFalse(video.isPlaying());
        assertEquals(View.VISIBLE, page.mTikTokView.findViewById(R.id.play_btn).getVisibility());
        page.mTikTokView.performClick();
        assertTrue(video.isPlaying());
        ((ViewPager) detail.findViewById(R.id.vvp)).setCurrentItem(2);
        // The 500 ms idle lets the pager settle. assertSame then shows the same VideoView object
        // was moved into page 2's container rather than replaced.
        idle(500);
        assertSame(video, page(detail, 2).mPlayerContainer.getChildAt(0));
        waitUntil("playing next", video::isPlaying);
    }

    /** The heart collects and uncollects at once, and the server keeps the user's collection. */
    @Test
    public void collectToggle() {
        // A fresh user starts with an empty collection, so collection().isEmpty() after the second
        // tap proves the uncollect reached the server.
        loginNewUser();
        TikTokView view = page(player(0), 0).mTikTokView;
        // The label is a plain number. For example, "5" must read "6" right after the tap, before
        // any server reply is awaited.
        int count = Integer.parseInt(view.tv_shoucang.getText().toString());
        click(view.ll_shoucang);
        assertEquals("" + (count + 1), view.tv_shoucang.getText().toString());
        waitUntil("collected on server", () -> collection().contains("夕阳下的海边"));
        // click() waits 550 ms of wall time first, so the heart's guard against a second tap
        // within 500 ms does not swallow this one.
        click(view.ll_shoucang);
        assertEquals("" + count, view.tv_shoucang.getText().toString());
        waitUntil("uncollected on server", () -> collection().isEmpty());
    }

    /** The comment sheet lists the video's comments and posts a new one to the top. */
    @Test
    public void comments() {
        loginNewUser();
        TikTokView view = page(player(0), 0).mTikTokView;
        int count = Integer.parseInt(view.tv_pinglun.getText().toString());
        view.ll_pinglun.performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        waitUntil("comments", () -> texts(sheet.getWindow().getDecorView()).contains("想去海边"));
        // This opens a second dialog for typing. getLatestDialog now returns it, while sheet keeps
        // the list dialog so its RecyclerView can be checked afterwards.
        sheet.findViewById(R.id.rl_pinglun).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_input_message)).setText("  海水真蓝  ");
        input.findViewById(R.id.iv_confirm).performClick();
        waitUntil("posted", () -> "评论成功".equals(toast()));
        RecyclerView list = sheet.findViewById(R.id.recyclerView);
        // The idle lets the list lay out the new row. Child 0 is the top row, where the new
        // comment must appear.
        idle(300);
        assertTrue(texts(list.getChildAt(0)).contains("海水真蓝"));
        assertEquals("" + (count + 1), view.tv_pinglun.getText().toString());
    }

    /** Share shows the WeChat channels; a tap sends the page through the WeChat SDK, whose answer comes back through WXEntryActivity. */
    @Test
    public void shareToWechat() throws Exception {
        loginNewUser();
        TikTokView view = page(player(0), 0).mTikTokView;
        List<BaseReq> sent = new ArrayList<>();
        // This must come before the share tap, so the dialog sees WeChat as installed and sendReq
        // lands in sent instead of going to the SDK.
        wechatInstalled(sent);
        view.tv_share.performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, share.findViewById(R.id.ll_wechat).getVisibility());
        assertEquals(View.VISIBLE, share.findViewById(R.id.llpengyouquan).getVisibility());
        share.findViewById(R.id.llpengyouquan).performClick();
        assertFalse(share.isShowing());
        SendMessageToWX.Req req = (SendMessageToWX.Req) sent.get(0);
        // The timeline scene follows from tapping llpengyouquan rather than ll_wechat.
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
        assertTrue(((WXWebpageObject) req.message.mediaObject).webpageUrl.contains("?code="));

        // WeChat answers: the app's WXEntryActivity announces the share
        Heard listener = new Heard();
        EventUtil.register(listener);
        // These lines build the response bundle that WeChat would send back. MMessageActV2.send
        // turns it into an activity start aimed at the app's package. Robolectric only records
        // that start, so nextStarted() returns it and start() runs WXEntryActivity by hand.
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        Bundle b = new Bundle();
        resp.toBundle(b);
        b.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.content = "weixin://sendresp";
        args.bundle = b;
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        Intent answer = nextStarted();
        assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());
        start(WXEntryActivity.class, answer);
        // The listener is unregistered before asserting, so a failed check does not leave it
        // subscribed on the shared event bus for later tests.
        EventUtil.unregister(listener);
        assertTrue(listener.events.toString(), listener.events.contains("share_to_wechat_success"));
    }

    /** A long-video row plays inline in its own picture box; a row tap takes the same player into the detail screen, and back to its row on finish; another category or tab stops it. */
    @Test
    public void videoDetail() {
        MainActivity main = home();
        VideoListFragment list = longList(main);
        VideoView video = playRow(list, 0);
        View row = rows(list).findViewHolderForAdapterPosition(0).itemView;
        // A tap on the row outside its picture box starts the detail screen.
        row.performClick();
        Intent next = nextStarted();
        assertEquals(VideoDetailActivity.class.getName(), next.getComponent().getClassName());
        VideoDetailActivity detail = start(VideoDetailActivity.class, next);
        // The same VideoView object moves into the detail screen's container, which is why it
        // keeps playing without being prepared again.
        assertSame(video, ((ViewGroup) detail.findViewById(R.id.player_container)).getChildAt(0));
        assertTrue(video.isPlaying());
        // After finish and an idle, the row's own container must hold the same VideoView again.
        detail.finish();
        idle(100);
        assertSame(video, ((ViewGroup) row.findViewById(R.id.player_container)).getChildAt(0));
        // leaving the category or the home tab stops the inline video
        RecyclerView titles = main.findViewById(R.id.home_title_recyclerView);
        // Switching to title 0 leaves the long-video category, which must stop the inline video.
        click(titles.findViewHolderForAdapterPosition(0).itemView);
        assertFalse(video.isPlaying());
        click(titles.findViewHolderForAdapterPosition(1).itemView);
        // Playback is started again on the row, so that leaving the home tab has something to
        // stop.
        playRow(list, 0);
        click(main, "ll_home_bottom_me");
        assertFalse(video.isPlaying());
    }

    /** My collection lists what the user collected and plays it in the player. */
    @Test
    public void myCollection() {
        loginNewUser();
        // The collection is made through the API before any screen opens. The assertions below
        // expect the collection to list 小猫学走路 and not 夕阳下的海边.
        collect(2);
        MainActivity main = home();
        main.findViewById(R.id.ll_home_bottom_me).performClick();
        // The idle lets the "me" page lay out before ll_my_shoucang is looked up.
        idle(300);
        click(main.findViewById(R.id.ll_my_shoucang));
        Intent next = nextStarted();
        assertEquals(MyShouCangActivity.class.getName(), next.getComponent().getClassName());
        MyShouCangActivity mine = start(MyShouCangActivity.class, next);
        waitUntil("collection", () -> texts(mine).contains("小猫学走路"));
        assertFalse(texts(mine).contains("夕阳下的海边"));
        click(mine.mRecyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_root));
        next = nextStarted();
        // From the collection the flag is false, unlike the grid's true.
        assertFalse(((CommonExtraData) next.getSerializableExtra("jump_commondata")).isFirstBool());
        TiktokDetailActivity detail = start(TiktokDetailActivity.class, next);
        // The player now pages through the collection, so position 0 is the first collected item.
        waitUntil("page", () -> page(detail, 0) != null);
        assertTrue(texts(page(detail, 0).mTikTokView).contains("小猫学走路"));
    }

    /** The novel tile opens the server's first novel in the reader, titled by the page. */
    @Test
    public void novels() {
        loginNewUser();
        MainActivity main = home();
        main.findViewById(R.id.ll_home_bottom_makemoney).performClick();
        waitUntil("novel tile", () -> texts(main).contains("看小说"));
        clickText(main.getWindow().getDecorView(), "看小说");
        // awaitStarted skips the permission requests that the tab switch may start, and returns
        // the reader's intent.
        XiaoShuoActivity reader = start(XiaoShuoActivity.class, awaitStarted(XiaoShuoActivity.class));
        ShadowWebView web = webPage(reader);
        // The reader must load from the local server and open the first novel. The URL is passed
        // as the message so a failure shows it.
        assertTrue(web.getLastLoadedUrl(), web.getLastLoadedUrl().startsWith("http://127.0.0.1:") && web.getLastLoadedUrl().endsWith("novel?id=1"));
        // Robolectric's WebView loads no page, so the title callback is fired by hand with a null
        // view to check that the title reaches tv_title.
        web.getWebChromeClient().onReceivedTitle(null, "山村少年");
        assertEquals("山村少年", ((TextView) reader.findViewById(R.id.tv_title)).getText().toString());
        reader.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(reader.isFinishing()); // only back leaves
        reader.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(reader.isFinishing());
    }

    /** The web page opens its URL and steps back through its history; the rich-text page shows a notice. */
    @Test
    public void webPages() {
        CommonExtraData data = new CommonExtraData();
        // The port comes from the same property and default (18081) that AppTestCase uses to start
        // the server.
        data.setFirstString("http://127.0.0.1:" + Integer.getInteger("mfqd.server.port", 18081) + "/app/startup/agreement?tag=1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonWebActivity.class).putExtra("jump_commondata", data);
        CommonWebActivity page = start(CommonWebActivity.class, intent);
        ShadowWebView web = webPage(page);
        assertTrue(web.getLastLoadedUrl().endsWith("agreement?tag=1"));
        web.getWebChromeClient().onReceivedTitle(null, "用户协议");
        assertEquals("用户协议", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        // With history present, back must call goBack exactly once and keep the page open.
        web.setCanGoBack(true); // a link was followed
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(page.isFinishing());
        web.setCanGoBack(false);
        page.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertFalse(page.isFinishing()); // only back leaves
        // Without history, back finishes the screen.
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(page.isFinishing());

        MainActivity main = home();
        main.findViewById(R.id.ll_home_bottom_me).performClick();
        waitUntil("notices", () -> texts(main).contains("提现说明"));
        clickText(main.getWindow().getDecorView(), "提现说明");
        Intent next = nextStarted();
        CommonRichTextWebActivity notice = start(CommonRichTextWebActivity.class, next);
        assertEquals("公告", ((TextView) notice.findViewById(R.id.tv_title)).getText().toString());
        // The notice is loaded as HTML through loadDataWithBaseURL rather than from a URL, so its
        // text is checked in the loaded data.
        assertTrue(webPage(notice).getLastLoadDataWithBaseURL().data.contains("1-3 个工作日到账"));
    }

    static MainActivity home() {
        MainActivity main = start(MainActivity.class);
        waitUntil("grid", () -> texts(main).contains("夕阳下的海边"));
        while (nextStarted() != null) ; // the permission requests
        return main;
    }

    static <T extends Fragment> T fragment(MainActivity main, Class<T> cls) {
        // Only fragments added directly to the activity's manager are searched. The first fragment
        // of the class is returned, and null when none is found.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return cls.cast(f);
        }
        return null;
    }

    static Intent tapGrid(MainActivity main, int position) {
        RecyclerView grid = fragment(main, TiktokListFragment.class).mRecyclerView;
        // A RecyclerView holds view holders only for laid-out positions. Scrolling and idling
        // first keeps findViewHolderForAdapterPosition from returning null.
        grid.scrollToPosition(position);
        idle(100);
        // The tap goes to the item's ll_root child, which holds the click listener, and passes
        // through click()'s 550 ms pause.
        click(grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.ll_root));
        Intent next = nextStarted();
        assertNotNull(next);
        return next;
    }

    static TiktokDetailActivity player(int position) {
        Intent next = tapGrid(home(), position);
        TiktokDetailActivity detail = start(TiktokDetailActivity.class, next);
        // Waits until the pager has created the page for the tapped position. A ViewPager builds
        // pages only around the current one.
        waitUntil("page " + position, () -> page(detail, position) != null);
        return detail;
    }

    static TiktokAdapter.ViewHolder page(Activity detail, int position) {
        ViewGroup pager = detail.findViewById(R.id.vvp);
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Each pager child carries its ViewHolder as the view tag. mPosition matches the
            // adapter position, and the result is null while that page has not been created.
            TiktokAdapter.ViewHolder h = (TiktokAdapter.ViewHolder) pager.getChildAt(i).getTag();
            if (h.mPosition == position) return h;
        }
        return null;
    }

    private static VideoListFragment longList(MainActivity main) {
        RecyclerView titles = main.findViewById(R.id.home_title_recyclerView);
        // Category 1 shows the long-video list. Once its first title appears, the
        // VideoListFragment is among the activity's fragments.
        titles.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitUntil("funny list", () -> texts(main).contains("狗狗抢玩具"));
        return fragment(main, VideoListFragment.class);
    }

    private static RecyclerView rows(VideoListFragment list) {
        return list.getView().findViewById(R.id.recyclerView);
    }

    private static VideoView playRow(VideoListFragment list, int position) {
        View row = rows(list).findViewHolderForAdapterPosition(position).itemView;
        // The tap on the row's picture box starts inline play. The VideoView is then the
        // container's first child, and the wait covers the media player's preparation.
        row.findViewById(R.id.player_container).performClick();
        VideoView video = (VideoView) ((ViewGroup) row.findViewById(R.id.player_container)).getChildAt(0);
        waitUntil("playing", video::isPlaying);
        return video;
    }

    /** Plays WeChat being installed: the app's WeChat API reports it and records what is sent. */
    private static void wechatInstalled(List<BaseReq> sent) throws Exception {
        // MyApplication keeps the WeChat API in a static field. Replacing it through reflection
        // makes every screen use the proxy from then on.
        Field f = MyApplication.class.getDeclaredField("api");
        f.setAccessible(true);
        IWXAPI real = (IWXAPI) f.get(null);
        f.set(null, Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class[]{IWXAPI.class}, (p, m, a) -> {
            if (m.getName().equals("isWXAppInstalled")) return true;
            // sendReq returns the result of List.add, which is always true, and the request is
            // never forwarded. Any other method goes to the real API instance.
            if (m.getName().equals("sendReq")) return sent.add((BaseReq) a[0]);
            return m.invoke(real, a);
        }));
    }

    /** Records the app's events. */
    public static class Heard {
        final List<Object> events = new ArrayList<>();

        @Subscribe
        public void on(CommonEvent e) {
            events.add(e.getData());
        }
    }

    static String collection() {
        IBasePresenter p = new IBasePresenter(RuntimeEnvironment.getApplication());
        VideoListRequestVo vo = new VideoListRequestVo(RuntimeEnvironment.getApplication());
        // This fetches the logged-in list with is_collect set to 2 and at most 20 items, blocking
        // on the reply. The titles are joined with no separator, so callers check with contains(),
        // and an empty list gives "".
        vo.setIs_collect(2);
        vo.setPage_size(20);
        vo.setTime("");
        VideoListResponseVo r = JsonUtil.response2Bean(NetManager.getInstance().videoListLogined(p.getRequestBody(vo)).blockingFirst(), VideoListResponseVo.class);
        StringBuilder titles = new StringBuilder();
        VideoListResponseData data = JsonUtil.responseData2Bean(r.getData(), VideoListResponseData.class);
        for (TiktokBean b : data.getList()) titles.append(b.getTitle());
        return titles.toString();
    }

    static void collect(int id) {
        // Collects the video with that id through the same client the screens use, with
        // collect_type 1, and blocks until the server replies.
        IBasePresenter p = new IBasePresenter(RuntimeEnvironment.getApplication());
        CollectRequestVo vo = new CollectRequestVo();
        vo.setCollect_type(1);
        vo.setV_id(id);
        NetManager.getInstance().collect(p.getRequestBody(vo)).blockingFirst();
    }
}
