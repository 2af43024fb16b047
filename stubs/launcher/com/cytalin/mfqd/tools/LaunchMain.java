package com.cytalin.mfqd.tools;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The host's part of the README's start command (Robolectric stands in for an Android device).
 * Starts the replacement server (stubs/server) on 127.0.0.1, then runs {@link LaunchActivity},
 * which starts the launcher activity under Robolectric. Not part of the app.
 */
public class LaunchMain {
  public static void main(String[] args) throws Exception {
    int port = stubserver.StubServer.start(Integer.getInteger("mfqd.server.port", 18080));
    System.out.println("replacement server on http://127.0.0.1:" + port + "/");
    Result r = new JUnitCore().run(LaunchActivity.class);
    for (Failure f : r.getFailures()) { System.err.println(f.getTestHeader()); System.err.println(f.getTrace()); }
    System.out.println("launch " + (r.wasSuccessful() ? "ok" : "FAILED"));
    // Robolectric/OkHttp leave non-daemon threads behind: exit explicitly
    System.exit(r.wasSuccessful() ? 0 : 1);
  }
}
