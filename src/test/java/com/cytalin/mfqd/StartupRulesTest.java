package com.cytalin.mfqd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.app.Dialog;

import com.cytalin.mfqd.common.commonutil.JsonUtil;
import com.cytalin.mfqd.common.commonutil.LoginUtil;
import com.cytalin.mfqd.common.commonutil.SPUtil;
import com.cytalin.mfqd.common.customutil.CommonRequestManager;
import com.cytalin.mfqd.model.BaseModel;
import com.cytalin.mfqd.model.bean.CommonEvent;
import com.cytalin.mfqd.model.network.netcore.NetManager;
import com.cytalin.mfqd.model.network.response.OnlyStringResponseVo;
import com.cytalin.mfqd.view.customview.toolview.TextAlertDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.Observable;
import io.reactivex.plugins.RxJavaPlugins;

/** The rules the startup jobs rest on: BaseModel's ret handling and retries, the review switch, isShowAd. */
public class StartupRulesTest extends AppTestCase {

    /** Records the data of every CommonEvent sent on EventBus. */
    public static class Events {
        final List<Object> seen = new ArrayList<>();

        @Subscribe
        public void on(CommonEvent event) {
            seen.add(event.getData());
        }
    }

    private final Events events = new Events();

    @After
    public void stopListening() {
        if (EventBus.getDefault().isRegistered(events)) EventBus.getDefault().unregister(events);
        RxJavaPlugins.setErrorHandler(null);
    }

    /** ret 0 and other codes reach the listener; 15/16/17 log out quietly; 3001 logs out and shows the ban dialog; an unreadable reply is dropped. */
    @Test
    public void retCodes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EventBus.getDefault().register(events);
        for (int ret : new int[]{0, 7}) {
            assertEquals(1, answer(activity, Collections.singletonMap("ret", ret)));
        }
        for (int ret : new int[]{15, 16, 17}) {
            LoginUtil.saveToken("t");
            events.seen.clear();
            assertEquals(0, answer(activity, Collections.singletonMap("ret", ret)));
            assertFalse(LoginUtil.isLogin(activity, false));
            assertEquals(Collections.singletonList("myself_login_out"), events.seen);
        }
        LoginUtil.saveToken("t");
        assertEquals(0, answer(activity, Collections.singletonMap("ret", 3001)));
        assertFalse(LoginUtil.isLogin(activity, false));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof TextAlertDialog && dialog.isShowing());
        assertEquals(0, answer(activity, "<html>502</html>"));
    }

    /** A failed request is sent again and reaches its listener once the server answers. */
    @Test
    public void transportErrorIsRetried() {
        AtomicInteger tries = new AtomicInteger();
        AtomicInteger answers = new AtomicInteger();
        Observable<Object> flaky = Observable.defer(() -> tries.incrementAndGet() == 1
                ? Observable.error(new IOException("reset")) : Observable.just((Object) Collections.singletonMap("ret", 0)));
        new BaseModel().requestData("t", RuntimeEnvironment.getApplication(), null, flaky, r -> answers.incrementAndGet());
        waitUntil("answer", () -> answers.get() == 1);
        assertEquals(2, tries.get());
    }

    /**
     * A BaseModel retries six times in all, counted over its whole life: its next request is not retried. No failure
     * is left unhandled (RxJava's hook for those ends the app on a phone).
     */
    @Test
    public void retriesAreCountedOverTheModelsLife() {
        List<Throwable> escaped = new CopyOnWriteArrayList<>();
        RxJavaPlugins.setErrorHandler(escaped::add);
        AtomicInteger tries = new AtomicInteger();
        Observable<Object> down = Observable.defer(() -> {
            tries.incrementAndGet();
            return Observable.error(new IOException("refused"));
        });
        BaseModel model = new BaseModel();
        model.requestData("t", RuntimeEnvironment.getApplication(), null, down, r -> fail());
        waitUntil("retries", () -> tries.get() >= 7);
        pause(500);
        assertEquals(7, tries.get());
        model.requestData("t", RuntimeEnvironment.getApplication(), null, down, r -> fail());
        waitUntil("second request", () -> tries.get() >= 8);
        pause(500);
        assertEquals(8, tries.get());
        assertTrue(escaped.toString(), escaped.isEmpty());
    }

    /** The switch starts hidden, is stored, and is announced only when it changes. */
    @Test
    public void reviewSwitch() {
        EventBus.getDefault().register(events);
        assertFalse(CommonRequestManager.isSwitchVisible());
        CommonRequestManager.sendVisibleGoneSwitchEvent(false);
        CommonRequestManager.sendVisibleGoneSwitchEvent(false);
        assertTrue(CommonRequestManager.isSwitchVisible());
        assertEquals(1, events.seen.size());
        CommonRequestManager.sendVisibleGoneSwitchEvent(true);
        assertFalse(CommonRequestManager.isSwitchVisible());
        assertEquals(8, SPUtil.get("version_visible_gone_switch", -1));
        assertEquals(2, events.seen.size());
        assertEquals("version_visible_gone_switch", events.seen.get(1));
    }

    /** A slot is on only when the stored setup has its type with status 1; nothing stored or unreadable means off. */
    @Test
    public void isShowAd() {
        assertFalse(CommonRequestManager.isShowAd(1));
        SPUtil.put("sp_ad_setup", data(NetManager.getInstance().adSetUp("local")));
        assertTrue(CommonRequestManager.isShowAd(1));
        assertFalse(CommonRequestManager.isShowAd(4));
        SPUtil.put("sp_ad_setup", data(NetManager.getInstance().adSetUp("review")));
        assertFalse(CommonRequestManager.isShowAd(1));
        SPUtil.put("sp_ad_setup", "[{\"ad_type\":1,\"status\":1}]");
        assertFalse(CommonRequestManager.isShowAd(1));
    }

    private static String data(Observable<Object> call) {
        return JsonUtil.response2Bean(call.blockingFirst(), OnlyStringResponseVo.class).getData();
    }

    /** Sends one reply through BaseModel; returns how often the listener got it. */
    private static int answer(Activity activity, Object reply) {
        AtomicInteger calls = new AtomicInteger();
        AtomicInteger done = new AtomicInteger();
        new BaseModel().requestData("t", activity, null, Observable.just(reply).doFinally(done::incrementAndGet), r -> calls.incrementAndGet());
        waitUntil("reply", () -> done.get() == 1);
        idle(50);
        return calls.get();
    }
}
