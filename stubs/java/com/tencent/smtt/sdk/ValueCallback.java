/*
 * Small working replacement for Tencent X5's com.tencent.smtt.sdk.ValueCallback (not usable here,
 * see WebView): the android.webkit.ValueCallback that evaluateJavascript hands the result to.
 */
package com.tencent.smtt.sdk;

public interface ValueCallback<T> extends android.webkit.ValueCallback<T> {
}
