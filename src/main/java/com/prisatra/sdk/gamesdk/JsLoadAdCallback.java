package com.prisatra.sdk.gamesdk;

import com.tencent.smtt.sdk.ValueCallback;

/**
 * Only logs the value the script returned.
 */
class JsLoadAdCallback implements ValueCallback<String> {
    final ActivityHandler webView;

    JsLoadAdCallback(ActivityHandler inject_loadad) {
        this.webView = inject_loadad;
    }

    @Override
    public void onReceiveValue(String data) {
        GameLog.log("jsLoadAdCallback " + data);
    }
}
