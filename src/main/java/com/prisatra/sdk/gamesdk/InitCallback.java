/*
 * Bridges the SDK init request to the SDK's handler. The parsed GameInfo rides on message 21, and
 * every failure is reduced to a bare 22 that carries no detail.
 */
package com.prisatra.sdk.gamesdk;

import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.prisatra.sdk.gamesdk.http.HttpCallback;
import com.prisatra.sdk.gamesdk.http.HttpResponse;
import com.prisatra.sdk.gamesdk.model.GameInfo;

import org.json.JSONObject;

/**
 * A 200 response with a body posts message 21. An empty body, a body that does not parse or a
 * non-200 status posts 22.
 */
class InitCallback implements HttpCallback<HttpResponse> {
    final PrisatraGameSdk sdk;

    InitCallback(PrisatraGameSdk sdk) {
        this.sdk = sdk;
    }

    @Override
    public void onResponse(HttpResponse response) {
        if (response.statusCode == 200) {
            String body = response.body;
            GameLog.log(body);
            // The body goes to both GameLog and the Android log under "sdkdev" before the empty
            // check, so an empty body is still logged.
            Log.i("sdkdev", body + "----> initGameSDKCallback");
            if (TextUtils.isEmpty(body)) {
                this.sdk.handler.sendEmptyMessage(22);
            } else {
                try {
                    JSONObject json = new JSONObject(body);
                    // This parse takes the SDK context. An exception from it or from the
                    // JSONObject constructor is caught and turned into 22.
                    Message m = MessageFactory.obtain(21, GameInfo.parse(this.sdk.context, json));
                    this.sdk.handler.sendMessage(m);
                } catch (Exception ex) {
                    this.sdk.handler.sendEmptyMessage(22);
                }
            }
        } else {
            GameLog.log(response.body + " " + response.statusCode);
            this.sdk.handler.sendEmptyMessage(22);
        }
    }
}
