package com.prisatra.sdk.gamesdk;

import com.tencent.smtt.sdk.ValueCallback;

/**
 * The script's return value is discarded, and nothing follows from it.
 */
class JsIgnoreCallback implements ValueCallback<String> {
    final ActivityHandler webView;

    JsIgnoreCallback(ActivityHandler inject_ignore) {
        this.webView = inject_ignore;
    }

    @Override
    public void onReceiveValue(String data) {
    }
}
