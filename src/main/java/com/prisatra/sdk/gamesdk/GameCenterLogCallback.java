/*
 * Logs, tagged with the api name, only when a 200 response carries a JSON field code equal to "0";
 * any other status is dropped without a log.
 */
package com.prisatra.sdk.gamesdk;

import com.prisatra.sdk.gamesdk.http.HttpCallback;
import com.prisatra.sdk.gamesdk.http.HttpResponse;

import org.json.JSONObject;

final class GameCenterLogCallback implements HttpCallback<HttpResponse> {
    final String tag;

    GameCenterLogCallback(String tag) {
        this.tag = tag;
    }

    @Override
    public void onResponse(HttpResponse response) {
        if (response.statusCode == 200) {
            // A null body, text that is not JSON or a missing code field throws here and is logged
            // instead of being passed on.
            try {
                JSONObject jsonObject = new JSONObject(response.body.toString());
                String code = jsonObject.getString("code");
                if ("0".equals(code)) {
                    GameLog.log("------>>>>>>>>gamecenter" + this.tag + "-------->");
                }
            } catch (Exception e) {
                e.printStackTrace();
                GameLog.log(e.getMessage() + "----gamecenter >Exception");
            }

        }
    }
}
