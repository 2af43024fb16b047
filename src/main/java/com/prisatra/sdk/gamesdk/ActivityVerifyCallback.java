/*
 * Turns the result of an HTTP verification into a GameActivity handler message: status 200 posts
 * 40, which decodes and loads the game URL, and any other status posts 24.
 */
package com.prisatra.sdk.gamesdk;

import com.prisatra.sdk.gamesdk.http.HttpCallback;
import com.prisatra.sdk.gamesdk.http.HttpResponse;

class ActivityVerifyCallback implements HttpCallback<HttpResponse> {

    final GameActivity activity;

    ActivityVerifyCallback(GameActivity gameActivity) {
        this.activity = gameActivity;
    }

    @Override
    public void onResponse(HttpResponse response) {

        if (response.statusCode == 200) {
            GameLog.log("verifyNoneNetGame " + response.body);
            activity.handler.sendEmptyMessage(40);
        } else {
            activity.handler.sendEmptyMessage(24);
        }
    }
}
