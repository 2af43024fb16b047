/*
 * Gathers device facts for reporting: model and brand from Build, the Android ID, the Wi-Fi MAC
 * address, the connection type as a short string, and the last known location. The network and
 * location helpers handle a missing system service by returning a fixed fallback instead of
 * throwing. getAndroidID goes through MyApplication's context, so it needs the application to be
 * created first.
 */
package com.cytalin.mfqd.common.commonutil;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;

import com.cytalin.mfqd.MyApplication;

/**
 * 设备信息(上报用)
 */
public class DeviceUtil {

    /**
     * 没有接入移动安全联盟 OAID SDK, 返回 ""
     */
    public static String getOaid() {
        return "";
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidID() {
        return Settings.Secure.getString(MyApplication.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    @SuppressLint("HardwareIds")
    public static String getMacAddress(Context context) {
        // The application context keeps the Wi-Fi service from being tied to the caller's
        // lifetime; a missing service or missing connection info gives an empty string.
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiManager == null ? null : wifiManager.getConnectionInfo();
        return info == null ? "" : info.getMacAddress();
    }

    /**
     * 网络类型: wifi / mobile / none
     */
    public static String getNetworkState(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // A network that is present but not connected counts as none.
        if (info == null || !info.isConnected()) {
            return "none";
        }
        // Any connected type other than Wi-Fi, such as ethernet, is reported as mobile.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
    }

    /**
     * {纬度, 经度}, 没有定位权限或没有位置时为 {0, 0}
     */
    @SuppressLint("MissingPermission")
    public static double[] initGeoInfo(Context context) {
        double[] geo = {0, 0};
        // Either fine or coarse permission is enough; the early return happens only when both are
        // denied.
        if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return geo;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return geo;
        }
        // Enabled providers are tried in the order the manager lists them, and the first one with
        // a cached fix wins. No new fix is requested, so a device with no cached location returns
        // {0, 0}.
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null) {
                geo[0] = location.getLatitude();
                geo[1] = location.getLongitude();
                break;
            }
        }
        return geo;
    }
}
