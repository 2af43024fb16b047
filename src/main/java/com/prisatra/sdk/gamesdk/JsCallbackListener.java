package com.prisatra.sdk.gamesdk;

import com.tencent.smtt.sdk.ValueCallback;

/**
 * Only logs the value the page's jsLoadAdCallback returned.
 */
class JsCallbackListener implements ValueCallback<String> {
    final AdMessageHandler handler;

    JsCallbackListener(AdMessageHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onReceiveValue(String data) {
        GameLog.log("jsLoadAdCallback " + data);
    }
}
