package com.cytalin.mfqd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cytalin.mfqd.common.Constants;
import com.cytalin.mfqd.common.commonutil.CommonUtil;
import com.cytalin.mfqd.common.commonutil.EventUtil;
import com.cytalin.mfqd.common.commonutil.LoginUtil;
import com.cytalin.mfqd.common.commonutil.SPUtil;
import com.cytalin.mfqd.common.customutil.CommonRequestManager;
import com.cytalin.mfqd.common.customutil.JumpUtil;
import com.cytalin.mfqd.model.bean.CommonExtraData;
import com.cytalin.mfqd.view.customview.toolview.AutoVisibleGoneSwitchCardView;
import com.cytalin.mfqd.view.customview.toolview.AutoVisibleGoneSwitchLinearLayout;
import com.cytalin.mfqd.view.customview.toolview.HomeHuoDongDialog;
import com.cytalin.mfqd.view.customview.toolview.HomeXieYiDialog;
import com.cytalin.mfqd.view.customview.toolview.RedPacketDialog;
import com.cytalin.mfqd.view.customview.toolview.TextAlertDialog;
import com.cytalin.mfqd.view.customview.toolview.TextViewSingLineAutoSizeAutoVisibleGoneSwitch;
import com.cytalin.mfqd.view.main.activity.CommonWebActivity;
import com.cytalin.mfqd.view.main.activity.GuideActivity;
import com.cytalin.mfqd.view.main.activity.LoginActivity;
import com.cytalin.mfqd.view.main.activity.MainActivity;
import com.cytalin.mfqd.view.main.activity.SplashActivity;
import com.cytalin.mfqd.view.main.activity.YaoQingActivity;
import com.cytalin.mfqd.view.main.activity.common.CommonFragmentActivity;
import com.cytalin.mfqd.view.main.fragment.HomeMainFragment;
import com.cytalin.mfqd.view.main.fragment.HomeMakeMoneyFragment;
import com.cytalin.mfqd.view.main.fragment.HomeMeFragment;

import io.reactivex.plugins.RxJavaPlugins;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The startup and shell jobs, one test each, through the app's screens and the replacement server. */
public class StartupJobsTest extends AppTestCase {

    private static final String[] SPLASH_PERMS = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION};

    /** The splash stores the server's ad setup (slots 1, 5 on, 4 off), shows the splash ad (slot 1 on, permissions granted), then opens the home shell with the server's content. */
    @Test
    public void splashWithAdLeadsToHome() throws Exception {
        grant(SPLASH_PERMS);
        assertFalse(CommonRequestManager.isShowAd(5));
        SplashActivity splash = start(SplashActivity.class);
        Intent next = awaitStarted(MainActivity.class);
        assertTrue(CommonRequestManager.isShowAd(1) && CommonRequestManager.isShowAd(5) && !CommonRequestManager.isShowAd(4));
        assertNotNull("splash ad shown", field(splash, "fullScreen"));
        assertTrue(splash.isFinishing());
        MainActivity main = start(MainActivity.class, next);
        waitUntil("video grid", () -> texts(main).contains("小视频"));
        assertTrue(texts(main).contains("首页"));
    }

    /** On a review channel the server turns slot 1 off: no splash ad, straight to the home shell. */
    @Test
    public void splashWithSlotOffGoesStraightOn() throws Exception {
        channel("review");
        grant(SPLASH_PERMS);
        SplashActivity splash = start(SplashActivity.class);
        awaitStarted(MainActivity.class);
        assertNull(field(splash, "fullScreen"));
        assertFalse(CommonRequestManager.isShowAd(1));
    }

    /** The bottom tabs switch the three pages; the jump events switch tabs too. */
    @Test
    public void bottomTabs() {
        MainActivity main = start(MainActivity.class);
        click(main, "ll_home_bottom_makemoney");
        assertEquals(HomeMakeMoneyFragment.class, shownTab(main));
        click(main, "ll_home_bottom_me");
        assertEquals(HomeMeFragment.class, shownTab(main));
        assertTrue(texts(main).contains("我的收藏"));
        EventUtil.sendEvent("Jump2TiktokListFragment");
        idle(100);
        assertEquals(HomeMainFragment.class, shownTab(main));
        EventUtil.sendEvent("Jump2HomeMainFragment");
        idle(100);
        assertEquals(HomeMakeMoneyFragment.class, shownTab(main));
    }

    /** On the first run while logged out: the agreement dialog, which only agree or decline close; decline goes to the home screen and it comes back; agree stores app_version and shows the red packet. */
    @Test
    public void agreementDialog() {
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        Dialog dialog = awaitDialog(HomeXieYiDialog.class);
        dialog.onWindowFocusChanged(false); // the notification shade is pulled down over it
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.positiveButton).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(nextStarted().hasCategory(Intent.CATEGORY_HOME));
        assertEquals(0, SPUtil.get("app_version", 0));
        c.pause().resume();
        Dialog again = awaitDialog(HomeXieYiDialog.class);
        assertTrue(again != dialog);
        waitUntil("switch", CommonRequestManager::isSwitchVisible);
        again.findViewById(R.id.NegativeButto).performClick();
        assertEquals(CommonUtil.getVersionCode(), SPUtil.get("app_version", 0));
        awaitDialog(RedPacketDialog.class);
    }

    /** Tab 0 asks for the four permissions on every resume until they are granted. */
    @Test
    public void runtimePermissions() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowActivity.PermissionsRequest asked = shadowOf(c.get()).getLastRequestedPermission();
        assertEquals(4, asked.requestedPermissions.length);
        c.pause().resume();
        ShadowActivity.PermissionsRequest again = shadowOf(c.get()).getLastRequestedPermission();
        assertTrue(again != asked);
        grant(asked.requestedPermissions);
        c.get().onRequestPermissionsResult(again.requestCode, again.requestedPermissions, new int[4]);
        c.pause().resume();
        assertTrue(again == shadowOf(c.get()).getLastRequestedPermission());
    }

    /** On a later run the startup popup shows; its image runs the jump (act 3, invite page, for a logged-in user). */
    @Test
    public void startupPopup() {
        loginNewUser();
        SPUtil.put("app_version", CommonUtil.getVersionCode());
        start(MainActivity.class);
        Dialog popup = awaitDialog(HomeHuoDongDialog.class);
        while (nextStarted() != null) ;
        click(popup.findViewById(R.id.iv_image));
        assertFalse(popup.isShowing());
        assertEquals(YaoQingActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** The update check shows the panel; the download runs and hands the APK to the installer. */
    @Test
    public void updateDownloadAndInstall() {
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SPUtil.put("app_version", CommonUtil.getVersionCode());
        MainActivity main = start(MainActivity.class);
        waitUntil("update panel", () -> main.findViewById(R.id.ll_update_layout).getVisibility() == View.VISIBLE);
        assertTrue(texts(main).contains("发现新的版本"));
        assertTrue(texts(main).contains("立即更新"));
        main.findViewById(R.id.tv_update_liji_gengxin).performClick();
        waitUntil("download", () -> texts(main).contains("新版本下载完成"));
        Intent install = nextStarted();
        while (install != null && !Intent.ACTION_VIEW.equals(install.getAction())) install = nextStarted();
        assertNotNull(install);
        assertEquals("application/vnd.android.package-archive", install.getType());
        // handed on through the app's file provider, as a phone with Android 7+ requires
        assertEquals("content", install.getData().getScheme());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertTrue(new File(Constants.APP_ROOT_PATH + "/downlaod", install.getData().getLastPathSegment()).length() > 0);
    }

    /** A failed update download hides the panel and offers the download again; no error escapes the download thread. */
    @Test
    public void updateDownloadFailure() throws Exception {
        List<Throwable> escaped = new CopyOnWriteArrayList<>();
        RxJavaPlugins.setErrorHandler(escaped::add);
        File folder = new File(Constants.APP_ROOT_PATH, "downlaod");
        try {
            grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            SPUtil.put("app_version", CommonUtil.getVersionCode());
            File[] old = folder.listFiles();
            for (File f : old == null ? new File[0] : old) f.delete();
            folder.delete();
            folder.getParentFile().mkdirs();
            assertTrue(folder.createNewFile()); // a file where the download folder goes: the APK can't be written
            MainActivity main = start(MainActivity.class);
            View panel = main.findViewById(R.id.ll_update_layout);
            waitUntil("update panel", () -> panel.getVisibility() == View.VISIBLE);
            main.findViewById(R.id.tv_update_liji_gengxin).performClick();
            waitUntil("failure", () -> panel.getVisibility() == View.GONE);
            idle(100);
            assertEquals(main.getString(R.string.appearnadapter_download_again), ((TextView) main.findViewById(R.id.tv_update_liji_gengxin)).getText().toString());
            assertTrue(escaped.toString(), escaped.isEmpty());
        } finally {
            RxJavaPlugins.setErrorHandler(null);
            folder.delete();
        }
    }

    /** The version answer for a review channel hides the switch views; a closed screen's switch views leave the event bus. */
    @Test
    public void reviewSwitch() {
        channel("review");
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SPUtil.put("app_version", CommonUtil.getVersionCode());
        // built before the version answer can come
        AutoVisibleGoneSwitchLinearLayout view = new AutoVisibleGoneSwitchLinearLayout(RuntimeEnvironment.getApplication());
        view.setVisibility(View.VISIBLE);
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        ViewGroup content = c.get().findViewById(android.R.id.content);
        View[] onScreen = {new AutoVisibleGoneSwitchLinearLayout(c.get()), new AutoVisibleGoneSwitchCardView(c.get()),
                new TextViewSingLineAutoSizeAutoVisibleGoneSwitch(c.get())};
        for (View v : onScreen) content.addView(v);
        waitUntil("switch", () -> view.getVisibility() == View.GONE);
        assertFalse(CommonRequestManager.isSwitchVisible());
        for (View v : onScreen) assertEquals(View.GONE, v.getVisibility());
        c.pause().stop().destroy();
        for (View v : onScreen) assertFalse(EventBus.getDefault().isRegistered(v));
    }

    /** The jump dispatcher asks for login first, then opens the page the server's act names. */
    @Test
    public void jumpDispatcher() {
        MainActivity main = start(MainActivity.class);
        while (nextStarted() != null) ;
        jump(main, 4, null);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        loginNewUser();
        jump(main, 0, "http://127.0.0.1/x");
        Intent web = nextStarted();
        assertEquals(CommonWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://127.0.0.1/x", ((CommonExtraData) web.getSerializableExtra("jump_commondata")).getFirstString());
        jump(main, 6, null);
        assertEquals(CommonFragmentActivity.class.getName(), nextStarted().getComponent().getClassName());
        jump(main, 1, null);
        assertEquals(HomeMakeMoneyFragment.class, shownTab(main));
        jump(main, 12, null);
        assertNull(nextStarted());
    }

    /** The back key sends the app to the home screen. */
    @Test
    public void backKeyGoesHome() {
        MainActivity main = start(MainActivity.class);
        while (nextStarted() != null) ;
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(nextStarted().hasCategory(Intent.CATEGORY_HOME));
    }

    /** A banned account (ret 3001) is logged out and told so; the dialog's button opens login. */
    @Test
    public void bannedAccount() {
        LoginUtil.saveToken("tok-banned");
        SPUtil.put("app_version", CommonUtil.getVersionCode());
        start(MainActivity.class);
        Dialog dialog = awaitDialog(TextAlertDialog.class);
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("禁止登录"));
        assertFalse(LoginUtil.isLogin(RuntimeEnvironment.getApplication(), false));
        while (nextStarted() != null) ;
        click(dialog.findViewById(R.id.NegativeButto));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** The guide pages (started by intent) ask for the version, show three pages; only the last one opens the home shell. */
    @Test
    public void guidePages() {
        GuideActivity guide = start(GuideActivity.class);
        RecyclerView pages = waitForPages(guide);
        pages.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertFalse(guide.isFinishing());
        pages.scrollToPosition(2);
        idle(100);
        pages.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertTrue(guide.isFinishing());
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    // ---- helpers ----

    private static Class<?> shownTab(MainActivity main) {
        Class<?> shown = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f.getId() == R.id.flContainer && !f.isHidden()) shown = f.getClass();
        return shown;
    }

    private static Dialog awaitDialog(Class<? extends Dialog> cls) {
        Dialog[] found = new Dialog[1];
        waitUntil(cls.getSimpleName(), () -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) if (cls.isInstance(d) && d.isShowing()) found[0] = d;
            return found[0] != null;
        });
        return found[0];
    }

    private static RecyclerView waitForPages(Activity guide) {
        RecyclerView[] rv = new RecyclerView[1];
        waitUntil("guide pages", () -> {
            rv[0] = find(guide.getWindow().getDecorView(), RecyclerView.class);
            return rv[0] != null && rv[0].getAdapter().getItemCount() == 3;
        });
        return rv[0];
    }

    private static void jump(Activity from, int act, String url) {
        CommonExtraData data = new CommonExtraData();
        data.setFirstInt(act);
        data.setFirstString(url);
        pause(550); // JumpUtil's click guard (ClickUtils)
        JumpUtil.commonJump(from, data);
        idle(100);
    }

    private static void grant(String... perms) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(perms);
    }

    /** The store channel the app reads from its manifest (UMENG_CHANNEL). */
    private static void channel(String name) {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        shadowOf(pm).getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName())
                .applicationInfo.metaData.putString("UMENG_CHANNEL", name);
    }

    private static Object field(Object o, String name) throws Exception {
        java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }
}
