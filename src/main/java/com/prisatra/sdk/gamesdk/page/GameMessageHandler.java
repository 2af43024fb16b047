/*
 * Runs the MyGameActivity's UI and ad work as messages on the looper it is given, switching on
 * msg.what. Several cases post further messages to this same handler, so one request becomes a
 * chain. An ad request (25 or 42) is throttled and mapped to a load or pick message. A pick (29 or
 * 31) chooses a cached ad and posts 30 or 32 to show and report it. An exit (26) posts its
 * parameters and then queues 43 to reload the game.
 */
package com.prisatra.sdk.gamesdk.page;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.prisatra.sdk.gamesdk.GameCenterActivity;
import com.prisatra.sdk.gamesdk.GameLog;
import com.prisatra.sdk.gamesdk.JsLoadAdCallback;
import com.prisatra.sdk.gamesdk.MessageFactory;
import com.prisatra.sdk.gamesdk.AdPreferences;
import com.prisatra.sdk.gamesdk.SdkUtils;
import com.prisatra.sdk.gamesdk.model.AdRequestInfo;
import com.prisatra.sdk.gamesdk.model.GameInfo;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import java.net.URLDecoder;
import java.util.HashMap;

import org.json.JSONObject;

class GameMessageHandler extends Handler {
   /**
    * Every case reads or writes fields of this activity; the handler keeps no state of its own.
    */
   final MyGameActivity activity;

   GameMessageHandler(MyGameActivity activity, Looper looper) {
      super(looper);
      this.activity = activity;
   }

   @Override
   public void handleMessage(Message msg) {
      Object cachedRewardAd;
      switch (msg.what) {
      case 21:
         // msg.obj must be a GameInfo. Both overlay views are hidden whatever its code, so a
         // non-zero code leaves no loading or error view and leaves gameInfo unchanged.
         GameInfo gameInfo = (GameInfo)msg.obj;
         if (this.activity.errorView != null) {
            this.activity.errorView.setVisibility(View.GONE);
         }

         if (this.activity.loadingView != null) {
            this.activity.loadingView.setVisibility(View.GONE);
         }

         if (gameInfo.code == 0) {
            this.activity.gameInfo = gameInfo;
            this.activity.applyGameInfo(gameInfo);
            GameLog.log(gameInfo.toString());
         }

         return;
      case 22:
         // The null checks let this failure path run even before the views are bound.
         if (this.activity.errorView != null) {
            this.activity.errorView.setVisibility(View.VISIBLE);
         }

         if (this.activity.loadingView != null) {
            this.activity.loadingView.setVisibility(View.GONE);
         }

         return;
      case 23:
      default:
         return;
      case 25:
         // When the throttle check returns false, the request is dropped rather than queued.
         if (!SdkUtils.passesOneAndHalfSecondThrottle()) {
            return;
         }

         // For platform 1, types 3 and 4 post 29 with 1 or 2, types 5 and 6 post 31 with 1 or 2,
         // type 1 posts 27, type 7 posts 33 and type 2 posts 28. For platform 2, type 7 posts 35
         // and type 1 posts 34. Any other pair sends nothing, and case 42 repeats this mapping, so
         // both must change together.
         AdRequestInfo openAdRequest = (AdRequestInfo)msg.obj;
         if (openAdRequest.platform == 1) {
            if (openAdRequest.adType == 3) {
               sendMessage(MessageFactory.obtain(29, 1));
               return;
            }

            if (openAdRequest.adType == 4) {
               sendMessage(MessageFactory.obtain(29, 2));
               return;
            }

            if (openAdRequest.adType == 5) {
               sendMessage(MessageFactory.obtain(31, 1));
               return;
            }

            if (openAdRequest.adType == 6) {
               sendMessage(MessageFactory.obtain(31, 2));
               return;
            }

            if (openAdRequest.adType == 1) {
               sendEmptyMessage(27);
               return;
            }

            if (openAdRequest.adType == 7) {
               sendEmptyMessage(33);
               return;
            }

            if (openAdRequest.adType == 2) {
               sendEmptyMessage(28);
               return;
            }
            return;
         }

         if (openAdRequest.platform == 2) {
            if (openAdRequest.adType == 7) {
               sendEmptyMessage(35);
               return;
            }

            if (openAdRequest.adType == 1) {
               sendEmptyMessage(34);
               return;
            }
            return;
         }
         return;
      case 26:
         AdRequestInfo exitRequest = (AdRequestInfo)msg.obj;
         this.activity.exitRequestInfo = exitRequest;
         HashMap<String, String> postParamsMap = new HashMap<String, String>();
         postParamsMap.put("token", AdPreferences.getToken(this.activity.context));
         postParamsMap.put("time", SdkUtils.currentTimestamp());
         postParamsMap.put("clientId", AdPreferences.getClientId(this.activity.context));
         // The game id is turned into a string because the map holds only strings; gameAccountId
         // goes in as it is, and HashMap accepts a null value.
         postParamsMap.put("gameId", String.valueOf(exitRequest.gameId));
         postParamsMap.put("gameAccountId", exitRequest.gameAccountId);
         SdkUtils.postIgnoreResponse(this.activity.context, "/exitgame", postParamsMap);
         // No result of the post is read: 43 is queued as soon as the call returns, so the reload
         // does not wait on the exit request.
         this.sendEmptyMessage(43);
         return;
      case 27:
         if (this.activity.bannerAdSlot != null) {
            // Loads only when a banner slot has been set, and each load gets a new listener bound
            // to the activity.
            this.activity.adNative.loadBannerExpressAd(this.activity.bannerAdSlot, this.activity.new BannerAdListener());
         }

         return;
      case 28:
         return;
      case 30:
         // msg.obj must be a TTRewardVideoAd, as posted by case 29; it is shown with the activity
         // as host, and one event is then reported with the id built from 1, 3 and 0.
         TTRewardVideoAd rewardAd = (TTRewardVideoAd)msg.obj;
         rewardAd.showRewardVideoAd(this.activity);
         this.activity.reportAdEvent(SdkUtils.concatInts(1, 3, 0), 1, 3);
         return;
      case 29:
         // msg.obj must be a boxed Integer, since a null would throw on unboxing. Value 1 prefers
         // videoAdSecond and falls back to videoAdFirst, value 2 does the reverse, and any other
         // value picks nothing. Example: with only videoAdFirst loaded, 1 and 2 both pick it.
         int rewardOrientation = (int) msg.obj;
         cachedRewardAd = null;
         if (rewardOrientation == 1) {
            if (this.activity.videoAdSecond != null) {
               cachedRewardAd = this.activity.videoAdSecond;
            } else if (this.activity.videoAdFirst != null) {
               cachedRewardAd = this.activity.videoAdFirst;
            }
         } else if (rewardOrientation == 2) {
            if (this.activity.videoAdFirst != null) {
               cachedRewardAd = this.activity.videoAdFirst;
            } else if (this.activity.videoAdSecond != null) {
               cachedRewardAd = this.activity.videoAdSecond;
            }
         }

         // With no cached ad nothing is posted, so the request ends silently.
         if (cachedRewardAd != null) {
            Message playMsg = MessageFactory.obtain(30, cachedRewardAd);
            this.sendMessage(playMsg);
         }
         return;
      case 31:
         // This is the same choice as case 29, made over the full-screen pair.
         int fullScreenOrientation = (int) msg.obj;
         Object cachedFullScreenAd = null;
         if (fullScreenOrientation == 1) {
            if (this.activity.fullScreenAdSecond != null) {
               cachedFullScreenAd = this.activity.fullScreenAdSecond;
            } else if (this.activity.fullScreenAdFirst != null) {
               cachedFullScreenAd = this.activity.fullScreenAdFirst;
            }
         } else if (fullScreenOrientation == 2) {
            if (this.activity.fullScreenAdFirst != null) {
               cachedFullScreenAd = this.activity.fullScreenAdFirst;
            } else if (this.activity.fullScreenAdSecond != null) {
               cachedFullScreenAd = this.activity.fullScreenAdSecond;
            }
         }

         if (cachedFullScreenAd != null) {
            Message playMsg = MessageFactory.obtain(32, cachedFullScreenAd);
            this.sendMessage(playMsg);
         }
         return;
      case 32:
         TTFullScreenVideoAd fullScreenAd = (TTFullScreenVideoAd)msg.obj;
         // Unlike case 30, this case skips a null ad, and it reports only when a show was started.
         if (fullScreenAd != null) {
            fullScreenAd.showFullScreenVideoAd(this.activity);
            String reportId = SdkUtils.concatInts(1, 5, 0);
            this.activity.reportAdEvent(reportId, 1, 5);
         }
         return;
      case 33:
         // Loads an interaction ad only when its slot exists, with a new listener for each load.
         if (this.activity.interactionAdSlot != null) {
            this.activity.adNative.loadInteractionExpressAd(this.activity.interactionAdSlot, this.activity.new InteractionAdListener());
         }
         return;
      case 37:
      case 38:
         return;
      case 40:
         // Runs only after case 21 has stored gameInfo. It saves the token, then percent-decodes
         // the game URL.
         if (this.activity.gameInfo != null) {
            AdPreferences.setToken(this.activity.context, this.activity.gameInfo.token);
            this.activity.gameUrl = this.activity.gameInfo.gameUrl;

            try {
               // If decoding throws, gameUrl keeps its raw value, and the finally block still
               // tries to load it.
               this.activity.gameUrl = URLDecoder.decode(this.activity.gameUrl, "utf-8");
            } catch (Exception e) {
               e.printStackTrace();
            } finally {
               // An empty or null URL shows the error view instead of loading; errorView must
               // already be bound, because it is used here without a check.
               if (TextUtils.isEmpty(this.activity.gameUrl)) {
                  this.activity.errorView.setVisibility(View.VISIBLE);
               } else {
                  this.activity.webView.loadUrl(this.activity.gameUrl);
                  this.activity.errorView.setVisibility(View.GONE);
               }
            }
         }

         return;
      case 41:
         // Each queued status is sent into the page as jsLoadAdCallback({"status": ...}). A status
         // whose call throws is skipped, and the list is cleared afterwards, so no status is
         // delivered twice.
         if (this.activity.pendingAdStatuses.size() != 0) {
            for (String status : this.activity.pendingAdStatuses) {
               try {
                  JSONObject statusJson = new JSONObject();
                  statusJson.put("status", status);
                  this.activity.webView.evaluateJavascript("javascript:jsLoadAdCallback(" + statusJson.toString() + ")", new JsLoadAdCallback(this));
               } catch (Exception ignored) {
               }
            }

            this.activity.pendingAdStatuses.clear();
         }

         // Each queued report id is then sent with the same 1 and 3 arguments that case 30 uses,
         // and this list is cleared as well.
         if (this.activity.pendingReports.size() != 0) {
            for (String report : this.activity.pendingReports) {
               this.activity.reportAdEvent(report, 1, 3);
            }

            this.activity.pendingReports.clear();
         }
         return;
      case 42:
         // Uses the same throttle and platform/adType mapping as case 25.
         if (!SdkUtils.passesOneAndHalfSecondThrottle()) {
            return;
         }

         AdRequestInfo adRequestInfo = (AdRequestInfo)msg.obj;
         if (adRequestInfo.platform == 1) {
            if (adRequestInfo.adType == 3) {
               sendMessage(MessageFactory.obtain(29, 1));
               return;
            }

            if (adRequestInfo.adType == 4) {
               sendMessage(MessageFactory.obtain(29, 2));
               return;
            }

            if (adRequestInfo.adType == 5) {
               sendMessage(MessageFactory.obtain(31, 1));
               return;
            }

            if (adRequestInfo.adType == 6) {
               sendMessage(MessageFactory.obtain(31, 2));
               return;
            }

            if (adRequestInfo.adType == 1) {
               sendEmptyMessage(27);
               return;
            }

            if (adRequestInfo.adType == 7) {
               sendEmptyMessage(33);
               return;
            }

            if (adRequestInfo.adType == 2) {
               sendEmptyMessage(28);
               return;
            }
            return;
         }

         if (adRequestInfo.platform == 2) {
            if (adRequestInfo.adType == 7) {
               sendEmptyMessage(35);
               return;
            }

            if (adRequestInfo.adType == 1) {
               sendEmptyMessage(34);
               return;
            }
            return;
         }
         return;
      case 43:
         // gameUrl is loaded as case 40 last set it, and exitPending is cleared only after the
         // reload has been issued.
         this.activity.gameReloaded = true;
         this.activity.webView.loadUrl(this.activity.gameUrl);
         this.activity.exitPending = false;
         return;
      case 48:
         // The URL, icon and id are read from the activity, so they must be set before this
         // message is sent.
         Intent intent = new Intent(this.activity, GameCenterActivity.class);
         intent.putExtra("game_url", this.activity.openGameUrl);
         intent.putExtra("gameIcon", this.activity.gameIcon);
         intent.putExtra("gameId", this.activity.gameId);
         this.activity.startActivity(intent);
         return;
      case 68:
         // If any step throws, for example on a view that is not yet bound, the remaining steps
         // are skipped without notice.
         try {
            this.activity.loadingAnimation.stop();
            this.activity.webView.setVisibility(View.VISIBLE);
            this.activity.errorView.setVisibility(View.GONE);
            this.activity.loadingView.setVisibility(View.GONE);
            this.activity.gifImageView = null;
         } catch (Exception ignored) {
            return;
         }
      }

   }
}
