/*
 * Holds process-wide SDK settings as static fields that any code can read or replace.
 */
package com.prisatra.sdk.gamesdk;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class SdkConfig {
  /**
   * Read once when the class loads; the system property, when set, overrides the built-in address.
   */
  public static String baseUrl = System.getProperty("mfqd.game.url", "https://game.gamesdk.example/v2/Api");

  public static GameAdInfo gameAdInfo;
  public static String token;

  public static List<Activity> activityStack = new ArrayList<>();

  public static String clientId;

  public static String clientSecret;

  public SdkConfig() {
    super();
  }
}
