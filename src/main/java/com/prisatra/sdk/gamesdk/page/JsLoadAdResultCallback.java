package com.prisatra.sdk.gamesdk.page;

import com.prisatra.sdk.gamesdk.GameLog;
import com.tencent.smtt.sdk.ValueCallback;

/**
 * Only logs the value the page's jsLoadAdCallback returned.
 */
class JsLoadAdResultCallback implements ValueCallback<String> {
    final GameMessageHandler handler;

    JsLoadAdResultCallback(GameMessageHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onReceiveValue(String data) {
        GameLog.log("jsLoadAdCallback " + data);
    }
}
