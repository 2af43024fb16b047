/*
 * Takes the value returned by a web view script evaluation and drops it.
 */
package com.prisatra.sdk.gamesdk;

import com.tencent.smtt.sdk.ValueCallback;

class JsVoidCallback implements ValueCallback<String> {
    final ActivityHandler handler;

    JsVoidCallback(ActivityHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onReceiveValue(String data) {
    }
}
