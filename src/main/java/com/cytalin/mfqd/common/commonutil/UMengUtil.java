/*
 * Forwards custom click events, and start and end marks for a named page, to Umeng's MobclickAgent
 * without extra handling.
 */
package com.cytalin.mfqd.common.commonutil;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * 友盟统计
 */
public class UMengUtil {

    public static void onClickEvent(Context context, String eventId) {
        MobclickAgent.onEvent(context, eventId);
    }

    public static void onPageStart(String page) {
        MobclickAgent.onPageStart(page);
    }

    public static void onPageEnd(String page) {
        MobclickAgent.onPageEnd(page);
    }
}
