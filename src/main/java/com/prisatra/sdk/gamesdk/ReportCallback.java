/*
 * Handles the reply to an ad report. A 200 reply whose JSON code is "0" only logs the api name and
 * the request's "type" parameter. Every other outcome appends the request's JSON body to the
 * stored ad status through SdkUtils.appendAdInfo, so failed reports build up in preferences.
 */
package com.prisatra.sdk.gamesdk;

import android.content.Context;
import android.util.Log;

import com.prisatra.sdk.gamesdk.http.HttpCallback;
import com.prisatra.sdk.gamesdk.http.HttpResponse;

import java.util.HashMap;

import org.json.JSONObject;

final class ReportCallback implements HttpCallback<HttpResponse> {
    final String apiName;
    final HashMap params;
    final String jsonBody;
    final Context context;

    ReportCallback(String apiName, HashMap params, String jsonBody, Context context) {
        this.apiName = apiName;
        this.params = params;
        this.jsonBody = jsonBody;
        this.context = context;
    }

    @Override
    public void onResponse(HttpResponse response) {
        if (response.statusCode == 200) {
            try {
                // A null body or unreadable JSON is caught below and treated like a failed report.
                JSONObject jsonObject = new JSONObject(response.body.toString());
                String code = jsonObject.getString("code");
                if (!"0".equals(code)) {
                    SdkUtils.appendAdInfo(this.jsonBody, this.context);
                } else {
                    // The cast requires params to hold "type" as a String, or no value at all.
                    Log.i("SDKDEVREPORT", "------>>>>>>>>请求成功" + this.apiName + "-------->" + (String)this.params.get("type"));
                }
            } catch (Exception e) {
                e.printStackTrace();
                GameLog.log(e.getMessage() + "---->JSONException");
                SdkUtils.appendAdInfo(this.jsonBody, this.context);
            }
        } else {
            SdkUtils.appendAdInfo(this.jsonBody, this.context);
        }
    }
}
