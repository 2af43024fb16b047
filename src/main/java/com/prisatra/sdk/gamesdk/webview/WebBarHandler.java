/*
 * Runs JzGameWebViewBar's view and navigation steps on the looper it is given, driven by the HTTP
 * listeners and the JavaScript bridge. A successful init (21) loads the game, registers the bridge
 * and starts verification. Messages 108 and 48 open other activities, and 501 ends the loading
 * phase.
 */
package com.prisatra.sdk.gamesdk.webview;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.prisatra.sdk.gamesdk.GameCenterActivity;
import com.prisatra.sdk.gamesdk.GameLog;
import com.prisatra.sdk.gamesdk.AdPreferences;
import com.prisatra.sdk.gamesdk.model.GameInfo;
import com.prisatra.sdk.gamesdk.page.MyGameActivity;

import org.json.JSONObject;

class WebBarHandler extends Handler {
   final JzGameWebViewBar bar;

   WebBarHandler(JzGameWebViewBar bar, Looper looper) {
      super(looper);
      this.bar = bar;
   }

   @Override
   public void handleMessage(Message msg) {
      switch (msg.what) {
      case 21:
         GameInfo gameInfo = (GameInfo)msg.obj;
         // The page starts loading before the bridge is added and the chrome client is set, and
         // verifyGame uses the token stored just above it. A non-zero code does nothing and leaves
         // the loading view up.
         if (gameInfo.code == 0) {
            this.bar.gameInfo = gameInfo;
            this.bar.webView.loadUrl(gameInfo.gameUrl);
            GameLog.log(gameInfo.gameUrl + "--->gameUrl");
            AdPreferences.setToken(this.bar.context, this.bar.gameInfo.token);
            this.bar.addJsBridge();
            this.bar.stopLoading();
            this.bar.verifyGame(gameInfo);
            GameLog.log(gameInfo.toString());
         }

         return;
      case 22:
         this.bar.loadingView.setVisibility(View.GONE);
         this.bar.errorPageView.setVisibility(View.VISIBLE);
         return;
      case 23:
         // msg.obj is not read; the token saved is the one from case 21's GameInfo.
         if (this.bar.gameInfo != null) {
            AdPreferences.setToken(this.bar.context, this.bar.gameInfo.token);
         }

         return;
      case 48:
         Intent intent = new Intent(this.bar.activity, GameCenterActivity.class);
         intent.putExtra("game_url", this.bar.gameUrl);
         intent.putExtra("gameIcon", this.bar.gameIcon);
         intent.putExtra("skipType", "1");
         intent.putExtra("gameId", this.bar.gameId);
         // NEW_TASK is needed because the bar's context need not be an activity.
         intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
         this.bar.context.startActivity(intent);
         return;
      case 108:
         try {
            String data = (String)msg.obj;
            String title = null;
            String viewUrl = null;
            // A missing title or url throws and skips the launch, but control still falls into
            // 501.
            JSONObject json = new JSONObject(data);
            title = json.getString("title");
            viewUrl = json.getString("url");
            Intent pageIntent = new Intent();
            pageIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            pageIntent.putExtra("url", viewUrl);
            pageIntent.putExtra("webHeadTitle", title);
            pageIntent.setClass(this.bar.context, MyGameActivity.class);
            this.bar.context.startActivity(pageIntent);
         } catch (Exception ignored) {
         }
         // opening a page also closes the loading view
      case 501:
         try {
            if (this.bar.firstLoad) {
               this.bar.sendGameCenter("/gamecenterloaded");
               this.bar.firstLoad = false;
            }

            this.bar.gifAnimation.stop();
            this.bar.webView.setVisibility(View.VISIBLE);
            this.bar.errorPageView.setVisibility(View.GONE);
            this.bar.loadingView.setVisibility(View.GONE);
            this.bar.gifImageView = null;
            return;
         } catch (Exception ignored) {
            return;
         }
      case 230:
         String url = (String)msg.obj;
         // This direct-URL path sends no init or verify request, so bar.gameInfo stays unset.
         this.bar.webView.loadUrl(url);
         this.bar.addJsBridge();
         this.bar.stopLoading();
         return;
      default:
      }
   }
}
