/*
 * Embeds a game center page. Inflating the layout builds the WebView, the loading animation and
 * the error page, and jzShowGameView then either asks the server for game info or loads a given
 * URL directly. Server replies return through InitResponseListener and VerifyResponseListener,
 * which post to the main-looper WebBarHandler; that handler loads the page, registers JsBridge
 * under the name AndroidWebView and verifies the game. Page scripts call JsBridge methods, which
 * return device and token data or post messages to the same handler. setActivity and
 * jzShowGameView must run first, because the bridge and the requests read activity and adInfo.
 */
package com.prisatra.sdk.gamesdk.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.prisatra.sdk.gamesdk.GameAdInfo;
import com.prisatra.sdk.gamesdk.HuDongActivity;
import com.prisatra.sdk.gamesdk.R;
import com.prisatra.sdk.gamesdk.GameLog;
import com.prisatra.sdk.gamesdk.http.HttpClient;
import com.prisatra.sdk.gamesdk.http.HttpCallback;
import com.prisatra.sdk.gamesdk.http.HttpRequest;
import com.prisatra.sdk.gamesdk.http.HttpResponse;
import com.prisatra.sdk.gamesdk.MessageFactory;
import com.prisatra.sdk.gamesdk.AdPreferences;
import com.prisatra.sdk.gamesdk.SdkUtils;
import com.prisatra.sdk.gamesdk.SdkConfig;
import com.prisatra.sdk.gamesdk.model.GameInfo;
import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class JzGameWebViewBar extends LinearLayout {
   /**
    * Stays true until the first 501 message, so /gamecenterloaded is logged only once per bar.
    */
   boolean firstLoad = true;
   X5WebView webView;
   private RelativeLayout realLoadingView;
   RelativeLayout loadingView;
   ImageView errorPageView;
   ImageView gifImageView;
   AnimationDrawable gifAnimation;
   Activity activity;
   Context context;
   private View rootView;
   HttpCallback<HttpResponse> initListener = new InitResponseListener(this);
   GameInfo gameInfo;
   HttpCallback<HttpResponse> verifyListener = new VerifyResponseListener(this);
   /**
    * Uses the main looper so that HTTP callbacks and bridge calls can hand their view work to the
    * UI thread.
    */
   Handler handler = new WebBarHandler(this, Looper.getMainLooper());
   private GameAdInfo adInfo;
   String gameUrl;
   String gameIcon;
   String gameId;

   public JzGameWebViewBar(Context context) {
      super(context);
      this.context = context;
      this.initView();
   }

   public JzGameWebViewBar(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.context = context;
      this.initView();
   }

   public JzGameWebViewBar(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      this.context = context;
      this.initView();
   }

   /**
    * Bridge methods either return a string straight to the page or post a message to handler; none
    * of them changes a view directly.
    */
   public class JsBridge {
      private Context context;

      public JsBridge(Context context) {
         this.context = context;
      }

      @JavascriptInterface
      public void openMygameView(String json) {
         try {
            // 108 carries the raw JSON, and WebBarHandler reads title and url from it.
            Message message = MessageFactory.obtain(108, json);
            JzGameWebViewBar.this.handler.sendMessage(message);
         } catch (Exception ignored) {
         }

      }

      @JavascriptInterface
      public String JzOpenISplashAdListener() {
         // Returns the Android ID, the same value that initAccount and jzGetUuid send as
         // accountId.
         return SdkUtils.getAndroidId(JzGameWebViewBar.this.context);
      }

      @JavascriptInterface
      public void closeLoadingView() {
         try {
            JzGameWebViewBar.this.handler.sendEmptyMessage(501);
         } catch (Exception ignored) {
         }

      }

      @JavascriptInterface
      public void jzOpenHdAdView(String url) {

         GameLog.log("openGameCallback = " + url);
         try {
            // The Intent is built with the activity from setActivity but started from the bar's
            // context; the URL goes in as hudongUrl with type 1.
            Intent intent = new Intent(JzGameWebViewBar.this.activity, HuDongActivity.class);
            intent.putExtra("hudongUrl", url);
            intent.putExtra("type", "1");
            JzGameWebViewBar.this.context.startActivity(intent);
         } catch (Exception ignored) {
         }

      }

      @JavascriptInterface
      public void jzShowGameView(String msg) {
         try {
            JSONObject jsonObject = new JSONObject(msg);
            // All three keys are required. getString throws on the first missing one, so only the
            // fields read before it are stored and 48 is not sent.
            JzGameWebViewBar.this.gameUrl = jsonObject.getString("gameUrl");
            JzGameWebViewBar.this.gameIcon = jsonObject.getString("gameIcon");
            JzGameWebViewBar.this.gameId = jsonObject.getString("gameId");
            JzGameWebViewBar.this.handler.sendEmptyMessage(48);
         } catch (JSONException e) {
            e.printStackTrace();
         }

      }

      @JavascriptInterface
      public String initAccount() {
         // The reply is a JSON string holding version v2 and the Android ID as accountId.
         String accountId = SdkUtils.getAndroidId(JzGameWebViewBar.this.context);
         JSONObject jsonObject = new JSONObject();

         try {
            jsonObject.put("version", "v2");
            jsonObject.put("accountId", accountId);
         } catch (JSONException e) {
            e.printStackTrace();
         }

         Log.i("webbar", jsonObject.toString() + "----->jsonObject");
         return jsonObject.toString();
      }

      @JavascriptInterface
      public String jzGetUuid() {
         try {
            // Gives the page a single object with the appid, token, accountId and version keys, in
            // that order.
            String json = "\"appid\":\"" + SdkConfig.clientId + "\",";
            json = json + "\"token\":\"" + AdPreferences.getToken(JzGameWebViewBar.this.context) + "\",";
            json = json + "\"accountId\":\"" + SdkUtils.getAndroidId(JzGameWebViewBar.this.context) + "\",";
            json = json + "\"version\":\"" + "v2.3.0" + "\"";
            json = "{" + json + "}";
            // parsing fails for malformed JSON, which then yields null
            new JSONObject(json);
            return json;
         } catch (Exception e) {
            return null;
         }
      }
   }

   /**
    * Needs adInfo set by jzShowGameView; the reply goes to initListener, which posts 21 or 22 to
    * handler.
    */
   final void requestInit() {
      HashMap<String, String> postParamsMap = new HashMap<String, String>();
      postParamsMap.put("clientId", this.adInfo.getClientId());
      postParamsMap.put("clientSecret", this.adInfo.getClientSecret());
      postParamsMap.put("host", this.adInfo.getHost());
      postParamsMap.put("packageName", this.context.getPackageName());
      SdkUtils.buildQueryString(postParamsMap, "utf-8").toString();
      HttpRequest request = new HttpRequest(this.initListener);
      request.setBaseUrl(SdkConfig.baseUrl).setApi("/init").setParams(postParamsMap);
      GameLog.log(SdkConfig.baseUrl + "/init");
      HttpClient.getInstance().send(request);
   }

   /**
    * Called by WebBarHandler after the game URL starts loading; the reply goes to verifyListener,
    * which posts 23 or 24.
    */
   final void verifyGame(GameInfo gameInfo) {
      HashMap<String, String> postParamsMap = new HashMap<String, String>();
      postParamsMap.put("token", gameInfo.token);
      postParamsMap.put("clientId", this.adInfo.getClientId());
      postParamsMap.put("gameId", String.valueOf(gameInfo.gameId));
      postParamsMap.put("gameType", String.valueOf(gameInfo.gameType));
      postParamsMap.put("GameAccountId", SdkUtils.getAndroidId(this.context));
      SdkUtils.buildQueryString(postParamsMap, "utf-8").toString();
      HttpRequest request = new HttpRequest(this.verifyListener);
      request.setBaseUrl(SdkConfig.baseUrl).setApi("/verifygame").setParams(postParamsMap);
      HttpClient.getInstance().send(request);
   }

   /**
    * Returns true when the title contains any of the five listed phrases, such as Service
    * Unavailable; a null title throws.
    */
   public boolean webviewError(String title) {
      return !title.contains("访问被拒绝") && !title.contains("禁止访问") && !title.contains("找不到网页") && !title.contains("网页无法打开") && !title.contains("Service Unavailable") ? false : true;
   }

   final void addJsBridge() {
      // Runs on each page load (messages 21 and 230) and passes whatever activity setActivity
      // stored.
      this.webView.addJavascriptInterface(new JsBridge(this.activity), "AndroidWebView");
   }

   public void findView(View rootView) {
      this.webView = rootView.findViewById(R.id.jz_game_webView);
      this.errorPageView = rootView.findViewById(R.id.jz_game_error_page);
      this.errorPageView.setOnClickListener(new ErrorPageClickListener(this));
      this.realLoadingView = rootView.findViewById(R.id.real_loading);
      this.loadingView = rootView.findViewById(R.id.jz_game_loading_viewg);
      this.errorPageView = rootView.findViewById(R.id.jz_game_error_page);
      this.gifImageView = rootView.findViewById(R.id.jz_game_gif_image);
      IX5WebViewExtension ix5 = this.webView.getX5WebViewExtension();
      // The image's background must be an AnimationDrawable, or the cast throws, initView swallows
      // the exception, and the network check below never runs.
      this.gifAnimation = (AnimationDrawable)this.gifImageView.getBackground();
      this.gifAnimation.start();
      if (ix5 != null) {
         ix5.setScrollBarFadingEnabled(false);
      }

      // With no network, the error page shows at once, before any request is made.
      if (!SdkUtils.isNetworkConnected(this.context)) {
         this.errorPageView.setVisibility(View.VISIBLE);
      }

   }

   public void initView() {
      // Any failure while inflating or binding is swallowed, so a view field can stay null and
      // later calls on it will throw.
      try {
         this.rootView = LayoutInflater.from(this.context).inflate(R.layout.jz_game_center, null);
         this.addView(this.rootView);
         this.findView(this.rootView);
      } catch (Exception ignored) {
      }

   }

   public void jzShowGameView(GameAdInfo adInfo, String url) {
      this.adInfo = adInfo;
      // The loading event is logged before either branch, once per call.
      this.sendGameCenter("/gamecenterloading");
      // An empty URL goes through /init and then verification; a given URL is loaded by message
      // 230 and skips both.
      if (TextUtils.isEmpty(url)) {
         this.requestInit();
      } else {
         Message msg = MessageFactory.obtain(230, url);
         this.handler.sendMessage(msg);
      }

   }

   public void stopLoading() {
      // Replaces the chrome client with one bound to this bar, and runs after each page load
      // starts.
      this.webView.setWebChromeClient(new GameChromeClient(this));
   }

   @Override
   protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
   }

   public void sendGameCenter(String type) {
      HashMap<String, String> params = new HashMap<String, String>();
      params.put("appId", AdPreferences.getClientId(this.context));
      params.put("gameAccountId", SdkUtils.getAndroidId(this.context));
      // gameId here is a fixed value, not the current game's id.
      params.put("gameId", "1004");
      SdkUtils.postGameCenterLog(this.context, type, params);
   }

   public void setActivity(Activity activity) {
      this.activity = activity;
   }
}
