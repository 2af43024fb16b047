package com.cytalin.mfqd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import com.cytalin.mfqd.common.commonutil.adsdk.JZSDK;
import com.cytalin.mfqd.view.main.activity.JZGameWebActivity;
import com.cytalin.mfqd.view.main.activity.LoginActivity;
import com.cytalin.mfqd.view.main.activity.MainActivity;
import com.cytalin.mfqd.view.main.activity.SplashActivity;
import com.prisatra.sdk.gamesdk.AdPreferences;
import com.prisatra.sdk.gamesdk.GameActivity;
import com.prisatra.sdk.gamesdk.GameCenterActivity;
import com.prisatra.sdk.gamesdk.GameJsBridge;
import com.prisatra.sdk.gamesdk.HuDongActivity;
import com.prisatra.sdk.gamesdk.IJzInitGameSdkCallback;
import com.prisatra.sdk.gamesdk.JzMessage;
import com.prisatra.sdk.gamesdk.ObjectParcel;
import com.prisatra.sdk.gamesdk.PrisatraGameSdk;
import com.prisatra.sdk.gamesdk.callback.JzTTRewardVideoAdListenerCallBack;
import com.prisatra.sdk.gamesdk.page.MyGameActivity;
import com.prisatra.sdk.gamesdk.webview.JzGameWebViewBar;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The game jobs: the game centre bar and its bridge, the SDK, the game pages and their ads. */
public class GameJobsTest extends AppTestCase {
    static final String ROOT = "http://127.0.0.1:" + Integer.getInteger("mfqd.server.port", 18081);
    static final String CENTRE = ROOT + "/v2/gamecenter";
    static final String GAME = ROOT + "/v2/game?id=2001";
    static final String REWARD = "{\"platform\":1,\"adType\":3}";
    private static final ByteArrayOutputStream SERVER_OUT = new ByteArrayOutputStream();
    private static PrintStream realOut;

    /** The replacement server runs in this JVM and prints each game report it gets: keep a copy while this class runs. */
    @BeforeClass
    public static void listenToServer() {
        final PrintStream out = realOut = System.out;
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public synchronized void write(int b) {
                out.write(b);
                SERVER_OUT.write(b);
            }
        }, true));
    }

    @AfterClass
    public static void stopListening() {
        System.setOut(realOut);
        SERVER_OUT.reset();
    }

    /** Waits until the server printed a line holding every part. */
    static void serverGot(String... parts) {
        waitUntil("server line with " + String.join(" ", parts), () -> {
            for (String line : SERVER_OUT.toString().split("\n")) {
                boolean all = true;
                for (String p : parts) all &= line.contains(p);
                if (all) return true;
            }
            return false;
        });
    }

    @Before
    public void forgetServerOutputBefore() {
        forgetServerOutput();
    }

    static void forgetServerOutput() {
        SERVER_OUT.reset();
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    static <T> T bridge(Activity a, Class<T> type) {
        waitUntil("page bridge", () -> webPage(a).getJavascriptInterface("AndroidWebView") != null);
        return type.cast(webPage(a).getJavascriptInterface("AndroidWebView"));
    }

    /** The app's own SDK init (SplashActivity calls it), until the game server accepted it and the token is verified. */
    static void sdkInit() {
        MyApplication.isJZSDKInit = false;
        AdPreferences.setToken(app(), "");
        MyApplication.getInstance().initSDK();
        waitUntil("game sdk init", () -> MyApplication.isJZSDKInit && !AdPreferences.getToken(app()).isEmpty());
    }

    static GameCenterActivity gameCentrePage() {
        Intent i = new Intent(app(), GameCenterActivity.class).putExtra("game_url", GAME)
                .putExtra("gameIcon", ROOT + "/app/img/game1.png").putExtra("gameId", "2001").putExtra("skipType", "1");
        return start(GameCenterActivity.class, i);
    }

    /** A host app's listener (as JZGameWebActivity) that keeps what it heard. */
    static class Host implements JzTTRewardVideoAdListenerCallBack, IJzInitGameSdkCallback {
        final List<String> heard = new ArrayList<>();
        Activity page;
        String pageHadOnShow;

        public void jzInitGameSdkCallback(JzMessage m) { heard.add(m.getCode() + " " + m.getMessage()); }
        public void onRewardVideoError(int code, String message) { heard.add("error"); }
        public void onRewardVideoAdLoad() { heard.add("load"); }
        public void onRewardVideoCached() { heard.add("cached"); }
        public void onAdShow() {
            heard.add("show");
            if (page != null) pageHadOnShow = webPage(page).getLastLoadedUrl();
        }
        public void onAdVideoBarClick() { heard.add("click"); }
        public void onAdClose() { heard.add("close"); }
        public void onVideoComplete() { heard.add("complete"); }
        public void onVideoError() { heard.add("videoError"); }
        public void onRewardVerify(String name) { heard.add("verify"); }
        public void onSkippedVideo() { heard.add("skip"); }
    }

    /** The games tile asks for a login; logged in, it opens the game centre, which signs on and loads the centre page. */
    @Test
    public void gamesEntryOpensTheGameCentre() {
        MyApplication.isJZSDKInit = false;
        start(SplashActivity.class);
        Intent main = awaitStarted(MainActivity.class);
        waitUntil("sdk init from the splash", () -> MyApplication.isJZSDKInit);
        MainActivity home = start(MainActivity.class, main);
        home.findViewById(R.id.ll_home_bottom_makemoney).performClick();
        waitUntil("games tile", () -> texts(home).contains("玩游戏"));
        click(home, "ll_title_2");
        awaitStarted(LoginActivity.class);
        loginNewUser();
        click(home, "ll_title_2");
        JZGameWebActivity a = start(JZGameWebActivity.class, awaitStarted(JZGameWebActivity.class));
        waitUntil("game centre page", () -> CENTRE.equals(webPage(a).getLastLoadedUrl()));
    }

    /** The game centre bar signs on itself (a new token), loads the centre; the page's closeLoadingView hides the loading view once and reports it. */
    @Test
    public void barSignsOnAndLoadsTheCentre() {
        sdkInit();
        String sdkToken = AdPreferences.getToken(app());
        JZGameWebActivity a = start(JZGameWebActivity.class);
        waitUntil("game centre page", () -> CENTRE.equals(webPage(a).getLastLoadedUrl()));
        View loading = a.findViewById(com.prisatra.sdk.gamesdk.R.id.jz_game_loading_viewg);
        assertEquals(View.VISIBLE, loading.getVisibility());
        assertTrue(!AdPreferences.getToken(a).equals(sdkToken));
        bridge(a, JzGameWebViewBar.JsBridge.class).closeLoadingView();
        idle(50);
        assertEquals(View.GONE, loading.getVisibility());
        serverGot("game report /gamecenterloaded", "gameId=1004");
    }

    /** The bar's bridge answers the page's questions and opens the game, my-game and interactive-ad pages. */
    @Test
    public void bridgeAnswersThePageAndOpensItsPages() throws Exception {
        sdkInit();
        JZGameWebActivity a = start(JZGameWebActivity.class);
        JzGameWebViewBar.JsBridge js = bridge(a, JzGameWebViewBar.JsBridge.class);
        assertEquals("{\"version\":\"v2\",\"accountId\":\"a1b2c3d4e5f60718\"}", js.initAccount());
        assertEquals("a1b2c3d4e5f60718", js.JzOpenISplashAdListener());
        JSONObject uuid = new JSONObject(js.jzGetUuid());
        assertEquals(AdPreferences.getToken(a), uuid.getString("token"));
        assertEquals("v2.3.0", uuid.getString("version"));
        assertEquals(JZSDK.getInstance().getGameInfo().getClientId(), uuid.getString("appid"));
        js.jzShowGameView("{\"gameUrl\":\"" + GAME + "\",\"gameIcon\":\"i.png\",\"gameId\":\"2001\"}");
        idle(50);
        Intent game = awaitStarted(GameCenterActivity.class);
        assertEquals(GAME, game.getStringExtra("game_url"));
        assertEquals("1", game.getStringExtra("skipType"));
        js.openMygameView("{\"title\":\"我的游戏\",\"url\":\"" + CENTRE + "\"}");
        idle(50);
        Intent my = awaitStarted(MyGameActivity.class);
        assertEquals("我的游戏", my.getStringExtra("webHeadTitle"));
        js.jzOpenHdAdView(GAME);
        assertEquals(GAME, awaitStarted(HuDongActivity.class).getStringExtra("hudongUrl"));
    }

    /** The SDK's init is accepted, the token verified, and the app's and the page's init callbacks are told so. */
    @Test
    public void sdkInitIsAcceptedAndVerified() {
        Host host = new Host();
        PrisatraGameSdk.getInstance().setJzTTRewardVideoAdListenerCallBack(host);
        sdkInit();
        waitUntil("verify", () -> host.heard.contains("0 VERIFY OK"));
        assertTrue(host.heard.indexOf("0 INIT SUCCESS") < host.heard.indexOf("0 VERIFY OK"));
        assertTrue(AdPreferences.getToken(app()).length() > 0);
    }

    /** A host app opens a game: the SDK signs on, verifies and opens the game page, which signs on, verifies, loads the game and plays a cached reward ad. */
    @Test
    public void openGameLoadsTheGamePageAndPlaysAnAd() {
        PrisatraGameSdk.getInstance().openGame(app(), JZSDK.getInstance().getGameInfo(), message -> { });
        Intent i = awaitStarted(GameActivity.class);
        assertEquals(CENTRE, i.getStringExtra("url"));
        GameActivity a = start(GameActivity.class, i);
        waitUntil("game url", () -> CENTRE.equals(webPage(a).getLastLoadedUrl()));
        GameJsBridge js = bridge(a, GameJsBridge.class);
        js.closeLoadingView();
        js.jzLoadAd(REWARD);
        idle(50);
        assertTrue(webPage(a).getLastEvaluatedJavascript().contains("jsOpenAdCallback({\"status\":\"130\"})"));
        serverGot("game report /gamecenterloaded");
        clickText(a.getWindow().getDecorView(), "< 游戏中心");
        assertTrue(a.isFinishing());
    }

    /** The game-centre page loads the game under a progress count, shows its bar when the page is loaded, and exits with a report. */
    @Test
    public void gameCentrePageLoadsTheGameAndExits() {
        sdkInit();
        GameCenterActivity a = gameCentrePage();
        assertEquals(GAME, webPage(a).getLastLoadedUrl());
        waitUntil("progress", () -> texts(a).contains("%"));
        bridge(a, GameJsBridge.class).closeLoadingView();
        idle(50);
        assertTrue(!texts(a).contains("%"));
        clickText(a.getWindow().getDecorView(), "退出");
        assertTrue(a.isFinishing());
        serverGot("game exit", "gameId=2001");
    }

    /** The my-game page loads its url under its title, plays the reward and full-screen ads it asks for, and opens a game from it. */
    @Test
    public void myGamePageOpensAGameAndPlaysAds() {
        sdkInit();
        Intent i = new Intent(app(), MyGameActivity.class).putExtra("url", CENTRE).putExtra("webHeadTitle", "我的游戏");
        MyGameActivity a = start(MyGameActivity.class, i);
        assertEquals(CENTRE, webPage(a).getLastLoadedUrl());
        assertTrue(texts(a).contains("< 我的游戏"));
        MyGameActivity.JsBridge js = bridge(a, MyGameActivity.JsBridge.class);
        js.jzOpenAd(REWARD);
        serverGot("game report /adstatus", "type=130", "adType=3");
        pause(1600);
        js.jzLoadAd("{\"platform\":1,\"adType\":5}");
        serverGot("game report /adstatus", "type=150", "adType=5");
        js.jzShowGameView("{\"gameUrl\":\"" + GAME + "\",\"gameIcon\":\"i.png\",\"gameId\":\"2001\"}");
        idle(50);
        assertEquals(GAME, awaitStarted(GameCenterActivity.class).getStringExtra("game_url"));
    }

    /** The interactive-ad page browses the ad's url: the back arrow turns active once a link was followed and goes back; close ends it. */
    @Test
    public void interactiveAdPageGoesBackAndCloses() {
        HuDongActivity a = start(HuDongActivity.class, new Intent(app(), HuDongActivity.class).putExtra("hudongUrl", GAME));
        assertEquals(GAME, webPage(a).getLastLoadedUrl());
        ImageView back = (ImageView) ((ViewGroup) findText(a.getWindow().getDecorView(), "关闭").getParent()).getChildAt(2);
        webPage(a).setCanGoBack(true);
        webPage(a).performSuccessfulPageLoadClientCallbacks();
        find(a.getWindow().getDecorView(), WebView.class).loadUrl(CENTRE); // the user follows a link
        idle(50);
        assertEquals(com.prisatra.sdk.gamesdk.R.mipmap.left_black, shadowOf(back.getBackground()).getCreatedFromResId());
        click(back);
        assertEquals(1, webPage(a).getGoBackInvocations());
        clickText(a.getWindow().getDecorView(), "关闭");
        assertTrue(a.isFinishing());
    }

    /** A reward ad tells the page "130" on show and "200" on complete, and the host app each event; a full-screen ad gives "200" too. */
    @Test
    public void adCallbacksReachThePageAndTheHost() {
        sdkInit();
        Host host = new Host();
        PrisatraGameSdk.getInstance().setJzTTRewardVideoAdListenerCallBack(host);
        GameCenterActivity a = gameCentrePage();
        host.page = a;
        GameJsBridge js = bridge(a, GameJsBridge.class);
        js.jzLoadAd(REWARD);
        idle(50);
        assertTrue(host.pageHadOnShow.contains("\"status\":\"130\""));
        assertTrue(webPage(a).getLastLoadedUrl().contains("\"status\":\"200\""));
        assertEquals("[load, cached, show, complete, verify, close]", host.heard.subList(host.heard.indexOf("load"), host.heard.size()).toString());
        js.jzLoadAd("{\"platform\":1,\"adType\":5}");
        idle(50);
        assertTrue(webPage(a).getLastLoadedUrl().contains("\"status\":\"200\""));
        assertTrue(host.heard.lastIndexOf("show") > host.heard.indexOf("close"));
    }

    /** An object handed over through a Parcel comes back as the same object, once. */
    @Test
    public void objectParcelGivesBackTheSameObjectOnce() {
        Object ad = new Object();
        Parcel p = Parcel.obtain();
        new ObjectParcel<>(ad, "ad").writeToParcel(p, 0);
        p.setDataPosition(0);
        assertTrue(ObjectParcel.CREATOR.createFromParcel(p).getValue() == ad);
        p.setDataPosition(0);
        assertNull(ObjectParcel.CREATOR.createFromParcel(p).getValue());
        p.recycle();
    }

    /** JZSDK's game info reaches the SDK: its client signs on, and its ad ids and client id are what the game pages use (the appid: see the bridge test). */
    @Test
    public void sdkConfigurationReachesTheSdk() {
        sdkInit();
        assertEquals(JZSDK.getInstance().getGameInfo().getClientId(), AdPreferences.getClientId(app()));
        assertEquals("YOUR_TOUTIAO_REWARD_VIDEO_VERTICAL_ID", AdPreferences.getAdInfo(app(), "1").getRewardVideoVerticalId());
        assertNotNull(AdPreferences.getAdInfo(app(), "2"));
    }
}
