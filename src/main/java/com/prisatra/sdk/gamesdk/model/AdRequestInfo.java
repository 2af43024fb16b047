package com.prisatra.sdk.gamesdk.model;

import com.prisatra.sdk.gamesdk.GameLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A game page's ad or exit request, from the JSON the page passes to the bridge:
 * {"platform":1,"adType":3,"gameId":"..","gameAccountId":".."}. platform 1 is TouTiao, 2 GDT;
 * adType 1 banner, 2 splash, 3/4 reward vertical/horizontal, 5/6 full screen, 7 interaction.
 */
public class AdRequestInfo {
    public int platform;
    public int adType;
    public String gameId;
    public String gameAccountId;

    /**
     * Bad JSON leaves every field empty (platform 0), which no ad case matches.
     */
    public AdRequestInfo(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            platform = jsonObject.optInt("platform");
            adType = jsonObject.optInt("adType");
            gameId = jsonObject.optString("gameId");
            gameAccountId = jsonObject.optString("gameAccountId");
        } catch (JSONException e) {
            GameLog.log("AdRequestInfo " + e.getMessage());
        }
    }
}
