package com.cytalin.mfqd;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.cytalin.mfqd.common.Constants;
import com.cytalin.mfqd.common.commonutil.ClickUtils;
import com.cytalin.mfqd.common.commonutil.JsonUtil;
import com.cytalin.mfqd.common.commonutil.LoginUtil;
import com.cytalin.mfqd.model.network.netcore.NetManager;
import com.cytalin.mfqd.model.network.request.OnlyStringRequestVo;
import com.cytalin.mfqd.model.network.response.CaptchaSendResponseVo;
import com.cytalin.mfqd.presenter.IBasePresenter;
import com.google.gson.internal.LinkedTreeMap;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** Base of the job tests: the app under Robolectric against the replacement server (stubs/server) on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    private static final AtomicLong PHONES = new AtomicLong(System.currentTimeMillis() % 100000000L);
    private static final List<ActivityController<?>> STARTED = new ArrayList<>();

    @Before
    public void startServer() {
        int port = Integer.getInteger("mfqd.server.port", 18081);
        // run outside Maven (an IDE), the pom's settings are missing: the app must still call only this server
        System.getProperties().putIfAbsent("mfqd.api.url", "http://127.0.0.1:" + port + "/app/");
        System.getProperties().putIfAbsent("mfqd.game.url", "http://127.0.0.1:" + port + "/v2/Api");
        System.getProperties().putIfAbsent("mfqd.request.key", "mfqdlocalkey0001");
        stubserver.StubServer.start(port);
        // a device has an Android id; Robolectric's has none
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        // a device has one external storage; Robolectric's moves with each test, while the app's download path keeps the first
        ShadowEnvironment.setExternalStorageDirectory(new File(Constants.APP_ROOT_PATH).getParentFile().toPath());
        // the app's and ButterKnife's double-click guards are static: a click in an earlier test must not swallow this test's
        setStatic(ClickUtils.class, "lastClickTime", 0L);
        setStatic(DebouncingOnClickListener.class, "enabled", true);
    }

    private static void setStatic(Class<?> cls, String name, Object value) {
        try {
            Field field = cls.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper (replies arrive from OkHttp's threads) until the condition holds. */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            idle(50);
        }
    }

    /** Runs the main looper with its clock that many milliseconds on, but waits at most 50 ms of wall time (see pause). */
    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        try {
            Thread.sleep(Math.min(millis, 50));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits that many milliseconds of wall time, running the main looper meanwhile: to pass the wall-clock guards
     * (ClickUtils 500 ms, the game SDK's 1.5 s ad throttle), and before asserting that something did not happen.
     */
    protected static void pause(long millis) {
        long end = System.currentTimeMillis() + millis;
        do idle(50); while (System.currentTimeMillis() < end);
    }

    /** Drags a refresh layout's content by dy: up (dy < 0) at the list's end loads more, down (dy > 0) at its top refreshes. */
    protected static void pull(View layout, int dy) {
        int x = layout.getWidth() / 2, y = dy < 0 ? layout.getHeight() - 10 : 10;
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, y}, {MotionEvent.ACTION_MOVE, y + Integer.signum(dy) * 30}, {MotionEvent.ACTION_MOVE, y + dy}, {MotionEvent.ACTION_UP, y + dy}}) {
            layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, e[0], x, e[1], 0));
        }
    }

    /** Taps the view; returns the toast the tap showed (or null) while the app's requests are held back: it is the app's own. */
    protected static String tapToast(View v) {
        ShadowToast.reset();
        RxJavaPlugins.setNewThreadSchedulerHandler(s -> Schedulers.from(r -> { })); // BaseModel's requests: never sent
        try {
            v.performClick();
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            RxJavaPlugins.setNewThreadSchedulerHandler(null);
        }
        return toast();
    }

    protected static <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /** Starts the activity; closeStarted() ends it after the test, so no screen of an earlier test still gets events. */
    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        STARTED.add(c);
        idle(100);
        return c.get();
    }

    @After
    public void closeStarted() {
        for (ActivityController<?> c : STARTED) {
            if (!c.get().isDestroyed()) c.pause().stop().destroy();
        }
        STARTED.clear();
    }

    /** The next activity the app started, or null. */
    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits for the app to start an activity of that class, skipping others (e.g. permission requests). */
    protected static Intent awaitStarted(Class<?> cls) {
        Intent[] found = new Intent[1];
        waitUntil(cls.getSimpleName() + " started", () -> {
            for (Intent i = nextStarted(); i != null && found[0] == null; i = nextStarted()) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * Taps the view more than 500 ms of wall time after the last tap (ClickUtils, the jumps and the collect heart
     * ignore a second tap within that), then runs the main looper.
     */
    protected static void click(View v) {
        pause(550);
        assertTrue(v.performClick());
        idle(100);
    }

    protected static void click(Activity a, String id) {
        click(view(a, id));
    }

    /** Taps the nearest view that takes clicks around the shown text. */
    protected static void clickText(View root, String text) {
        View v = findText(root, text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        click(v);
    }

    /** The shown TextView with that text, or null. */
    protected static View findText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = findText(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    /** The page of the activity's android.webkit.WebView (inside the X5 view where there is one). */
    protected static ShadowWebView webPage(Activity a) {
        return shadowOf(find(a.getWindow().getDecorView(), WebView.class));
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Every text shown in the activity's window, one per line. */
    protected static String texts(Activity activity) {
        StringBuilder out = new StringBuilder();
        collect(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    protected static String texts(View root) {
        StringBuilder out = new StringBuilder();
        collect(root, out);
        return out.toString();
    }

    protected static View view(Activity a, String id) {
        return a.findViewById(a.getResources().getIdentifier(id, "id", a.getPackageName()));
    }

    /** The first view of that class in the tree, or null. */
    protected static <T> T find(View v, Class<T> cls) {
        if (cls.isInstance(v)) return cls.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T f = find(((ViewGroup) v).getChildAt(i), cls);
            if (f != null) return f;
        }
        return null;
    }

    private static void collect(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) out.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** A new phone number, never used before on this server. */
    protected static String newPhone() {
        return String.valueOf(15000000000L + PHONES.incrementAndGet() % 1000000000L);
    }

    /** Registers a new user by SMS code through the app's own API client and stores its token, as PhoneLoginActivity does. */
    @SuppressWarnings("unchecked")
    protected static String loginNewUser() {
        String phone = newPhone();
        IBasePresenter p = new IBasePresenter(RuntimeEnvironment.getApplication());
        OnlyStringRequestVo send = new OnlyStringRequestVo();
        send.setPhone(phone);
        Object sent = NetManager.getInstance().sendCode(p.getRequestBody(send)).blockingFirst();
        String data = (String) ((Map<String, Object>) sent).get("data");
        CaptchaSendResponseVo.DataBean bean = JsonUtil.responseData2Bean(data, CaptchaSendResponseVo.DataBean.class);
        String captcha = bean.getCaptcha();
        OnlyStringRequestVo reg = new OnlyStringRequestVo();
        reg.setPhone(phone);
        reg.setCode(captcha);
        Object registered = NetManager.getInstance().register(p.getRequestBody(reg)).blockingFirst();
        String token = (String) ((LinkedTreeMap<String, Object>) registered).get("data");
        LoginUtil.saveToken(token);
        return phone;
    }
}
