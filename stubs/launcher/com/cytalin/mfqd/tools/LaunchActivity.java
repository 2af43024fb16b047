package com.cytalin.mfqd.tools;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Not a test (its name doesn't match surefire's includes): run by {@link LaunchMain}. Starts the
 * activity named by -Dlaunch.activity (the app's launcher activity by default), follows each
 * activity it starts, clicks the views named in -Dlaunch.clicks (comma-separated id names) on the
 * last screen or its dialog, prints every screen's visible texts (and those of a dialog on it) and writes a PNG of the last screen to
 * -Dlaunch.png.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchActivity {
  @Test
  public void launch() throws Exception {
    // a device has an Android id; Robolectric's has none
    android.provider.Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
        android.provider.Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
    String name = System.getProperty("launch.activity", "com.cytalin.mfqd.view.main.activity.SplashActivity");
    Activity a = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class)).setup().get();
    a = follow(a);
    String clicks = System.getProperty("launch.clicks", "");
    for (String id : clicks.split(",")) {
      if (id.isEmpty()) continue;
      int res = a.getResources().getIdentifier(id, "id", a.getPackageName());
      android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
      View v = res == 0 || dialog == null || !dialog.isShowing() ? null : dialog.findViewById(res);
      if (v == null && res != 0) v = a.getWindow().getDecorView().findViewById(res);
      System.out.println("=== click " + id + (v == null ? " (not on screen)" : "") + " ===");
      if (v != null) v.performClick();
      a = follow(a);
    }
    String png = System.getProperty("launch.png", "target/launch.png");
    View root = a.getWindow().getDecorView();
    Bitmap bmp = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bmp));
    try (FileOutputStream out = new FileOutputStream(new File(png))) {
      bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("screen of " + a.getClass().getName() + " written to " + png);
  }

  /** Lets the screen settle (network replies, delayed posts), prints it, then moves to each activity it starts. */
  private static Activity follow(Activity a) throws Exception {
    while (true) {
      settle();
      System.out.println("=== visible texts of " + a.getClass().getName() + " ===");
      dump(a.getWindow().getDecorView());
      android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
      if (dialog != null && dialog.isShowing()) {
        System.out.println("=== visible texts of the dialog on it ===");
        dump(dialog.getWindow().getDecorView());
      }
      Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
      if (next == null || next.getComponent() == null) return a;
      Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
      a = Robolectric.buildActivity(cls, next).setup().get();
    }
  }

  private static void settle() throws InterruptedException {
    for (int i = 0; i < 60; i++) {
      shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
      Thread.sleep(30);
    }
  }

  static void dump(View v) {
    if (!v.isShown()) return;
    if (v instanceof TextView && v.getGlobalVisibleRect(new android.graphics.Rect())) {
      CharSequence t = ((TextView) v).getText();
      if (t != null && t.length() > 0) System.out.println(t);
    }
    if (v instanceof ViewGroup) {
      ViewGroup g = (ViewGroup) v;
      for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i));
    }
  }
}
