/*
 * Resets the stored ad status to "default" once the server answers 200 with JSON code "0"; any
 * other reply leaves the stored list as it is.
 */
package com.prisatra.sdk.gamesdk;

import com.prisatra.sdk.gamesdk.http.HttpCallback;
import com.prisatra.sdk.gamesdk.http.HttpResponse;

import org.json.JSONException;
import org.json.JSONObject;

class ResetAdStatusCallback implements HttpCallback<HttpResponse> {
    final PrisatraGameSdk sdk;

    ResetAdStatusCallback(PrisatraGameSdk sdk) {
        super();
        this.sdk = sdk;
    }

    @Override
    public void onResponse(HttpResponse response) {
        if (response.statusCode == 200) {
            try {
                JSONObject jsonObject = new JSONObject(response.body.toString());
                String code = jsonObject.getString("code");
                if ("0".equals(code)) {
                    AdPreferences.clearAdStatus(this.sdk.context);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }
}
