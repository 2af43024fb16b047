/*
 * Collects static helpers: JSON field reads with fallbacks, builders for query strings and
 * hand-made JSON bodies, network and device lookups, request senders that differ in the callback
 * they attach, and two throttles that keep their last call time in static fields.
 */
package com.prisatra.sdk.gamesdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import com.prisatra.sdk.gamesdk.http.HttpClient;
import com.prisatra.sdk.gamesdk.http.HttpRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SdkUtils {
    private static long lastTapTime;
    private static long lastThrottleTime;

    public SdkUtils() {
        super();
    }

    /**
     * Returns -1 when the field is missing or cannot be read as an int, so a stored -1 looks the
     * same as a missing field.
     */
    public static int optInt(JSONObject jsonObject, String name) {
        int result = -1;
        try {
            if (jsonObject.has(name)) {
                result = jsonObject.getInt(name);
            }
        } catch (JSONException e) {

        }
        return result;
    }

    public static String currentTimestamp() {
        // Dividing by 100 gives tenths of a second; for example, 12345 ms becomes "123".
        return String.valueOf(System.currentTimeMillis() / 100);
    }

    public static String concatInts(int a, int b, int c) {
        // The leading "" makes each + join text: concatInts(1, 1, 0) gives "110", where integer
        // addition would give 2.
        return "" + a + b + c;
    }

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Joins key=value pairs with &, URL-encoding only the values in enc, so {a: "x y"} becomes
     * a=x+y. With an empty map, deleting at index -1 throws, the catch prints it, and an empty
     * buffer is returned.
     */
    public static StringBuffer buildQueryString(Map<String, String> params, String enc) {
        StringBuffer sb = new StringBuffer();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                sb.append(entry.getKey());
                sb.append("=");
                sb.append(java.net.URLEncoder.encode(entry.getValue(), enc));
                sb.append("&");
            }
            sb.deleteCharAt(sb.length() - 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb;
    }

    public static void postGameCenterLog(Context context, String api, HashMap<String, String> params) {
        String jsonBody = "{" + buildJsonBody(params, "utf-8").toString() + "}";
        HttpRequest request = new HttpRequest(new GameCenterLogCallback(api));
        request.setBaseUrl(SdkConfig.baseUrl).setApi(api).setParams(params);
        HttpClient.getInstance().send(request);
    }

    /**
     * Keeps a comma-separated list of JSON bodies under the ad status key. With "default" stored,
     * the body replaces it; otherwise "{a}" followed by "{b}" gives "{a},{b}".
     */
    public static void appendAdInfo(String jsonBody, Context context) {
        String adInfo = AdPreferences.getAdStatus(context);
        if (!"default".equals(adInfo)) {
            adInfo += ("," + jsonBody);
        } else {
            adInfo = jsonBody;
        }
        AdPreferences.setAdStatus(context, adInfo);
    }

    public static String optString(JSONObject jsonObject, String name) {
        String result = "";
        try {
            if (jsonObject.has(name)) {
                result = jsonObject.getString(name);
                result = result.trim();
            }
        } catch (JSONException e) {

        }
        return result;
    }

    /**
     * Writes "key":"value" pairs separated by commas, leaving the braces to callers. Values are
     * URL-encoded, so {a: "x y"} yields "a":"x+y", and an empty map gives an empty buffer as in
     * buildQueryString.
     */
    public static StringBuffer buildJsonBody(Map<String, String> params, String enc) {
        StringBuffer sb = new StringBuffer();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                sb.append("\"" + entry.getKey() + "\"");
                sb.append(":");
                sb.append("\"");
                sb.append(java.net.URLEncoder.encode(entry.getValue(), enc));
                sb.append("\"");
                sb.append(",");
            }
            sb.deleteCharAt(sb.length() - 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb;
    }

    /**
     * A failed report keeps its JSON body through ReportCallback, which appends it to the stored
     * ad status.
     */
    public static void postAdRequest(Context context, String api, HashMap<String, String> params) {
        String jsonBody = "{" + buildJsonBody(params, "utf-8").toString() + "}";
        HttpRequest request = new HttpRequest(new ReportCallback(api, params, jsonBody, context));
        request.setBaseUrl(SdkConfig.baseUrl).setApi(api).setParams(params);
        HttpClient.getInstance().send(request);
    }

    /**
     * lastThrottleTime is updated on every call, even a rejected one. After a passing call at t,
     * calls at t+600 and t+1200 both fail, because each is measured from the call before it.
     */
    public static boolean passesOneSecondThrottle() {
        long now = System.currentTimeMillis();
        boolean result = (now - lastThrottleTime) >= 1000L;
        lastThrottleTime = now;
        return result;
    }

    /**
     * Returns false for a null context or when there is no active network.
     */
    public static boolean isNetworkConnected(Context context) {
        boolean result = false;
        if (context != null) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info != null) {
                result = info.isConnected();
            }
        }
        return result;
    }

    public static void postIgnoreResponse(Context context, String api, HashMap<String, String> params) {
        String jsonBody = "{" + buildJsonBody(params, "utf-8").toString() + "}";
        HttpRequest request = new HttpRequest(new IgnoreResponseCallback());
        request.setBaseUrl(SdkConfig.baseUrl).setApi(api).setParams(params);
        HttpClient.getInstance().send(request);
    }

    /**
     * Same rule as the one-second throttle, but with a 1500 ms gap and its own timestamp, so the
     * two do not affect each other.
     */
    public static boolean passesOneAndHalfSecondThrottle() {
        long now = System.currentTimeMillis();
        boolean result = (now - lastTapTime) >= 1500L;
        lastTapTime = now;
        return result;
    }
}
