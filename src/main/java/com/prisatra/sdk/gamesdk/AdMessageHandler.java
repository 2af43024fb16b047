/*
 * Runs the game center's ad and page work on one looper. Each message code selects a case that
 * reads and updates shared fields on GameCenterActivity, so each case expects the activity and its
 * views to be set up first. Open-ad requests (25 and 42, and 2000 once it has informed the page)
 * route an AdRequestInfo by platform and adType to a load message. That load message builds an
 * AdSlot and asks adNative to load the ad with one of the activity's holder classes. Reward and
 * full-screen loads then queue a show message that displays whatever ad the activity holds and
 * reports it. Other codes start the ad SDK, show the error view, load the game URL, end the
 * loading screen and flush queued page callbacks, or post an exit request.
 */
package com.prisatra.sdk.gamesdk;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.prisatra.sdk.gamesdk.model.AdRequestInfo;
import com.bytedance.sdk.openadsdk.AdSlot;

import java.net.URLDecoder;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

class AdMessageHandler extends Handler {

    /**
     * Views, ad slots, loaded ads and queued callbacks are all read and written through this
     * activity, on the looper given to the constructor.
     */
    final GameCenterActivity activity;


    AdMessageHandler(GameCenterActivity gameCenterActivity, Looper looper) {
        super(looper);
        activity = gameCenterActivity;
    }

    @Override
    public void handleMessage(Message message) {
        HashMap<String, String> params;
        switch (message.what) {
            case 1000:
                // message.obj is cast without a check, so senders of this code must post a Bitmap.
                Bitmap bm = (Bitmap) message.obj;
                activity.adImageView.setImageBitmap(bm);
                return;
            case 10:
                try {
                    // Any exception from initAdSdk is caught and ignored, so a bad adConfig cannot
                    // throw out of the handler.
                    activity.initAdSdk(activity.adConfig);
                    return;
                } catch (Exception ignored) {
                    return;
                }
            case 22:
                // Each view is null-checked on its own, so the error view can be shown even when
                // no loading view exists.
                if (activity.errorView != null) {
                    activity.errorView.setVisibility(View.VISIBLE);
                }
                if (activity.loadingView != null) {
                    activity.loadingView.setVisibility(View.GONE);
                    return;
                }
                return;
            case 2000:
                if (activity.webView != null) {
                    JSONObject hdAd = null;
                    try {
                        // hdAdJson is parsed again for each message and given an empty version
                        // before going to jsOpenHdAd; on a JSONException hdAd stays null and only
                        // the page call is skipped.
                        hdAd = new JSONObject(activity.hdAdJson);
                        hdAd.put("version", "");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (hdAd != null) {
                        activity.webView.loadUrl("javascript:jsOpenHdAd(" + hdAd.toString() + ")");
                    }
                }
                // continues with opening the ad carried by the message
            case 25:
                // Requests that arrive while the throttle check fails are dropped; message 42 does
                // the same routing without this check.
                if (!SdkUtils.passesOneAndHalfSecondThrottle()) {
                    return;
                }

                AdRequestInfo advertisementEntity = (AdRequestInfo) message.obj;
                if (advertisementEntity == null) {
                    return;
                }
                Log.i("wyumer", "MSG_OPEN_AD_25---->");
                // Platform 1 maps adType to a load message, e.g. adType 3 sends 29 with 1, which
                // builds the vertical reward slot, and adType 6 sends 31 with 2, which builds the
                // horizontal full-screen slot.
                if (advertisementEntity.platform == 1) {
                    if (advertisementEntity.adType == 3) {
                        sendMessage(MessageFactory.obtain(29, 1));
                        return;
                    } else if (advertisementEntity.adType == 4) {
                        sendMessage(MessageFactory.obtain(29, 2));
                        return;
                    } else if (advertisementEntity.adType == 5) {
                        sendMessage(MessageFactory.obtain(31, 1));
                        return;
                    } else if (advertisementEntity.adType == 6) {
                        sendMessage(MessageFactory.obtain(31, 2));
                        return;
                    } else if (advertisementEntity.adType == 1) {
                        sendEmptyMessage(27);
                        return;
                    } else if (advertisementEntity.adType == 7) {
                        sendEmptyMessage(33);
                        return;
                    } else if (advertisementEntity.adType == 2) {
                        sendEmptyMessage(28);
                        return;
                    }
                } else if (advertisementEntity.platform == 2) {
                    // Platform 2 handles only adType 7 and 1, passed on as 35 and 34.
                    if (advertisementEntity.adType == 7) {
                        sendEmptyMessage(35);
                        return;
                    } else if (advertisementEntity.adType == 1) {
                        sendEmptyMessage(34);
                        return;
                    }
                }
                // Any combination left unmatched, such as platform 2 with adType 3 or an unknown
                // platform, ends the game.
                activity.exitGame();
                return;
            case 26: {
                AdRequestInfo exitRequest = (AdRequestInfo) message.obj;
                // The exit request is kept on the activity before the server is told; the response
                // to the post is not read.
                activity.exitAdRequest = exitRequest;
                params = new HashMap<>();
                params.put("token", AdPreferences.getToken(activity.context));
                params.put("time", SdkUtils.currentTimestamp());
                params.put("clientId", AdPreferences.getClientId(activity.context));
                params.put("gameId", String.valueOf(activity.gameId));
                params.put("gameAccountId", SdkUtils.getAndroidId(activity.context));
                SdkUtils.postIgnoreResponse(activity.context, "/exitgame", params);
                return;
            }
            // Codes 34, 35, 37 and 38 are consumed with no action, so platform 2 requests routed
            // to 34 and 35 stop here.
            case 34:

                return;
            case 35:

                return;
            case 37:

                return;
            case 38:

                return;
            case 40:
                // Without gameInfo nothing happens; otherwise its token is saved before the game
                // URL is used.
                if (activity.gameInfo != null) {
                    AdPreferences.setToken(activity.context, activity.gameInfo.token);
                    activity.gameUrl = activity.gameInfo.gameUrl;
                    try {
                        // If decoding throws, gameUrl keeps the undecoded value and the finally
                        // block still loads it or shows the error view.
                        activity.gameUrl = URLDecoder.decode(activity.gameUrl, "utf-8");
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (TextUtils.isEmpty(activity.gameUrl)) {
                            activity.errorView.setVisibility(View.VISIBLE);
                        } else {
                            activity.webView.loadUrl(activity.gameUrl);
                            activity.errorView.setVisibility(View.GONE);
                        }
                    }
                }


                return;
            case 41:

                // Progress is forced to 100 and the timer stopped only when both the loading view
                // and the timer exist.
                if (activity.loadingView != null && activity.progressTimer != null) {
                    activity.progressBar.setProgress(100);
                    activity.loadingView.setVisibility(View.GONE);
                    activity.progressTimer.cancel();
                }

                // Exactly one of the two views ends up visible, chosen by usePrimaryView.
                if (activity.usePrimaryView) {
                    activity.primaryView.setVisibility(View.VISIBLE);
                    activity.secondaryView.setVisibility(View.GONE);
                } else {
                    activity.primaryView.setVisibility(View.GONE);
                    activity.secondaryView.setVisibility(View.VISIBLE);
                }

                // Load statuses queued before loading finished go to the page now, one
                // jsLoadAdCallback call each; a failure for one status skips only that one.
                if (activity.pendingLoadStatuses.size() != 0) {
                    for (String status : activity.pendingLoadStatuses) {
                        try {
                            JSONObject object = new JSONObject();
                            object.put("status", status);
                            object.put("version", "");
                            activity.webView.evaluateJavascript("javascript:jsLoadAdCallback(" + object.toString() + ")", new JsLoadAdCallback(this));
                        } catch (Exception e) {

                        }
                    }
                    // Cleared after the loop rather than inside it, so each status is sent once
                    // and the list is not changed while it is iterated.
                    activity.pendingLoadStatuses.clear();
                }

                if (activity.pendingReports.size() != 0) {
                    for (String status : activity.pendingReports) {
                        // Each deferred report is sent with the arguments 1 and 3, then the list
                        // is emptied.
                        activity.reportAdEvent(status, 1, 3);
                    }
                    activity.pendingReports.clear();
                }
                return;
            case 42: {
                // Same routing as 25, but with no throttle, no null check and no exit fallback;
                // unmatched combinations are ignored.
                AdRequestInfo requestInfo = (AdRequestInfo) message.obj;
                Log.i("wyumer", requestInfo.toString() + "....");
                if (requestInfo.platform == 1) {
                    if (requestInfo.adType == 3) {
                        Log.i("wyumer", "3....");
                        sendMessage(MessageFactory.obtain(29, 1));
                    } else if (requestInfo.adType == 4) {
                        Log.i("wyumer", "4....");
                        sendMessage(MessageFactory.obtain(29, 2));
                    } else if (requestInfo.adType == 5) {
                        sendMessage(MessageFactory.obtain(31, 1));
                    } else if (requestInfo.adType == 6) {
                        sendMessage(MessageFactory.obtain(31, 2));
                    } else if (requestInfo.adType == 1) {
                        sendEmptyMessage(27);
                    } else if (requestInfo.adType == 7) {
                        sendEmptyMessage(33);
                    } else if (requestInfo.adType == 2) {
                        sendEmptyMessage(28);
                    }
                } else if (requestInfo.platform == 2) {
                    if (requestInfo.adType == 7) {
                        sendEmptyMessage(35);
                    } else if (requestInfo.adType == 1) {
                        sendEmptyMessage(34);
                    }
                }
                return;
            }
            case 28:
                // Each load needs its slot; a null slot skips the load with no error, and results
                // go to a new holder instance of the activity.
                if (activity.splashAdSlot != null) {
                    activity.adNative.loadSplashAd(activity.splashAdSlot, activity.new SplashHolder());
                }
                break;
            case 27:
                if (activity.bannerAdSlot != null) {
                    activity.adNative.loadBannerExpressAd(activity.bannerAdSlot, activity.new BannerAdHolder());
                }
                break;
            case 33:
                if (activity.interactionAdSlot != null) {
                    activity.adNative.loadInteractionExpressAd(activity.interactionAdSlot, activity.new InteractionAdHolder());
                }
                break;
            case 31:
                // message.obj must be an Integer: 1 uses the vertical code id with orientation 1,
                // 2 the horizontal one with orientation 2, and any other value loads nothing.
                int screenMode = (int) message.obj;
                AdSlot fullScreenSlot;
                if (screenMode == 1) {
                    fullScreenSlot = new AdSlot.Builder().setCodeId(activity.verticalFullScreenCodeId)
                            .setSupportDeepLink(true)
                            .setImageAcceptedSize(1080, 1920)
                            .setOrientation(1)
                            .build();
                    activity.adNative.loadFullScreenVideoAd(fullScreenSlot, activity.new FullScreenAdHolder(1));
                } else if (screenMode == 2) {
                    fullScreenSlot = new AdSlot.Builder().setCodeId(activity.horizontalFullScreenCodeId)
                            .setSupportDeepLink(true)
                            .setImageAcceptedSize(1080, 1920)
                            .setOrientation(2)
                            .build();
                    activity.adNative.loadFullScreenVideoAd(fullScreenSlot, activity.new FullScreenAdHolder(2));
                }

                // The show message is queued right after the load call, whether or not a load was
                // started; case 32 shows whatever full-screen ad the activity holds when it runs.
                sendMessage(MessageFactory.obtain(32, null));
                break;
            case 32:
                // With no ad held this message does nothing; otherwise the ad is shown and
                // reported.
                if (activity.fullScreenVideoAd != null) {
                    activity.fullScreenVideoAd.showFullScreenVideoAd(activity);
                    String type = SdkUtils.concatInts(1, 5, 0);
                    activity.reportAdEvent(type, 1, 5);
                }
                break;
            case 29:
                Log.i("wyumer", "MSG_TT_REWARD_AD_29---->");


                AdSlot rewardSlot;
                // message.obj must be an Integer; 1 and 2 pick the vertical or horizontal reward
                // code id and orientation, and other values load nothing.
                int rewardMode = (int) message.obj;
                if (rewardMode == 1) {
                    Log.i("wyumer", "TTAdConstant.VERTICAL");
                    rewardSlot = new AdSlot.Builder().setCodeId(activity.verticalRewardCodeId)
                            .setSupportDeepLink(true)
                            .setAdCount(2)
                            .setImageAcceptedSize(1080, 1920)
                            .setRewardName("") //奖励的名称
                            .setRewardAmount(3)  //奖励的数量
                            .setUserID("")//用户id,必传参数
                            .setOrientation(1)
                            .setMediaExtra("media_extra")
                            .build();
                    activity.adNative.loadRewardVideoAd(rewardSlot, activity.new RewardAdHolder(1));
                } else if (rewardMode == 2) {
                    Log.i("wyumer", "TTAdConstant.HORIZONTAL");
                    rewardSlot = new AdSlot.Builder().setCodeId(activity.horizontalRewardCodeId)
                            .setSupportDeepLink(true)
                            .setAdCount(2)
                            .setImageAcceptedSize(1080, 1920)
                            .setRewardName("") //奖励的名称
                            .setRewardAmount(3)  //奖励的数量
                            .setUserID("")//用户id,必传参数
                            .setOrientation(2)
                            .setMediaExtra("media_extra")
                            .build();
                    activity.adNative.loadRewardVideoAd(rewardSlot, activity.new RewardAdHolder(2));
                }

                // The message carries the ad held now, but case 30 reads activity.rewardVideoAd
                // again when it runs and does not use message.obj.
                sendMessage(MessageFactory.obtain(30, activity.rewardVideoAd));
                break;
            case 30:
                if (activity.rewardVideoAd != null) {
                    activity.rewardVideoAd.showRewardVideoAd(activity);

                    // Clearing the field right after show means a repeat message 30 takes the else
                    // branch until a new ad is stored.
                    activity.rewardVideoAd = null;

                    Log.i("wyumer", "......ttRewardVideoAd.showRewardVideoAd");

                    // The same status string from concatInts is used for the report and for the
                    // page callback.
                    String type = SdkUtils.concatInts(1, 3, 0);

                    activity.reportAdEvent(type, 1, 3);

                    try {
                        JSONObject object = new JSONObject();
                        object.put("status", type);
                        object.put("version", "");
                        activity.webView.loadUrl("javascript:jsOpenAdCallback(" + object.toString() + ")");
                    } catch (Exception e) {
                        GameLog.log(e.getMessage() + "");
                    }
                } else {
                    try {
                        JSONObject object = new JSONObject();
                        // With no ad held the page is still answered through jsOpenAdCallback,
                        // with status 131.
                        object.put("status", "131");
                        object.put("version", "");
                        activity.webView.loadUrl("javascript:jsOpenAdCallback(" + object.toString() + ")");
                    } catch (Exception e) {
                        GameLog.log(e.getMessage() + "");
                    }
                }
                break;
        }
    }


}
