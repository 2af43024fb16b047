/*
 * Shows a page inside the jz_game_center layout under a tappable title, with a looping loading
 * animation started at once. onCreate wires the page to GameMessageHandler on the main looper,
 * starts the ad loads, and posts message 21 with a GameInfo built from the stored token and the
 * "url" extra. After that, everything runs through message codes on that handler: the bridge posts
 * 25, 26, 42, 68 and 41 from GameJsBridge and 48 from jzShowGameView, and applyGameInfo posts 40.
 * The ad listeners either store a loaded ad in its field or add a failure status to
 * pendingAdStatuses.
 */
package com.prisatra.sdk.gamesdk.page;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.prisatra.sdk.gamesdk.AdInfo;
import com.prisatra.sdk.gamesdk.AdPreferences;
import com.prisatra.sdk.gamesdk.GameJsBridge;
import com.prisatra.sdk.gamesdk.GameLog;
import com.prisatra.sdk.gamesdk.MessageFactory;
import com.prisatra.sdk.gamesdk.PrisatraGameSdk;
import com.prisatra.sdk.gamesdk.R;
import com.prisatra.sdk.gamesdk.SdkUtils;
import com.prisatra.sdk.gamesdk.model.AdRequestInfo;
import com.prisatra.sdk.gamesdk.model.GameInfo;
import com.prisatra.sdk.gamesdk.webview.X5WebView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A "my game" or web page from the game centre (extras "url", "webHeadTitle"), loaded in an X5 web
 * view under its title. Reward and full-screen ads are loaded ahead, so that a request from the
 * page (25/42) shows one from the cache.
 */
public class MyGameActivity extends Activity {
    Context context;
    /**
     * Created on the main looper, so work the bridge posts runs on the UI thread whichever thread
     * made the call.
     */
    Handler handler;
    X5WebView webView;
    View errorView;
    View loadingView;
    ImageView gifImageView;
    AnimationDrawable loadingAnimation;
    GameInfo gameInfo;
    String gameUrl;
    String openGameUrl;
    String gameIcon;
    String gameId;
    boolean gameReloaded;
    boolean exitPending;
    AdRequestInfo exitRequestInfo;
    /**
     * Gets one status string per failed ad load. Each is made by SdkUtils.concatInts from platform
     * 1, the ad type (3 reward, 5 full screen, as AdRequestInfo numbers them) and 1.
     */
    List<String> pendingAdStatuses = new ArrayList<>();
    List<String> pendingReports = new ArrayList<>();
    TTAdNative adNative;
    AdSlot bannerAdSlot;
    AdSlot interactionAdSlot;
    /**
     * The reward ad from the latest successful load: null until onRewardVideoAdLoad runs, and
     * overwritten if it runs again.
     */
    TTRewardVideoAd videoAdFirst;
    TTRewardVideoAd videoAdSecond;
    TTFullScreenVideoAd fullScreenAdFirst;
    TTFullScreenVideoAd fullScreenAdSecond;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // The handler must exist before JsBridge is built, because the bridge's constructor copies
        // this field.
        handler = new GameMessageHandler(this, Looper.getMainLooper());
        TextView titleView = new TextView(this);
        // getStringExtra gives null when the extra is missing, which shows as "< null"; tapping
        // the title finishes the activity.
        titleView.setText("< " + getIntent().getStringExtra("webHeadTitle"));
        titleView.setOnClickListener(v -> finish());
        // Inflated with no parent, so the layout's root params are dropped. The LayoutParams below
        // give it full width and, through weight 1, all the height under the title.
        View page = LayoutInflater.from(this).inflate(R.layout.jz_game_center, null);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(titleView);
        root.addView(page, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        webView = page.findViewById(R.id.jz_game_webView);
        errorView = page.findViewById(R.id.jz_game_error_page);
        loadingView = page.findViewById(R.id.jz_game_loading_viewg);
        gifImageView = page.findViewById(R.id.jz_game_gif_image);
        // The image's background has to be an AnimationDrawable, or this cast throws
        // ClassCastException.
        loadingAnimation = (AnimationDrawable) gifImageView.getBackground();
        loadingAnimation.start();
        // Pages reach the bridge as window.AndroidWebView; it carries GameJsBridge's calls plus
        // jzShowGameView.
        webView.addJavascriptInterface(new JsBridge(), "AndroidWebView");
        // Both ad requests are sent before message 21 is posted.
        loadAds();
        // Only token and gameUrl are set here. code keeps the int default 0 and the other texts
        // stay null, whereas GameInfo.parse would give "" for missing texts.
        GameInfo pageInfo = new GameInfo();
        pageInfo.token = AdPreferences.getToken(this);
        pageInfo.gameUrl = getIntent().getStringExtra("url");
        handler.sendMessage(MessageFactory.obtain(21, pageInfo));
    }

    private void loadAds() {
        adNative = new TTAdNative();
        // The ad ids come from the AdInfo that AdPreferences returns for key "1". The reward slot
        // uses its vertical code id with orientation 1; the full-screen slot sets only orientation
        // 1.
        AdInfo adInfo = AdPreferences.getAdInfo(this, "1");
        adNative.loadRewardVideoAd(new AdSlot.Builder().setCodeId(adInfo.getRewardVideoVerticalId()).setOrientation(1).build(), new RewardVideoAdListener());
        adNative.loadFullScreenVideoAd(new AdSlot.Builder().setOrientation(1).build(), new FullScreenVideoAdListener());
    }

    void applyGameInfo(GameInfo gameInfo) {
        handler.sendEmptyMessage(40);
    }

    void reportAdEvent(String status, int platform, int adType) {
        PrisatraGameSdk.reportAdStatus(this, status, platform, adType);
    }

    /**
     * Extends the shared bridge with jzShowGameView, so this page can pick a game to open.
     */
    public class JsBridge extends GameJsBridge {

        JsBridge() {
            super(MyGameActivity.this.handler);
        }

        @JavascriptInterface
        public void jzShowGameView(String json) {
            // getString throws when gameUrl, gameIcon or gameId is missing, and fields already
            // read stay changed. For example, JSON with gameUrl but no gameIcon updates
            // openGameUrl and posts nothing.
            try {
                JSONObject jsonObject = new JSONObject(json);
                openGameUrl = jsonObject.getString("gameUrl");
                gameIcon = jsonObject.getString("gameIcon");
                gameId = jsonObject.getString("gameId");
                // Posted only after all three values are stored, so they are all in place before
                // 48 is queued.
                handler.sendEmptyMessage(48);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    class RewardVideoAdListener implements TTAdNative.RewardVideoAdListener {

        @Override
        public void onError(int code, String message) {
            // A failed reward load leaves videoAdFirst unchanged and records the failure for
            // platform 1, ad type 3.
            pendingAdStatuses.add(SdkUtils.concatInts(1, 3, 1));
        }

        @Override
        public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
            videoAdFirst = ad;
        }

        @Override
        public void onRewardVideoCached() {
        }
    }

    class FullScreenVideoAdListener implements TTAdNative.FullScreenVideoAdListener {

        @Override
        public void onError(int code, String message) {
            // Same for the full-screen load, with ad type 5; fullScreenAdFirst keeps its old
            // value.
            pendingAdStatuses.add(SdkUtils.concatInts(1, 5, 1));
        }

        @Override
        public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
            fullScreenAdFirst = ad;
        }
    }

    class BannerAdListener implements TTAdNative.NativeExpressAdListener {

        @Override
        public void onError(int code, String message) {
            GameLog.log("TTBanner onError " + message);
        }

        @Override
        public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
            // Renders only the first ad of the list; an empty list throws
            // IndexOutOfBoundsException.
            ads.get(0).render();
        }
    }

    class InteractionAdListener implements TTAdNative.NativeExpressAdListener {

        @Override
        public void onError(int code, String message) {
            GameLog.log("TTInteraction onError " + message);
        }

        @Override
        public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
            // Shows the first ad as an interaction ad over this activity.
            ads.get(0).showInteractionExpressAd(MyGameActivity.this);
        }
    }
}
