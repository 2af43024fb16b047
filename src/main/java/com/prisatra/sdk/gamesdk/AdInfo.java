/*
 * Converts between an AdInfo and its JSON text with a new Gson instance on each call.
 * createStringFromObject and createAdInfoFromString form a round trip over the five private
 * fields.
 */
package com.prisatra.sdk.gamesdk;

import com.google.gson.Gson;

/**
 * One advertiser's ids (1 TouTiao, 2 GDT). AdPreferences keeps it as a JSON string under the
 * advertiser id.
 */
public class AdInfo {
    private String appName;
    private String appId;
    private int advertiserId;
    private String rewardVideoVerticalId;
    private String rewardVideoHorizontalId;

    /**
     * Gson fills the private fields by name, so JSON keys must match the field names. Unknown keys
     * are skipped, and a null or empty input gives null rather than an object.
     */
    public static AdInfo createAdInfoFromString(String info) {
        return new Gson().fromJson(info, AdInfo.class);
    }

    /**
     * By default Gson leaves null fields out, so an unset id is absent from the string rather than
     * written as null.
     */
    public static String createStringFromObject(AdInfo adInfo) {
        return new Gson().toJson(adInfo);
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public int getAdvertiserId() {
        return advertiserId;
    }

    public void setAdvertiserId(int advertiserId) {
        this.advertiserId = advertiserId;
    }

    public String getRewardVideoVerticalId() {
        return rewardVideoVerticalId;
    }

    public void setRewardVideoVerticalId(String rewardVideoVerticalId) {
        this.rewardVideoVerticalId = rewardVideoVerticalId;
    }

    public String getRewardVideoHorizontalId() {
        return rewardVideoHorizontalId;
    }

    public void setRewardVideoHorizontalId(String rewardVideoHorizontalId) {
        this.rewardVideoHorizontalId = rewardVideoHorizontalId;
    }
}
