/*
 * Turns the HTTP reply to the bar's /init request into a handler message: 21 carrying a parsed
 * GameInfo on success, or 22 on failure.
 */
package com.prisatra.sdk.gamesdk.webview;

import android.os.Message;
import android.text.TextUtils;

import com.prisatra.sdk.gamesdk.GameLog;
import com.prisatra.sdk.gamesdk.http.HttpCallback;
import com.prisatra.sdk.gamesdk.http.HttpResponse;
import com.prisatra.sdk.gamesdk.MessageFactory;
import com.prisatra.sdk.gamesdk.model.GameInfo;

import org.json.JSONObject;

class InitResponseListener implements HttpCallback<HttpResponse> {
   final JzGameWebViewBar bar;

   InitResponseListener(JzGameWebViewBar bar) {
      this.bar = bar;
   }

   @Override
   public void onResponse(HttpResponse response) {
      // A non-200 status, an empty body and a parse exception all end in 22, and each path sends
      // exactly one of the two messages.
      if (response.statusCode == 200) {
         String body = response.body;
         GameLog.log(body);
         if (TextUtils.isEmpty(body)) {
            this.bar.handler.sendEmptyMessage(22);
            return;
         }

         try {
            JSONObject json = new JSONObject(body);
            Message message = MessageFactory.obtain(21, GameInfo.parse(this.bar.context, json));
            this.bar.handler.sendMessage(message);
         } catch (Exception e) {
            this.bar.handler.sendEmptyMessage(22);
         }
      } else {
         GameLog.log(response.body + " " + response.statusCode);
         this.bar.handler.sendEmptyMessage(22);
      }

   }
}
