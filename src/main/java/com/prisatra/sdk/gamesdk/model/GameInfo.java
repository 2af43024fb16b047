package com.prisatra.sdk.gamesdk.model;

import android.content.Context;

import com.prisatra.sdk.gamesdk.SdkUtils;

import org.json.JSONObject;

/**
 * The game server's answer to /init and /verifygame, read from the top level of the JSON:
 * code (0 = accepted), token, gameUrl (the page to load), webHeadTitle, gameId, gameType.
 */
public class GameInfo {
    public int code;
    public String token;
    public String gameUrl;
    public String webHeadTitle;
    public String gameId;
    public String gameType;

    /**
     * A missing code reads as -1 and a missing text as "".
     */
    public static GameInfo parse(JSONObject json) {
        GameInfo gameInfo = new GameInfo();
        gameInfo.code = SdkUtils.optInt(json, "code");
        gameInfo.token = SdkUtils.optString(json, "token");
        gameInfo.gameUrl = SdkUtils.optString(json, "gameUrl");
        gameInfo.webHeadTitle = SdkUtils.optString(json, "webHeadTitle");
        gameInfo.gameId = SdkUtils.optString(json, "gameId");
        gameInfo.gameType = SdkUtils.optString(json, "gameType");
        return gameInfo;
    }

    public static GameInfo parse(Context context, JSONObject json) {
        return parse(json);
    }

    @Override
    public String toString() {
        return "GameInfo{code=" + code + ", token=" + token + ", gameUrl=" + gameUrl + ", webHeadTitle="
                + webHeadTitle + ", gameId=" + gameId + ", gameType=" + gameType + "}";
    }
}
