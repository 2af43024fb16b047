/*
 * Hosts a web game under a tappable title and above a banner slot. onCreate builds that layout,
 * wires the WebView clients and a JS bridge, starts loading one reward and one full-screen video
 * ad, and only then posts /init. Later steps arrive as messages on the main-looper handler. Loaded
 * ads land in fields of this activity, and failed loads are queued as status strings. Bridge
 * methods run on a WebView thread, so they hand their work to the handler by message.
 */
package com.prisatra.sdk.gamesdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.prisatra.sdk.gamesdk.model.AdRequestInfo;
import com.prisatra.sdk.gamesdk.model.GameInfo;
import com.prisatra.sdk.gamesdk.webview.X5WebView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A game page (extras "url", "webHeadTitle"), opened by SdkMessageHandler 40. It signs on (/init,
 * 21), verifies the game (/verifygame, 40) and then loads the game URL. Reward and full-screen ads
 * are loaded ahead, so that a request from the page (25/42) shows one from the cache.
 */
public class GameActivity extends Activity {
    Context context;
    Handler handler;
    X5WebView webView;
    View errorView;
    ViewGroup loadingLayout;
    View loadingView;
    View progressView;
    AnimationDrawable loadingAnimation;
    ViewGroup bannerContainer;
    GameInfo gameInfo;
    String gameUrl;
    String homeUrl;
    /**
     * Set back to 0 when the error view is tapped, so a retry starts its count afresh.
     */
    int loadRetryCount;
    boolean webViewLoaded;
    boolean reloadPending;
    AdRequestInfo exitRequestInfo;
    /**
     * Gets "131" when the reward video fails to load and "151" when the full-screen video does.
     * Each failure adds its own entry, so repeats pile up.
     */
    List<String> pendingLoadStatuses = new ArrayList<>();
    List<String> pendingPlayStatuses = new ArrayList<>();
    String centerGameUrl;
    String gameIcon;
    String gameId;
    TTAdNative adNative;
    AdSlot splashAdSlot;
    AdSlot rewardAdSlot;
    AdSlot fullScreenAdSlot;
    AdSlot interactionAdSlot;
    AdSlot bannerAdSlot;
    /**
     * The listener built with cache 1 fills rewardVideoAd or fullScreenVideoAd; any other cache
     * value fills the second* field of the same kind.
     */
    TTRewardVideoAd rewardVideoAd;
    TTRewardVideoAd secondRewardVideoAd;
    TTFullScreenVideoAd fullScreenVideoAd;
    TTFullScreenVideoAd secondFullScreenVideoAd;
    TTNativeExpressAd bannerAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Bound to the main looper, so messages posted from network callbacks and the bridge
        // thread are handled on the UI thread.
        handler = new ActivityHandler(this, Looper.getMainLooper());
        homeUrl = getIntent().getStringExtra("url");
        TextView titleView = new TextView(this);
        titleView.setText("< " + getIntent().getStringExtra("webHeadTitle"));
        titleView.setOnClickListener(new NavigationClickListener(this));
        View page = LayoutInflater.from(this).inflate(R.layout.jz_game_center, null);
        bannerContainer = new FrameLayout(this);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(titleView);
        // Weight 1 with height 0 gives the page all the height left between the title and the
        // banner container, both of which wrap their content.
        root.addView(page, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(bannerContainer);
        setContentView(root);
        webView = page.findViewById(R.id.jz_game_webView);
        errorView = page.findViewById(R.id.jz_game_error_page);
        loadingLayout = page.findViewById(R.id.jz_game_loading_viewg);
        // progressView and loadingLayout refer to the same view.
        progressView = loadingLayout;
        loadingView = page.findViewById(R.id.jz_game_gif_image);
        // The cast requires the loading image's background to be an AnimationDrawable; any other
        // drawable throws ClassCastException here.
        loadingAnimation = (AnimationDrawable) loadingView.getBackground();
        loadingAnimation.start();
        errorView.setOnClickListener(new ButtonClickListener(this));
        webView.setWebViewClient(new GameWebViewClient(this));
        webView.setWebChromeClient(new GameWebChromeClient(this));
        webView.addJavascriptInterface(new JsBridge(), "AndroidWebView");
        // Ads are requested before /init is posted, so both loads are already under way when
        // sign-on starts.
        loadAds();
        PrisatraGameSdk.post("/init", PrisatraGameSdk.initParams(this), new ActivityInitCallback(this));
    }

    /**
     * Only the TouTiao reward ids are configured, so the splash, banner and interaction slots stay
     * null and those ads are not asked for.
     */
    private void loadAds() {
        adNative = new TTAdNative();
        // The config stored for advertiser "1" must exist, because its reward id is read on the
        // next line without a null check.
        AdInfo adInfo = AdPreferences.getAdInfo(this, "1");
        rewardAdSlot = new AdSlot.Builder().setCodeId(adInfo.getRewardVideoVerticalId()).setOrientation(1).build();
        fullScreenAdSlot = new AdSlot.Builder().setOrientation(1).build();
        // Both loads pass cache 1, so their results go to rewardVideoAd and fullScreenVideoAd,
        // never to the second* fields.
        adNative.loadRewardVideoAd(rewardAdSlot, new RewardVideoAdListener(1));
        adNative.loadFullScreenVideoAd(fullScreenAdSlot, new FullScreenVideoAdListener(1));
    }

    /**
     * The result of verification comes back through ActivityVerifyCallback as a handler message,
     * not as a return value.
     */
    void handleGameInfo(GameInfo gameInfo) {
        PrisatraGameSdk.verifyGame(this, gameInfo, new ActivityVerifyCallback(this));
    }

    void reportAdStatus(String status, int platform, int adType) {
        PrisatraGameSdk.reportAdStatus(this, status, platform, adType);
    }

    /**
     * Banner shows use the same report as other ad events; BannerInteractionListener calls this
     * with status "110", platform 1 and type 1.
     */
    void reportBannerShown(String status, int platform, int adType) {
        reportAdStatus(status, platform, adType);
    }

    /**
     * Posts the game-centre log for api with the client id, the device's Android id and the game
     * id. gameInfo must already be set, because its gameId is read without a null check.
     */
    void reportEvent(String api) {
        HashMap<String, String> params = new HashMap<>();
        params.put("appId", AdPreferences.getClientId(this));
        params.put("gameAccountId", SdkUtils.getAndroidId(this));
        params.put("gameId", String.valueOf(gameInfo.gameId));
        SdkUtils.postGameCenterLog(this, api, params);
    }

    /**
     * A tap on the error view signs on again.
     */
    void handleButtonClick() {
        errorView.setVisibility(View.GONE);
        loadRetryCount = 0;
        PrisatraGameSdk.post("/init", PrisatraGameSdk.initParams(this), new ActivityInitCallback(this));
    }

    void finishGame() {
        finish();
    }

    /**
     * Treats a page as failed when its title contains any listed phrase (access denied, forbidden,
     * page not found, page cannot be opened, Service Unavailable). For example, "404 找不到网页"
     * matches. A null title never counts as an error.
     */
    boolean isErrorPage(String title) {
        if (title != null) {
            for (String error : new String[]{"访问被拒绝", "禁止访问", "找不到网页", "网页无法打开", "Service Unavailable"}) {
                if (title.contains(error)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Page script reaches this as AndroidWebView; its methods store data or post handler messages
     * instead of touching views.
     */
    public class JsBridge extends GameJsBridge {

        JsBridge() {
            super(GameActivity.this.handler);
        }

        @JavascriptInterface
        public void jzShowGameView(String json) {
            // All three keys must be present. A missing key throws JSONException, which is
            // printed, and message 48 is not sent, although values read before the failure stay
            // stored.
            try {
                JSONObject jsonObject = new JSONObject(json);
                centerGameUrl = jsonObject.getString("gameUrl");
                gameIcon = jsonObject.getString("gameIcon");
                gameId = jsonObject.getString("gameId");
                handler.sendEmptyMessage(48);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void openMygameView(String json) {
            // The raw JSON goes to the handler unparsed as the payload of message 108.
            handler.sendMessage(MessageFactory.obtain(108, json));
        }
    }

    /**
     * Lays a loaded splash view over the page; a load error is only logged.
     */
    class SplashLoader implements TTAdNative.SplashAdListener {
        final GameActivity activity = GameActivity.this;

        @Override
        public void onError(int code, String message) {
            GameLog.log("TTSplash onError " + message);
        }

        @Override
        public void onSplashAdLoad(TTSplashAd ad) {
            SplashProvider provider = new TTSplashProvider(this, ad);
            // addContentView layers the splash on top of the existing layout instead of replacing
            // it.
            addContentView(provider.getSplashView(activity), provider.getLayoutParams());
        }
    }

    /**
     * Fills rewardVideoAd (1) or secondRewardVideoAd (2); a failed load waits in
     * pendingLoadStatuses as "131" for the page.
     */
    class RewardVideoAdListener implements TTAdNative.RewardVideoAdListener {
        /**
         * 1 sends the loaded ad to rewardVideoAd; any other value sends it to secondRewardVideoAd.
         */
        final int cache;

        RewardVideoAdListener(int cache) {
            this.cache = cache;
        }

        @Override
        public void onError(int code, String message) {
            // The error code and message are dropped; only the status string is kept.
            pendingLoadStatuses.add(SdkUtils.concatInts(1, 3, 1));
        }

        @Override
        public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
            if (cache == 1) {
                rewardVideoAd = ad;
            } else {
                secondRewardVideoAd = ad;
            }
        }

        /**
         * Cache completion is not tracked; only the load callback stores the ad.
         */
        @Override
        public void onRewardVideoCached() {
        }
    }

    /**
     * Routes results the same way as RewardVideoAdListener: cache 1 fills fullScreenVideoAd and
     * anything else fills secondFullScreenVideoAd, while a failure queues "151".
     */
    class FullScreenVideoAdListener implements TTAdNative.FullScreenVideoAdListener {
        final int cache;

        FullScreenVideoAdListener(int cache) {
            this.cache = cache;
        }

        @Override
        public void onError(int code, String message) {
            pendingLoadStatuses.add(SdkUtils.concatInts(1, 5, 1));
        }

        @Override
        public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
            if (cache == 1) {
                fullScreenVideoAd = ad;
            } else {
                secondFullScreenVideoAd = ad;
            }
        }
    }

    /**
     * Shows the first returned interaction ad over this activity as soon as it loads. An empty
     * list throws from get(0).
     */
    class InteractionAdListener implements TTAdNative.NativeExpressAdListener {

        @Override
        public void onError(int code, String message) {
            GameLog.log("TTInteraction onError " + message);
        }

        @Override
        public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
            ads.get(0).showInteractionExpressAd(GameActivity.this);
        }
    }

    /**
     * Keeps the first banner, attaches the interaction and dislike handlers and starts rendering.
     * BannerInteractionListener puts the view into bannerContainer once rendering succeeds.
     */
    class BannerAdListener implements TTAdNative.NativeExpressAdListener {

        @Override
        public void onError(int code, String message) {
            GameLog.log("TTBanner onError " + message);
        }

        @Override
        public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
            bannerAd = ads.get(0);
            bannerAd.setExpressInteractionListener(new BannerInteractionListener(GameActivity.this));
            bannerAd.setDislikeCallback(GameActivity.this, new AdDislikeCallback(GameActivity.this));
            bannerAd.render();
        }
    }
}
