/*
 * Builds a WeChat web-page message from a title, a description and a link, optionally adds a
 * thumbnail loaded with Glide, and sends it through the app's shared WeChat API object. shareURL
 * here uses the friend-chat scene, and the Moments helper calls share with the timeline scene. The
 * request goes out either at once or from Glide's callback, and it is sent whether the image loads
 * or fails.
 */
package com.cytalin.mfqd.common.commonutil.share;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.cytalin.mfqd.MyApplication;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

/**
 * 分享到微信好友
 */
public class WechatFriendShareUtil {

    public static void shareURL(String title, String desc, String url, String imageUrl) {
        share(title, desc, url, imageUrl, SendMessageToWX.Req.WXSceneSession);
    }

    /**
     * Sends a web page to WeChat in the given scene (friend chat or Moments). An image URL is
     * loaded first as the thumbnail; without one the page goes without a picture. WeChat's answer
     * comes back through WXEntryActivity.
     */
    static void share(String title, String desc, String url, String imageUrl, int scene) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = desc;
        if (TextUtils.isEmpty(imageUrl)) {
            send(msg, scene);
            return;
        }
        // Glide fits the image into 150 by 150 pixel bounds. Using the application context ties
        // the load to the app's lifetime rather than to a screen.
        Glide.with(MyApplication.getInstance()).asBitmap().load(imageUrl).into(new CustomTarget<Bitmap>(150, 150) {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                msg.setThumbImage(resource);
                send(msg, scene);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // When the image fails to load, the page is still shared, but without a thumbnail.
                send(msg, scene);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    private static void send(WXMediaMessage msg, int scene) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction string identifies this request in WeChat's reply, and the timestamp
        // makes it differ from one share to the next.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        MyApplication.getWXAPI().sendReq(req);
    }
}
