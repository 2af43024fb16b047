package com.cytalin.mfqd;

import static com.cytalin.mfqd.GameJobsTest.CENTRE;
import static com.cytalin.mfqd.GameJobsTest.REWARD;
import static com.cytalin.mfqd.GameJobsTest.ROOT;
import static com.cytalin.mfqd.GameJobsTest.app;
import static com.cytalin.mfqd.GameJobsTest.bridge;
import static com.cytalin.mfqd.GameJobsTest.gameCentrePage;
import static com.cytalin.mfqd.GameJobsTest.sdkInit;
import static com.cytalin.mfqd.GameJobsTest.serverGot;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.cytalin.mfqd.common.commonutil.adsdk.JZSDK;
import com.cytalin.mfqd.view.main.activity.JZGameWebActivity;
import com.prisatra.sdk.gamesdk.AdPreferences;
import com.prisatra.sdk.gamesdk.GameActivity;
import com.prisatra.sdk.gamesdk.GameAdInfo;
import com.prisatra.sdk.gamesdk.GameCenterActivity;
import com.prisatra.sdk.gamesdk.GameJsBridge;
import com.prisatra.sdk.gamesdk.PrisatraGameSdk;
import com.prisatra.sdk.gamesdk.R;
import com.prisatra.sdk.gamesdk.SdkConfig;

import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** The rules the game jobs rest on: the client sign-on, the ad report store, the handler's throttle, the ad-type mapping. */
public class GameRulesTest extends AppTestCase {

    @BeforeClass
    public static void listenToServer() {
        GameJobsTest.listenToServer();
    }

    @AfterClass
    public static void stopListening() {
        GameJobsTest.stopListening();
    }

    @Before
    public void forgetServerOutput() {
        GameJobsTest.forgetServerOutput();
    }

    /** The games entry signs on each time: for a wrong client secret the server refuses it, and no game URL loads; an unanswered sign-on shows the error image, whose tap signs on again. */
    @Test
    public void initRefusedOrFailedGivesNoGameUrl() {
        sdkInit();
        GameAdInfo info = JZSDK.getInstance().getGameInfo();
        String secret = info.getClientSecret();
        String base = SdkConfig.baseUrl;
        JZGameWebActivity down;
        try {
            info.setClientSecret("WRONG_SECRET");
            JZGameWebActivity a = start(JZGameWebActivity.class);
            MyApplication.getInstance().initSDK();
            waitUntil("refused sign-on", () -> !MyApplication.isJZSDKInit);
            pause(1000);
            assertNull(webPage(a).getLastLoadedUrl());
            assertNull(webPage(a).getJavascriptInterface("AndroidWebView"));
            assertEquals(View.VISIBLE, a.findViewById(R.id.jz_game_loading_viewg).getVisibility());
            info.setClientSecret(secret);
            MyApplication.isJZSDKInit = true;
            SdkConfig.baseUrl = ROOT + "/down";
            down = start(JZGameWebActivity.class);
            waitUntil("error image", () -> down.findViewById(R.id.jz_game_error_page).getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, down.findViewById(R.id.jz_game_loading_viewg).getVisibility());
        } finally {
            info.setClientSecret(secret);
            SdkConfig.baseUrl = base;
        }
        down.findViewById(R.id.jz_game_error_page).performClick();
        waitUntil("game centre after the retry", () -> CENTRE.equals(webPage(down).getLastLoadedUrl()));
    }

    /** A sign-on answered 200 with a body that is not JSON fails as an unanswered one does: init and openGame tell the caller 99, the game page and the games bar show the error image. */
    @Test
    public void signOnAnsweredWithNoJsonFails() {
        sdkInit();
        GameAdInfo info = JZSDK.getInstance().getGameInfo();
        List<String> heard = new ArrayList<>();
        String base = SdkConfig.baseUrl;
        try {
            SdkConfig.baseUrl = ROOT + "/app/img"; // its /init answers 200 with a picture
            PrisatraGameSdk.getInstance().init(app(), info, m -> heard.add("init " + m.getCode()));
            waitUntil("init told", () -> heard.contains("init 99"));
            PrisatraGameSdk.getInstance().openGame(app(), info, m -> heard.add("open " + m.getCode()));
            waitUntil("openGame told", () -> heard.contains("open 99"));
            GameActivity game = start(GameActivity.class, new Intent(app(), GameActivity.class).putExtra("url", CENTRE));
            waitUntil("game page error image", () -> game.findViewById(R.id.jz_game_error_page).getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, game.findViewById(R.id.jz_game_loading_viewg).getVisibility());
            JZGameWebActivity bar = start(JZGameWebActivity.class);
            waitUntil("bar error image", () -> bar.findViewById(R.id.jz_game_error_page).getVisibility() == View.VISIBLE);
        } finally {
            SdkConfig.baseUrl = base;
        }
    }

    /** Ad reports the server does not take are kept, comma-joined; the next accepted sign-on resends them and clears the store. */
    @Test
    public void failedAdReportIsQueuedResentThenCleared() {
        sdkInit();
        GameCenterActivity a = gameCentrePage();
        GameJsBridge js = bridge(a, GameJsBridge.class);
        String base = SdkConfig.baseUrl;
        try {
            SdkConfig.baseUrl = ROOT + "/down";
            js.jzLoadAd(REWARD);
            js.jzLoadAd("{\"platform\":1,\"adType\":5}");
            waitUntil("both reports kept", () -> AdPreferences.getAdStatus(a).contains("},{"));
        } finally {
            SdkConfig.baseUrl = base;
        }
        String kept = AdPreferences.getAdStatus(a);
        assertTrue(kept.contains("\"type\":\"130\"") && kept.contains("\"type\":\"150\""));
        sdkInit();
        serverGot("game report /resetadstatus", "adStatus=[{");
        waitUntil("store cleared", () -> "default".equals(AdPreferences.getAdStatus(a)));
    }

    /** The game-centre page drops an ad request (25) that comes within 1.5 s of the last one, dropped ones included; its unthrottled request (42) goes through. */
    @Test
    public void adRequestThrottle() {
        sdkInit();
        GameJobsTest.Host host = new GameJobsTest.Host();
        PrisatraGameSdk.getInstance().setJzTTRewardVideoAdListenerCallBack(host);
        GameCenterActivity a = gameCentrePage();
        GameJsBridge js = bridge(a, GameJsBridge.class);
        pause(1600);
        js.jzOpenAd(REWARD);
        idle(50);
        pause(800);
        js.jzOpenAd(REWARD); // 0.8 s later: dropped
        idle(50);
        pause(800);
        js.jzOpenAd(REWARD); // over 1.6 s after the shown one, but 0.8 s after the dropped one: dropped too
        idle(50);
        assertEquals(1, count(host, "show"));
        pause(1600);
        js.jzOpenAd(REWARD);
        idle(50);
        js.jzLoadAd(REWARD);
        idle(50);
        assertEquals(3, count(host, "show"));
    }

    /** An ad shown in a game is reported to the game server: adType 3/4 play a reward video ("130"), 5/6 a full-screen one ("150"); banner, splash and interaction have no ad here; platform 2 is a no-op; an unknown request closes the game. */
    @Test
    public void adTypeMapping() {
        sdkInit();
        GameJobsTest.Host host = new GameJobsTest.Host();
        PrisatraGameSdk.getInstance().setJzTTRewardVideoAdListenerCallBack(host);
        GameCenterActivity a = gameCentrePage();
        GameJsBridge js = bridge(a, GameJsBridge.class);
        for (int type = 3; type <= 6; type++) {
            js.jzLoadAd("{\"platform\":1,\"adType\":" + type + "}");
            idle(50);
            serverGot("game report /adstatus", "adType=" + (type < 5 ? 3 : 5), "type=" + (type < 5 ? "130" : "150"));
        }
        assertEquals(4, count(host, "show"));
        for (String other : new String[]{"{\"platform\":1,\"adType\":1}", "{\"platform\":1,\"adType\":2}", "{\"platform\":1,\"adType\":7}", "{\"platform\":2,\"adType\":3}"}) {
            js.jzLoadAd(other);
        }
        idle(50);
        assertEquals(4, count(host, "show"));
        assertFalse(a.isFinishing());
        pause(1600);
        js.jzOpenAd("{\"platform\":2,\"adType\":3}");
        idle(50);
        assertTrue(a.isFinishing());
    }

    private static int count(GameJobsTest.Host host, String event) {
        int n = 0;
        for (String e : host.heard) if (e.equals(event)) n++;
        return n;
    }
}
