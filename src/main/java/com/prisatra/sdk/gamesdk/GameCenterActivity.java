/*
 * Builds a full-screen game page from the jz_game_center layout. It adds a progress bar and text
 * to the loading view, and two right-aligned bars that start hidden: refresh plus exit, or exit
 * alone. onCreate starts a progress timer, fetches the icon on a worker thread, reads advertiser
 * "1" config and posts messages 10 and 40 to AdMessageHandler, which drives the rest on the main
 * looper. Ad listeners keep loaded ads in fields. jzOpenHdAd reaches the activity through the
 * handler, while jzExitGame calls exitGame directly.
 */
package com.prisatra.sdk.gamesdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.prisatra.sdk.gamesdk.callback.JzTTRewardVideoAdListenerCallBack;
import com.prisatra.sdk.gamesdk.model.AdRequestInfo;
import com.prisatra.sdk.gamesdk.model.GameInfo;
import com.prisatra.sdk.gamesdk.webview.X5WebView;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * Plays one game (extras "game_url", "gameIcon", "gameId", "skipType") full screen: the game's
 * icon and a progress count while it loads, then refresh and exit buttons. Reward and full-screen
 * ads are loaded when the page asks for one (AdMessageHandler 29/31); their events go to the host
 * app's listener.
 */
public class GameCenterActivity extends Activity {
    Context context;
    Handler handler;
    X5WebView webView;
    View errorView;
    View loadingView;
    ImageView adImageView;
    ProgressBar progressBar;
    TextView progressText;
    /**
     * Runs ProgressTimerTask on the Timer's own thread every 100 ms, starting 100 ms after
     * onCreate.
     */
    Timer progressTimer;
    int progress;
    View refreshButton;
    /**
     * True only when the skipType extra is exactly "1"; a missing extra gives false, since equals
     * is called on the literal.
     */
    boolean usePrimaryView;
    View primaryView;
    View secondaryView;
    GameInfo gameInfo;
    String gameUrl;
    String gameId;
    /**
     * The last JSON passed to jzOpenHdAd, kept as the raw string next to the parsed AdRequestInfo
     * sent to the handler.
     */
    String hdAdJson;
    AdRequestInfo exitAdRequest;
    List<String> pendingLoadStatuses = new ArrayList<>();
    List<String> pendingReports = new ArrayList<>();
    AdInfo adConfig;
    TTAdNative adNative;
    AdSlot splashAdSlot;
    AdSlot bannerAdSlot;
    AdSlot interactionAdSlot;
    String verticalFullScreenCodeId;
    String horizontalFullScreenCodeId;
    String verticalRewardCodeId;
    String horizontalRewardCodeId;
    TTRewardVideoAd rewardVideoAd;
    TTFullScreenVideoAd fullScreenVideoAd;
    boolean rewardAdShown;
    JzTTRewardVideoAdListenerCallBack rewardAdCallback;
    JzTTRewardVideoAdListenerCallBack fullScreenAdCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        handler = new AdMessageHandler(this, Looper.getMainLooper());
        // Read once at creation, so a listener registered with PrisatraGameSdk later is not seen.
        // The next line makes fullScreenAdCallback the same object, so both kinds of ad report to
        // one host callback.
        rewardAdCallback = PrisatraGameSdk.getInstance().rewardAdCallback;
        fullScreenAdCallback = rewardAdCallback;
        gameId = getIntent().getStringExtra("gameId");
        // Games opened from the game centre get the refresh and exit bar, others only an exit.
        usePrimaryView = "1".equals(getIntent().getStringExtra("skipType"));
        // The cast requires the layout's root to be a RelativeLayout, which the ALIGN_PARENT_RIGHT
        // rules for the bars below depend on.
        RelativeLayout root = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.jz_game_center, null);
        setContentView(root);
        webView = root.findViewById(R.id.jz_game_webView);
        errorView = root.findViewById(R.id.jz_game_error_page);
        loadingView = root.findViewById(R.id.jz_game_loading_viewg);
        adImageView = root.findViewById(R.id.jz_game_gif_image);
        // The horizontal style makes a determinate bar whose progress can be set, rather than a
        // spinner.
        progressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        progressText = new TextView(this);
        LinearLayout progressLayout = new LinearLayout(this);
        progressLayout.setOrientation(LinearLayout.VERTICAL);
        progressLayout.addView(progressBar);
        progressLayout.addView(progressText);
        RelativeLayout.LayoutParams progressParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        progressParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        ((ViewGroup) loadingView).addView(progressLayout, progressParams);
        refreshButton = new ImageView(this);
        refreshButton.setBackgroundResource(R.mipmap.button_bg);
        refreshButton.setOnTouchListener(new GameCenterTouchListener(this));
        LinearLayout bar = new LinearLayout(this);
        bar.addView(refreshButton);
        // exitButton() is called once per bar so each bar owns its own TextView, since one view
        // cannot be added to two parents.
        bar.addView(exitButton());
        primaryView = bar;
        secondaryView = exitButton();
        // Both bars start GONE and pinned to the right of the root; nothing in onCreate makes
        // either visible.
        for (View view : new View[]{primaryView, secondaryView}) {
            view.setVisibility(View.GONE);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            root.addView(view, params);
        }
        webView.setWebViewClient(new GameCenterWebViewClient(this));
        webView.addJavascriptInterface(new JsBridge(), "AndroidWebView");
        progressTimer = new Timer();
        progressTimer.schedule(new ProgressTimerTask(this), 100, 100);
        // The download runs off the main thread; the decoded bitmap comes back as message 1000.
        loadIcon(getIntent().getStringExtra("gameIcon"));
        adConfig = AdPreferences.getAdInfo(this, "1");
        // Message 10 is posted before gameInfo is filled in. Because the handler and onCreate
        // share the main looper, it runs only after onCreate returns, by which time adConfig and
        // gameInfo are set.
        handler.sendEmptyMessage(10);
        gameInfo = new GameInfo();
        gameInfo.token = AdPreferences.getToken(this);
        gameInfo.gameUrl = getIntent().getStringExtra("game_url");
        // Posted only once gameInfo holds the stored token and the game_url extra.
        handler.sendEmptyMessage(40);
    }

    private TextView exitButton() {
        TextView exit = new TextView(this);
        exit.setText("退出");
        exit.setOnClickListener(new ExitClickListener(this));
        return exit;
    }

    /**
     * Any failure, such as a null or malformed URL or a network error, is caught and only logged.
     * If decodeStream cannot decode the data it returns null, and message 1000 is still sent with
     * a null bitmap.
     */
    private void loadIcon(final String iconUrl) {
        new Thread(() -> {
            try {
                handler.sendMessage(MessageFactory.obtain(1000, BitmapFactory.decodeStream(new URL(iconUrl).openStream())));
            } catch (Exception e) {
                GameLog.log("gameIcon " + e);
            }
        }).start();
    }

    /**
     * Creates the ad client and takes the vertical and horizontal reward code ids from the given
     * config.
     */
    void initAdSdk(AdInfo adConfig) {
        adNative = new TTAdNative();
        verticalRewardCodeId = adConfig.getRewardVideoVerticalId();
        horizontalRewardCodeId = adConfig.getRewardVideoHorizontalId();
    }

    void reportAdEvent(String status, int platform, int adType) {
        PrisatraGameSdk.reportAdStatus(this, status, platform, adType);
    }

    /**
     * Reloads whatever page the WebView currently shows, which may have moved on from game_url.
     */
    void refresh() {
        webView.reload();
    }

    /**
     * Reports the exit (/exitgame) and closes the game.
     */
    void exitGame() {
        // Message 26 is queued before finish(), so the handler still receives it while the
        // activity is finishing.
        handler.sendEmptyMessage(26);
        finish();
    }

    /**
     * Page script calls these methods as AndroidWebView, on a WebView thread rather than the UI
     * thread.
     */
    public class JsBridge extends GameJsBridge {

        JsBridge() {
            super(GameCenterActivity.this.handler);
        }

        @Override
        @JavascriptInterface
        public void jzExitGame(String json) {
            // The json argument is ignored; any call from the page exits the game.
            exitGame();
        }

        /**
         * Echoes the interactive ad to the page (jsOpenHdAd) and opens the ad it names.
         */
        @JavascriptInterface
        public void jzOpenHdAd(String json) {
            hdAdJson = json;
            handler.sendMessage(MessageFactory.obtain(2000, new AdRequestInfo(json)));
        }
    }

    /**
     * Lays the loaded splash view over the page through SplashAdHolder; load errors are only
     * logged.
     */
    class SplashHolder implements TTAdNative.SplashAdListener {
        final GameCenterActivity activity = GameCenterActivity.this;

        @Override
        public void onError(int code, String message) {
            GameLog.log("TTSplash onError " + message);
        }

        @Override
        public void onSplashAdLoad(TTSplashAd ad) {
            SplashProvider provider = new SplashAdHolder(this, ad);
            addContentView(provider.getSplashView(activity), provider.getLayoutParams());
        }
    }

    /**
     * Starts rendering the first banner returned and attaches no listener to it. An empty list
     * throws from get(0).
     */
    class BannerAdHolder implements TTAdNative.NativeExpressAdListener {

        @Override
        public void onError(int code, String message) {
            GameLog.log("TTBanner onError " + message);
        }

        @Override
        public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
            ads.get(0).render();
        }
    }

    /**
     * Shows the first interaction ad over this activity as soon as it loads.
     */
    class InteractionAdHolder implements TTAdNative.NativeExpressAdListener {

        @Override
        public void onError(int code, String message) {
            GameLog.log("TTInteraction onError " + message);
        }

        @Override
        public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
            ads.get(0).showInteractionExpressAd(GameCenterActivity.this);
        }
    }

    class RewardAdHolder implements TTAdNative.RewardVideoAdListener {
        final GameCenterActivity activity = GameCenterActivity.this;

        RewardAdHolder(int orientation) {
        }

        @Override
        public void onError(int code, String message) {
            // Each forward to the host checks for null first, so without a registered callback the
            // ad still loads but no one is told.
            if (rewardAdCallback != null) {
                rewardAdCallback.onRewardVideoError(code, message);
            }
        }

        @Override
        public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
            // Replaces any earlier ad, and attaches RewardAdListener before telling the host
            // callback that the load finished.
            rewardVideoAd = ad;
            ad.setRewardAdInteractionListener(new RewardAdListener(this));
            if (rewardAdCallback != null) {
                rewardAdCallback.onRewardVideoAdLoad();
            }
        }

        @Override
        public void onRewardVideoCached() {
            if (rewardAdCallback != null) {
                rewardAdCallback.onRewardVideoCached();
            }
        }
    }

    /**
     * Its events are not forwarded to fullScreenAdCallback: errors are only logged, and a loaded
     * ad is stored with FullScreenAdListener attached.
     */
    class FullScreenAdHolder implements TTAdNative.FullScreenVideoAdListener {
        final GameCenterActivity activity = GameCenterActivity.this;
        boolean adShown;

        FullScreenAdHolder(int orientation) {
        }

        @Override
        public void onError(int code, String message) {
            GameLog.log("TTFullScreen onError " + message);
        }

        @Override
        public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
            fullScreenVideoAd = ad;
            ad.setFullScreenVideoAdInteractionListener(new FullScreenAdListener(this));
        }
    }
}
