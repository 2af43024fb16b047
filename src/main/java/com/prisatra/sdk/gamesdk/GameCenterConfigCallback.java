package com.prisatra.sdk.gamesdk;

import android.os.Message;
import android.text.TextUtils;

import com.prisatra.sdk.gamesdk.http.HttpCallback;
import com.prisatra.sdk.gamesdk.http.HttpResponse;
import com.prisatra.sdk.gamesdk.model.GameInfo;

import org.json.JSONObject;

/**
 * A 200 response with a body posts message 40, which opens the game page. An empty body, a body
 * that does not parse or a non-200 status posts 24.
 */
class GameCenterConfigCallback implements HttpCallback<HttpResponse> {
    final PrisatraGameSdk sdk;

    GameCenterConfigCallback(PrisatraGameSdk sdk) {
        this.sdk = sdk;
    }

    @Override
    public void onResponse(HttpResponse response) {
        if (response.statusCode == 200) {
            String body = response.body;
            if (TextUtils.isEmpty(body)) {
                this.sdk.handler.sendEmptyMessage(24);
            } else {
                try {
                    JSONObject json = new JSONObject(body);
                    // Parses without a context, unlike the init callbacks.
                    Message msg = MessageFactory.obtain(40, GameInfo.parse(json));
                    this.sdk.handler.sendMessage(msg);
                } catch (Exception ex) {
                    this.sdk.handler.sendEmptyMessage(24);
                }
            }
        } else {
            this.sdk.handler.sendEmptyMessage(24);
        }
    }
}
