package com.prisatra.sdk.gamesdk;

import com.tencent.smtt.sdk.ValueCallback;

/**
 * The script's return value is discarded, and nothing follows from it.
 */
class JsVoidCallback implements ValueCallback<String> {
    final ActivityHandler webView;

    JsVoidCallback(ActivityHandler inject_void) {
        this.webView = inject_void;
    }

    @Override
    public void onReceiveValue(String data) {
    }
}
