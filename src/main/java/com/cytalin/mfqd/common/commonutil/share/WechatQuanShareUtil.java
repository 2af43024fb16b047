/*
 * Shares a web page to WeChat Moments by reusing the friend-share path with the timeline scene.
 */
package com.cytalin.mfqd.common.commonutil.share;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

/**
 * 分享到微信朋友圈
 */
public class WechatQuanShareUtil {

    public static void shareURL(String title, String desc, String url, String imageUrl) {
        WechatFriendShareUtil.share(title, desc, url, imageUrl, SendMessageToWX.Req.WXSceneTimeline);
    }
}
