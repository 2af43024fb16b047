package com.prisatra.sdk.gamesdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.prisatra.sdk.gamesdk.callback.JzTTRewardVideoAdListenerCallBack;
import com.prisatra.sdk.gamesdk.http.HttpCallback;
import com.prisatra.sdk.gamesdk.http.HttpClient;
import com.prisatra.sdk.gamesdk.http.HttpRequest;
import com.prisatra.sdk.gamesdk.http.HttpResponse;
import com.prisatra.sdk.gamesdk.model.GameInfo;
import com.prisatra.sdk.gamesdk.webview.JzGameWebViewBar;

import java.util.HashMap;

/**
 * The game SDK's entry. init signs the host app on at the game server (/init) with its clientId,
 * clientSecret, host and package name; the answers reach SdkMessageHandler, which tells the init
 * callback (code 0 = signed on) and, after a code 0, verifies the game token.
 */
public class PrisatraGameSdk {
    private static final PrisatraGameSdk INSTANCE = new PrisatraGameSdk();

    private IJzInitGameSdkCallback appInitCallback;
    private IJzInitGameSdkCallback pageInitCallback;

    Handler handler = new SdkMessageHandler(this, Looper.getMainLooper());
    Context context;
    GameInfo gameInfo;
    JzTTRewardVideoAdListenerCallBack rewardAdCallback;
    /**
     * Tells the callback given to init and, once it has registered, the host page.
     */
    final IJzInitGameSdkCallback initCallback = message -> {
        appInitCallback.jzInitGameSdkCallback(message);
        if (pageInitCallback != null) {
            pageInitCallback.jzInitGameSdkCallback(message);
        }
    };

    public static PrisatraGameSdk getInstance() {
        return INSTANCE;
    }

    public void init(Context context, GameAdInfo gameAdInfo, IJzInitGameSdkCallback callback) {
        signOn(context, gameAdInfo, callback, new InitCallback(this));
    }

    /**
     * Signs on as init does; after a code 0 the game is verified and opened in GameActivity.
     */
    public void openGame(Context context, GameAdInfo gameAdInfo, IJzInitGameSdkCallback callback) {
        signOn(context, gameAdInfo, callback, new SdkInitCallback(this));
    }

    private void signOn(Context context, GameAdInfo gameAdInfo, IJzInitGameSdkCallback callback, HttpCallback<HttpResponse> initCallback) {
        this.context = context.getApplicationContext();
        this.appInitCallback = callback;
        SdkConfig.gameAdInfo = gameAdInfo;
        SdkConfig.clientId = gameAdInfo.getClientId();
        AdPreferences.setClientId(this.context, gameAdInfo.getClientId());
        for (AdInfo adInfo : gameAdInfo.getAdInfoList()) {
            AdPreferences.saveAdInfo(this.context, adInfo);
        }
        post("/init", initParams(this.context), initCallback);
    }

    /**
     * The host page's ad listener; GameCenterActivity hands the ad events to it. A page that also
     * takes init results is told them from now on.
     */
    public void setJzTTRewardVideoAdListenerCallBack(JzTTRewardVideoAdListenerCallBack callBack) {
        this.rewardAdCallback = callBack;
        if (callBack instanceof IJzInitGameSdkCallback) {
            this.pageInitCallback = (IJzInitGameSdkCallback) callBack;
        }
    }

    /**
     * The empty url makes the bar sign on (/init) and verify before it loads the game centre.
     */
    public void showWebGame(JzGameWebViewBar bar) {
        bar.jzShowGameView(SdkConfig.gameAdInfo, "");
    }

    /**
     * After a code-0 init: verify the token (23), and resend the ad reports that failed before.
     */
    static void notifyInitSuccess(PrisatraGameSdk sdk, GameInfo gameInfo) {
        verifyGame(sdk.context, gameInfo, new VerifyCallback(sdk));
        String adStatus = AdPreferences.getAdStatus(sdk.context);
        if (!"default".equals(adStatus)) {
            HashMap<String, String> params = new HashMap<>();
            params.put("adStatus", "[" + adStatus + "]");
            post("/resetadstatus", params, new ResetAdStatusCallback(sdk));
        }
    }

    /**
     * After a code-0 init through SdkInitCallback: verify the game, then open it in GameActivity
     * (40).
     */
    void applyGameInfo(GameInfo gameInfo) {
        verifyGame(context, gameInfo, new GameCenterConfigCallback(this));
    }

    static HashMap<String, String> initParams(Context context) {
        HashMap<String, String> params = new HashMap<>();
        params.put("clientId", SdkConfig.gameAdInfo.getClientId());
        params.put("clientSecret", SdkConfig.gameAdInfo.getClientSecret());
        params.put("host", SdkConfig.gameAdInfo.getHost());
        params.put("packageName", context.getPackageName());
        return params;
    }

    static void verifyGame(Context context, GameInfo gameInfo, HttpCallback<HttpResponse> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", gameInfo.token);
        params.put("clientId", SdkConfig.gameAdInfo.getClientId());
        params.put("gameId", String.valueOf(gameInfo.gameId));
        params.put("gameType", String.valueOf(gameInfo.gameType));
        params.put("GameAccountId", SdkUtils.getAndroidId(context));
        post("/verifygame", params, callback);
    }

    /**
     * Reports an ad status ("130" reward shown, "150" full screen shown, "110" banner shown); a
     * report that fails is kept for the resend after the next init.
     */
    public static void reportAdStatus(Context context, String status, int platform, int adType) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", status);
        params.put("platform", String.valueOf(platform));
        params.put("adType", String.valueOf(adType));
        params.put("clientId", AdPreferences.getClientId(context));
        params.put("token", AdPreferences.getToken(context));
        params.put("gameAccountId", SdkUtils.getAndroidId(context));
        SdkUtils.postAdRequest(context, "/adstatus", params);
    }

    static void post(String api, HashMap<String, String> params, HttpCallback<HttpResponse> callback) {
        HttpRequest request = new HttpRequest(callback);
        request.setBaseUrl(SdkConfig.baseUrl).setApi(api).setParams(params);
        HttpClient.getInstance().send(request);
    }
}
