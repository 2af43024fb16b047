package com.cytalin.mfqd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.cytalin.mfqd.view.main.activity.MainActivity;
import com.cytalin.mfqd.view.main.activity.SplashActivity;

import org.junit.Test;

/** Startup and shell jobs (J1, J3 ...). */
public class StartupJobsTest extends AppTestCase {

    /** J1 + J3: the splash asks for the ad setup, goes on to the home shell, which shows the server's categories and videos. */
    @Test
    public void splashLeadsToHomeWithServerContent() {
        start(SplashActivity.class);
        Intent next = nextStarted();
        waitUntil("main screen", () -> next != null);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = start(MainActivity.class, next);
        waitUntil("video grid", () -> texts(main).contains("小视频"));
        assertTrue(texts(main).contains("首页"));
        assertNotNull(main);
    }
}
