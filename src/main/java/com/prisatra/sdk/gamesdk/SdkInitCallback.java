/*
 * Parses the SDK init reply into a GameInfo and sends it to the SDK's handler as message 39. An
 * empty body, a parse failure or a non-200 status sends 22 instead.
 */
package com.prisatra.sdk.gamesdk;

import android.os.Message;
import android.text.TextUtils;

import com.prisatra.sdk.gamesdk.http.HttpCallback;
import com.prisatra.sdk.gamesdk.http.HttpResponse;
import com.prisatra.sdk.gamesdk.model.GameInfo;

import org.json.JSONObject;

class SdkInitCallback implements HttpCallback<HttpResponse> {
    final PrisatraGameSdk sdk;

    SdkInitCallback(PrisatraGameSdk sdk) {
        this.sdk = sdk;
    }

    @Override
    public void onResponse(HttpResponse response) {
        if (response.statusCode == 200) {
            String body = response.body;
            GameLog.log(body);
            if (TextUtils.isEmpty(body)) {
                this.sdk.handler.sendEmptyMessage(22);
            } else {
                try {
                    JSONObject json = new JSONObject(body);
                    // Unlike 21 from InitCallback, message 39 makes the handler call applyGameInfo
                    // instead of notifyInitSuccess.
                    Message m = MessageFactory.obtain(39, GameInfo.parse(this.sdk.context, json));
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
