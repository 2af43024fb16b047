/*
 * Turns the init response into a message for the game activity's handler. A parsed GameInfo
 * travels as message 21 and every failure as a bare 22, so the handler, not this callback, decides
 * what the screen does next.
 */
package com.prisatra.sdk.gamesdk;

import android.os.Message;
import android.text.TextUtils;

import com.prisatra.sdk.gamesdk.http.HttpCallback;
import com.prisatra.sdk.gamesdk.http.HttpResponse;
import com.prisatra.sdk.gamesdk.model.GameInfo;

import org.json.JSONObject;

/**
 * Same codes as InitCallback (21 on success, 22 on an empty body, a body that does not parse or
 * non-200), but posts to the activity's handler. Parse failures are also logged.
 */
class ActivityInitCallback implements HttpCallback<HttpResponse> {
    final GameActivity activity;

    ActivityInitCallback(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(HttpResponse response) {
        if (response.statusCode == 200) {
            String body = response.body;
            GameLog.log("initGameSDKCallback " + body);
            if (TextUtils.isEmpty(body)) {
                this.activity.handler.sendEmptyMessage(22);
            } else {
                try {
                    JSONObject json = new JSONObject(body);
                    // GameInfo.parse takes the activity's context here. An exception from it, like
                    // one from the JSONObject constructor, is caught below and becomes 22.
                    Message m = MessageFactory.obtain(21, GameInfo.parse(this.activity.context, json));
                    this.activity.handler.sendMessage(m);
                } catch (Exception ex) {
                    GameLog.log("initGameSDKCallback " + ex.getMessage() + ".......error");
                    this.activity.handler.sendEmptyMessage(22);
                }
            }
        } else {
            GameLog.log(response.body + " " + response.statusCode);
            this.activity.handler.sendEmptyMessage(22);
        }
    }
}
