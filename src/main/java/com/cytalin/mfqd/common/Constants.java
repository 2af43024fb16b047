/*
 * Compile-time switches and identifiers shared across the app: the debug flag that gates LogUtil,
 * the WeChat app id used at registration, the app's directory under external storage, and the ad
 * slot ids.
 */
package com.cytalin.mfqd.common;

import android.os.Environment;

public class Constants {

    public static final boolean ISDEBUG = true;

    //微信 AppID
    public static final String WX_APP_ID = "wx0000000000000000";

    //应用根目录(apk下载在其下 /downlaod/)
    public static final String APP_ROOT_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/mfqd";

    //广告位id
    public static final String fullScreenADID = "ht_full_screen";
    public static final String videoADID = "ht_video";
    public static final String interstitialADID = "ht_interstitial";
    public static final String feedVideoADID = "ht_feed_video";
    public static final String bannerADID = "ht_banner";
}
