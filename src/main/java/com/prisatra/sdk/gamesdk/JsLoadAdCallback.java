/*
 * Writes the value a web view script returns to GameLog and does nothing else with it.
 */
package com.prisatra.sdk.gamesdk;

import android.os.Handler;

import com.tencent.smtt.sdk.ValueCallback;

public class JsLoadAdCallback implements ValueCallback<String> {
    final Handler handler;

    public JsLoadAdCallback(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onReceiveValue(String data) {
        GameLog.log("jsLoadAdCallback " + data);
    }
}
