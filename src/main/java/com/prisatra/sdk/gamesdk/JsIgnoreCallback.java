/*
 * Receives the value a web view script returns and discards it.
 */
package com.prisatra.sdk.gamesdk;

import com.tencent.smtt.sdk.ValueCallback;

class JsIgnoreCallback implements ValueCallback<String> {
    final ActivityHandler handler;

    JsIgnoreCallback(ActivityHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onReceiveValue(String data) {
    }
}
