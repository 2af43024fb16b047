/*
 * Stores SDK settings and ad bookkeeping as key-value pairs in one private SharedPreferences file,
 * reached through getPrefs. Each setter writes with commit(), which blocks until the value is
 * written. Each getter except getAdInfo catches any exception and returns its fallback, so callers
 * must treat a fallback as "nothing stored". The fallbacks differ by key: "" for the ad-info,
 * chosen-ad and client-id strings, "default" for host, token, client secret and ad status, and 0
 * for both ad sources.
 */
package com.prisatra.sdk.gamesdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

public class AdPreferences {

  /**
   * Looks up the entry written by saveAdInfo, whose key is the advertiser id as a decimal string,
   * so adId must be given in that form. A missing or empty entry yields null instead of a parsed
   * AdInfo.
   */
  public static AdInfo getAdInfo(Context context, String adId) {
    SharedPreferences preferences = getPrefs(context);
    String info = preferences.getString(adId, "");
    if (!TextUtils.isEmpty(info)) {
      return AdInfo.createAdInfoFromString(info);
    } else {
      return null;
    }
  }

  /**
   * Resets the ad status to the "default" sentinel, which appendAdInfo reads as an empty list, so
   * the next appended body starts a new list.
   */
  public static void clearAdStatus(Context context) {
    SharedPreferences preferences = getPrefs(context);
    preferences.edit().putString("AD_STATUE", "default").commit();
  }

  /**
   * Ad sources are plain ints, and 0 doubles as the value read back when nothing was stored or
   * reading fails.
   */
  public static void setAdSource(Context context, int adSource) {
    SharedPreferences preferences = getPrefs(context);

    preferences.edit().putInt("KEY_ADSOURCE", adSource).commit();
  }

  /**
   * A null adInfo is ignored, and a second save for the same advertiser id overwrites the first.
   */
  public static void saveAdInfo(Context context, AdInfo adInfo) {
    if (adInfo != null) {
      String info = AdInfo.createStringFromObject(adInfo);
      SharedPreferences preferences = getPrefs(context);
      preferences.edit().putString(String.valueOf(adInfo.getAdvertiserId()), info).commit();
    }
  }

  public static String getAdInfos(Context context) {
    try {
      SharedPreferences preferences = getPrefs(context);
      return preferences.getString("KEY_ADINFOS", "");
    } catch (Exception ex) {
      return "";
    }
  }

  public static void setGameCenterAdSource(Context context, int adSource) {
    SharedPreferences preferences = getPrefs(context);

    preferences.edit().putInt("KEY_GAMECENTERADSOURCE", adSource).commit();
  }

  public static void setAdInfos(Context context, String infos) {
    SharedPreferences preferences = getPrefs(context);

    preferences.edit().putString("KEY_ADINFOS", infos).commit();
  }

  public static int getAdSource(Context context) {
    try {
      SharedPreferences preferences = getPrefs(context);

      return preferences.getInt("KEY_ADSOURCE", 0);
    } catch (Exception ex) {
      return 0;
    }
  }

  /**
   * Replaces the whole status string; appendAdInfo stores the list it has grown through this call.
   */
  public static void setAdStatus(Context context, String info) {
    SharedPreferences preferences = getPrefs(context);

    preferences.edit().putString("AD_STATUE", info).commit();
  }

  public static String getAdStatus(Context context) {
    try {
      SharedPreferences preferences = getPrefs(context);
      return preferences.getString("AD_STATUE", "default");
    } catch (Exception ex) {
      return "default";
    }
  }

  public static void setChooseAdInfos(Context context, String infos) {
    SharedPreferences preferences = getPrefs(context);
    preferences.edit().putString("KEY_CHOOSEADINFOS", infos).commit();
  }

  public static String getChooseAdInfos(Context context) {
    try {
      SharedPreferences preferences = getPrefs(context);
      return preferences.getString("KEY_CHOOSEADINFOS", "");
    } catch (Exception ex) {
      // Only this getter logs its failure before falling back.
      Log.i("sdkdev", ex.getMessage() + "----->");
      return "";
    }
  }

  public static void setClientId(Context context, String clientId) {
    SharedPreferences preferences = getPrefs(context);
    preferences.edit().putString("KEY_CLIENTID", clientId).commit();
  }

  public static String getClientId(Context context) {
    try {
      SharedPreferences preferences = getPrefs(context);
      return preferences.getString("KEY_CLIENTID", "");
    } catch (Exception ex) {
      return "";
    }
  }

  public static void setClientSecret(Context context, String clientSecret) {
    SharedPreferences preferences = getPrefs(context);
    preferences.edit().putString("KEY_CLIENTSECERT", clientSecret).commit();
  }

  public static String getClientSecret(Context context) {
    try {
      SharedPreferences preferences = getPrefs(context);
      return preferences.getString("KEY_CLIENTSECERT", "default");
    } catch (Exception ex) {
      return "default";
    }
  }

  public static void setGameCenterAdInfos(Context context, String json) {
    SharedPreferences preferences = getPrefs(context);
    preferences.edit().putString("KEY_GAMECENTERADINFOS", json).commit();
  }

  public static String getGameCenterAdInfos(Context context) {
    try {
      SharedPreferences preferences = getPrefs(context);
      return preferences.getString("KEY_GAMECENTERADINFOS", "");
    } catch (Exception ex) {
      return "";
    }
  }

  public static void setHost(Context context, String host) {
    SharedPreferences preferences = getPrefs(context);
    preferences.edit().putString("KEY_HOST", host).commit();
  }

  public static int getGameCenterAdSource(Context context) {
    try {
      SharedPreferences preferences = getPrefs(context);

      return preferences.getInt("KEY_GAMECENTERADSOURCE", 0);
    } catch (Exception ex) {
      return 0;
    }
  }

  public static void setToken(Context context, String token) {
    SharedPreferences preferences = getPrefs(context);
    preferences.edit().putString("KEY_TOKEN", token).commit();
  }

  public static String getHost(Context context) {
    try {
      SharedPreferences preferences = getPrefs(context);
      return preferences.getString("KEY_HOST", "default");
    } catch (Exception ex) {
      return "default";
    }
  }

  public static String getToken(Context context) {
    try {
      SharedPreferences preferences = getPrefs(context);
      return preferences.getString("KEY_TOKEN", "default");
    } catch (Exception ex) {
      return "default";
    }
  }

  /**
   * Going through the application context means the same file is used whichever Context is passed.
   * MODE_PRIVATE keeps it to this app, and every accessor above shares it.
   */
  private static SharedPreferences getPrefs(Context context) {
    return context.getApplicationContext()
        .getSharedPreferences("jz_sdk", Context.MODE_PRIVATE);
  }
}
