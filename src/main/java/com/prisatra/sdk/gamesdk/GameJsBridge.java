package com.prisatra.sdk.gamesdk;

import android.os.Handler;
import android.webkit.JavascriptInterface;

import com.prisatra.sdk.gamesdk.model.AdRequestInfo;

/**
 * window.AndroidWebView of a game page (GameActivity, GameCenterActivity, MyGameActivity): each
 * call is posted to the page's handler. The ad and exit calls take the AdRequestInfo JSON.
 */
public class GameJsBridge {
    protected final Handler handler;

    public GameJsBridge(Handler handler) {
        this.handler = handler;
    }

    /**
     * Show an ad (25, at most once in 1.5 s).
     */
    @JavascriptInterface
    public void jzOpenAd(String json) {
        handler.sendMessage(MessageFactory.obtain(25, new AdRequestInfo(json)));
    }

    /**
     * Show an ad without the throttle (42).
     */
    @JavascriptInterface
    public void jzLoadAd(String json) {
        handler.sendMessage(MessageFactory.obtain(42, new AdRequestInfo(json)));
    }

    @JavascriptInterface
    public void jzExitGame(String json) {
        handler.sendMessage(MessageFactory.obtain(26, new AdRequestInfo(json)));
    }

    /**
     * The page has loaded: hide the loading view (68), then hand over what waited for it (41).
     */
    @JavascriptInterface
    public void closeLoadingView() {
        handler.sendEmptyMessage(68);
        handler.sendEmptyMessage(41);
    }
}
