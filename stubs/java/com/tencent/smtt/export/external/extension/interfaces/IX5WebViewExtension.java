/*
 * Replacement for Tencent X5's IX5WebViewExtension (not usable here, see
 * com.tencent.smtt.sdk.WebView): the extension only an X5 core provides. There is no X5 core, so
 * WebView.getX5WebViewExtension() returns null and nothing implements this.
 */
package com.tencent.smtt.export.external.extension.interfaces;

public interface IX5WebViewExtension {

    void setScrollBarFadingEnabled(boolean enabled);
}
