/*
 * Routes numbered messages for GameActivity on the looper it is given, reading and writing the
 * activity's fields and views directly rather than keeping state of its own. Game info from case
 * 21 is stored on the activity, then case 40 turns it into the decoded URL that cases 40 and 43
 * load into the WebView. Ad requests (25, 42) map a platform and ad type either to a load code (27
 * banner, 28 splash, 33 interaction) or to a pick code (29, 31) carrying orientation 1 or 2. The
 * pick cases choose a cached ad and post 30 or 32 to show it, report its status and start loading
 * a replacement. Case 40 needs case 21 to have run first, and case 43 reloads whatever gameUrl
 * case 40 left.
 */
package com.prisatra.sdk.gamesdk;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.prisatra.sdk.gamesdk.model.AdRequestInfo;
import com.prisatra.sdk.gamesdk.model.GameInfo;
import com.prisatra.sdk.gamesdk.page.MyGameActivity;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import java.net.URLDecoder;
import java.util.HashMap;

import org.json.JSONObject;

class ActivityHandler extends Handler {

    /**
     * Every case works through this reference, so the handler's behaviour depends on which
     * activity fields are already set.
     */
    final GameActivity activity;

    /**
     * handleMessage runs on this looper's thread, and the cases touch views and the WebView, which
     * Android allows only on the thread that created them.
     */
    ActivityHandler(GameActivity gameActivity, Looper looper) {
        super(looper);
        this.activity = gameActivity;
    }

    @Override
    public void handleMessage(Message message) {
        // Each case ends in return or break, so no case runs into the next; only 37/38 and 34/35
        // share a body.
        switch (message.what) {
            case 21: // game info result
                // Both views are hidden whatever the result; a non-zero code leaves
                // activity.gameInfo as it was, so a later case 40 sees the earlier info or
                // nothing.
                GameInfo gameInfo = (GameInfo) message.obj;
                if (activity.errorView != null) {
                    activity.errorView.setVisibility(View.GONE);
                }
                if (activity.loadingLayout != null) {
                    activity.loadingLayout.setVisibility(View.GONE);
                }
                if (gameInfo.code == 0) {
                    activity.gameInfo = gameInfo;
                    activity.handleGameInfo(gameInfo);
                    GameLog.log(activity.gameInfo.toString());
                }

                return;
            case 22: // network error
                if (activity.errorView != null) {
                    activity.errorView.setVisibility(View.VISIBLE);
                }
                if (activity.loadingLayout != null) {
                    activity.loadingLayout.setVisibility(View.GONE);
                }
                return;
            case 40: // load the decoded game url
                // If case 21 never stored successful info, nothing is loaded and the error view
                // keeps its current visibility.
                if (activity.gameInfo != null) {
                    // The token saved here is what case 26 reads back with AdPreferences.getToken
                    // when reporting an exit.
                    AdPreferences.setToken(activity.context, activity.gameInfo.token);
                    activity.gameUrl = activity.gameInfo.gameUrl;
                    try {
                        // Decoding turns escapes such as "%3A" into ":" and "+" into a space; if
                        // it throws, the assignment is skipped and gameUrl keeps the raw value.
                        activity.gameUrl = URLDecoder.decode(activity.gameUrl, "utf-8");
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // Runs whether or not decoding succeeded; TextUtils.isEmpty treats null
                        // and "" alike, so either one shows the error view instead of loading.
                        if (TextUtils.isEmpty(activity.gameUrl)) {
                            activity.errorView.setVisibility(View.VISIBLE);
                        } else {
                            activity.webView.loadUrl(activity.gameUrl);
                            activity.errorView.setVisibility(View.GONE);
                        }
                    }
                }
                return;
            case 25: // ad request, throttled
                // When the throttle check returns false the request is dropped, not queued for
                // later.
                if (!SdkUtils.passesOneAndHalfSecondThrottle()) {
                    return;
                }
                AdRequestInfo adRequestInfo = (AdRequestInfo) message.obj;
                // Only platform 1 is served here. Case 42 also handles platform 2.
                if (adRequestInfo.platform != 1) {
                    return;
                }
                // Types 3/4 pick a reward video and 5/6 a full-screen video with orientation 1/2;
                // 1, 7 and 2 load banner, interaction and splash ads; any other type is ignored.
                // Example: adType 4 posts 29 with 2, and case 29 then prefers rewardVideoAd.
                if (adRequestInfo.adType == 3) {
                    // Case 29 reads this second argument back from message.obj as an int, which is
                    // how the orientation travels.
                    sendMessage(MessageFactory.obtain(29, 1));
                } else if (adRequestInfo.adType == 4) {
                    sendMessage(MessageFactory.obtain(29, 2));
                } else if (adRequestInfo.adType == 5) {
                    sendMessage(MessageFactory.obtain(31, 1));
                } else if (adRequestInfo.adType == 6) {
                    sendMessage(MessageFactory.obtain(31, 2));
                } else if (adRequestInfo.adType == 1) {
                    sendEmptyMessage(27);
                } else if (adRequestInfo.adType == 7) {
                    sendEmptyMessage(33);
                } else if (adRequestInfo.adType == 2) {
                    sendEmptyMessage(28);
                }
                return;
            case 26: // exit game
                AdRequestInfo exitRequest = (AdRequestInfo) message.obj;
                activity.exitRequestInfo = exitRequest;
                // The exit report uses the token saved by case 40 and the request's own game and
                // account ids.
                HashMap<String, String> params = new HashMap<>();
                params.put("token", AdPreferences.getToken(activity.context));
                params.put("time", SdkUtils.currentTimestamp());
                params.put("clientId", AdPreferences.getClientId(activity.context));
                params.put("gameId", String.valueOf(exitRequest.gameId));
                params.put("gameAccountId", exitRequest.gameAccountId);
                SdkUtils.postIgnoreResponse(activity.context, "/exitgame", params);
                // Posted straight away, without waiting for the exit report, so the reload happens
                // whatever the server answers.
                sendEmptyMessage(43);
                return;
            case 43: // load the game url into the web view
                // webViewLoaded is set before the load starts and reloadPending is cleared after
                // it is issued.
                activity.webViewLoaded = true;
                activity.webView.loadUrl(activity.gameUrl);
                activity.reloadPending = false;
                return;
            case 41: // flush pending ad statuses
                // Load statuses go to the page's jsLoadAdCallback one call each; play statuses go
                // to reportAdStatus with 1 and 3. Both lists are cleared afterwards, so a second
                // 41 resends nothing, and a status whose JSON fails to build is dropped with the
                // rest.
                if (activity.pendingLoadStatuses.size() != 0) {
                    for (String status : activity.pendingLoadStatuses) {
                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("status", status);
                            // evaluateJavascript runs asynchronously; the script's result is
                            // delivered to JsLoadAdCallback later.
                            activity.webView.evaluateJavascript("javascript:jsLoadAdCallback(" + jsonObject.toString() + ")", new JsLoadAdCallback(this));
                        } catch (Exception e) {
                            // ignore
                        }
                    }
                    activity.pendingLoadStatuses.clear();
                }
                if (activity.pendingPlayStatuses.size() != 0) {
                    for (String status : activity.pendingPlayStatuses) {
                        activity.reportAdStatus(status, 1, 3);
                    }
                    activity.pendingPlayStatuses.clear();
                }
                return;
            case 42: // ad request from the game icon
                AdRequestInfo loadAdRequest = (AdRequestInfo) message.obj;
                // Same type mapping as case 25 but with no throttle, so repeated icon requests are
                // all served.
                if (loadAdRequest.platform == 1) {//play
                    if (loadAdRequest.adType == 3) {
                        Log.i("GameSdkLog", "MSG_TT_REWARD_AD_29");
                        sendMessage(MessageFactory.obtain(29, 1));
                    } else if (loadAdRequest.adType == 4) {
                        Log.i("GameSdkLog", "MSG_TT_REWARD_AD_292");
                        sendMessage(MessageFactory.obtain(29, 2));
                    } else if (loadAdRequest.adType == 5) {
                        Log.i("GameSdkLog", "MSG_TT_FULLVIDEO_AD_31");
                        sendMessage(MessageFactory.obtain(31, 1));
                    } else if (loadAdRequest.adType == 6) {
                        Log.i("GameSdkLog", "MSG_TT_FULLVIDEO_AD_312");
                        sendMessage(MessageFactory.obtain(31, 2));
                    } else if (loadAdRequest.adType == 1) {
                        sendEmptyMessage(27);
                    } else if (loadAdRequest.adType == 7) {
                        sendEmptyMessage(33);
                    } else if (loadAdRequest.adType == 2) {
                        sendEmptyMessage(28);
                    }
                } else if (loadAdRequest.platform == 2) {
                    // Platform 2 posts 34 or 35, which are consumed below with no effect.
                    if (loadAdRequest.adType == 7) {
                        sendEmptyMessage(35);
                    } else if (loadAdRequest.adType == 1) {
                        sendEmptyMessage(34);
                    }
                }
                return;
            case 37:
            case 38:
                return;
            case 68: // game center loaded
                try {
                    activity.reportEvent("/gamecenterloaded");
                    // Any exception, such as a null view, ends the case silently and skips the
                    // remaining view changes after it.
                    activity.loadingAnimation.stop();
                    activity.webView.setVisibility(View.VISIBLE);
                    activity.errorView.setVisibility(View.GONE);
                    activity.loadingLayout.setVisibility(View.GONE);
                    activity.loadingLayout.removeView(activity.loadingView);
                    return;
                } catch (Exception e) {
                    return;
                }
            case 108: // open a web page
                try {
                    String pageJson = (String) message.obj;
                    // The message must carry a JSON string with "title" and "url"; getString
                    // throws when either is missing, and then no page opens.
                    JSONObject pageObject = new JSONObject(pageJson);
                    String title = pageObject.getString("title");
                    String pageUrl = pageObject.getString("url");
                    Intent pageIntent = new Intent();
                    // Needed because the context passed to setClass may not be an activity
                    // context, in which case starting an activity requires a new task.
                    pageIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    pageIntent.putExtra("url", pageUrl);
                    pageIntent.putExtra("webHeadTitle", title);
                    pageIntent.setClass(activity.context, MyGameActivity.class);
                    activity.startActivity(pageIntent);
                } catch (Exception e) {
                    // ignore
                }
                return;
            case 28: // load splash ad
                if (activity.splashAdSlot != null) {
                    // SplashLoader is an inner class, so it is created bound to this activity
                    // instance.
                    activity.adNative.loadSplashAd(activity.splashAdSlot, activity.new SplashLoader());
                }
                return;
            case 48: // open the game center
                // The game center receives the activity's center URL, icon and game id as extras.
                Intent gameCenterIntent = new Intent(activity, GameCenterActivity.class);
                gameCenterIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                gameCenterIntent.putExtra("game_url", activity.centerGameUrl);
                gameCenterIntent.putExtra("gameIcon", activity.gameIcon);
                gameCenterIntent.putExtra("gameId", activity.gameId);
                activity.startActivity(gameCenterIntent);
                return;
            case 29: // pick a cached reward video ad
                // 播放广告时，如果本地已有广告缓存就直接播放
                Log.i("GameSdkLog", "MSG_TT_REWARD_AD_29");
                // Unboxing needs obj to be an Integer. Orientation 1 prefers secondRewardVideoAd,
                // 2 prefers rewardVideoAd, each falling back to the other. Example: orientation 1
                // with only rewardVideoAd cached plays rewardVideoAd; with neither cached, or any
                // other orientation, nothing is posted.
                int rewardOrientation = (int) message.obj;
                TTRewardVideoAd ttRewardVideoAd = null;
                if (rewardOrientation == 1) {
                    if (activity.secondRewardVideoAd != null) {
                        ttRewardVideoAd = activity.secondRewardVideoAd;
                    } else if (activity.rewardVideoAd != null) {
                        ttRewardVideoAd = activity.rewardVideoAd;
                    }
                } else if (rewardOrientation == 2) {
                    if (activity.rewardVideoAd != null) {
                        ttRewardVideoAd = activity.rewardVideoAd;
                    } else if (activity.secondRewardVideoAd != null) {
                        ttRewardVideoAd = activity.secondRewardVideoAd;
                    }
                }
                if (ttRewardVideoAd != null) {
                    Message playMsg = MessageFactory.obtain(30, ttRewardVideoAd);
                    sendMessage(playMsg);
                }
                break;
            case 30: // play reward video ad
                Log.i("GameSdkLog", "MSG_TT_REWARD_AD_PLAY_30");
                TTRewardVideoAd ttRewardVideoAdPlay = (TTRewardVideoAd) message.obj;
                if (ttRewardVideoAdPlay != null) {
                    // After showing, a new reward ad load starts with listener argument 2, so a
                    // replacement is on its way.
                    ttRewardVideoAdPlay.showRewardVideoAd(activity);
                    // 播放过后，应该立即加载一个
                    activity.adNative.loadRewardVideoAd(activity.rewardAdSlot, activity.new RewardVideoAdListener(2));
                    // The same status string, built by SdkUtils.concatInts from 1, 3 and 0, goes
                    // both to the server through reportAdStatus and to the page through
                    // jsOpenAdCallback.
                    String statusCodes = SdkUtils.concatInts(1, 3, 0);
                    activity.reportAdStatus(statusCodes, 1, 3);
                    Log.i("GameSdkLog", "sendAdPlayStatus------>");

                    try {
                        JSONObject returnObject = new JSONObject();
                        returnObject.put("status", statusCodes);
                        activity.webView.evaluateJavascript("javascript:jsOpenAdCallback(" + returnObject.toString() + ")", new JsIgnoreCallback(this));
                    } catch (Exception e) {
                        //ignore
                    }
                } else {
                    try {
                        JSONObject returnObject = new JSONObject();
                        // With no ad, the page receives the fixed status "131", and nothing is
                        // reported to the server.
                        returnObject.put("status", "131");
                        activity.webView.evaluateJavascript("javascript:jsOpenAdCallback(" + returnObject.toString() + ")", new JsVoidCallback(this));
                    } catch (Exception e) {
                        //ignore
                    }
                }
                break;
            case 31: // pick a cached full-screen video ad
                Log.i("GameSdkLog", "MSG_TT_FULLVIDEO_AD_31");
                // Same choice as case 29: orientation 1 prefers secondFullScreenVideoAd, 2 prefers
                // fullScreenVideoAd, each falling back to the other.
                int fullScreenOrientation = (int) message.obj;
                TTFullScreenVideoAd ttFullScreenVideoAd = null;
                if (fullScreenOrientation == 1) {
                    if (activity.secondFullScreenVideoAd != null) {
                        ttFullScreenVideoAd = activity.secondFullScreenVideoAd;
                    } else if (activity.fullScreenVideoAd != null) {
                        ttFullScreenVideoAd = activity.fullScreenVideoAd;
                    }
                } else if (fullScreenOrientation == 2) {
                    if (activity.fullScreenVideoAd != null) {
                        ttFullScreenVideoAd = activity.fullScreenVideoAd;
                    } else if (activity.secondFullScreenVideoAd != null) {
                        ttFullScreenVideoAd = activity.secondFullScreenVideoAd;
                    }
                }
                if (ttFullScreenVideoAd != null) {
                    Message playMsg = MessageFactory.obtain(32, ttFullScreenVideoAd);
                    sendMessage(playMsg);
                }
                break;
            case 32: // play full-screen video ad
                Log.i("GameSdkLog", "MSG_TT_FULLVIDEO_PLAY_AD_32");
                TTFullScreenVideoAd ttFullScreenVideoAdPlay = (TTFullScreenVideoAd) message.obj;
                Log.i("GameSdkLog", ttFullScreenVideoAdPlay + "---->");
                if (ttFullScreenVideoAdPlay != null) {
                    Log.i("GameSdkLog", "MSG_TT_FULLVIDEO_PLAY_AD_321");
                    ttFullScreenVideoAdPlay.showFullScreenVideoAd(activity);
                    // 播放过后，立即加载一个
                    activity.adNative.loadFullScreenVideoAd(activity.fullScreenAdSlot, activity.new FullScreenVideoAdListener(1));
                    String statusCodes = SdkUtils.concatInts(1, 5, 0);
                    activity.reportAdStatus(statusCodes, 1, 5);
                }
                break;

            case 33: // load interaction ad
                // With no slot configured, the request does nothing and no listener is called.
                if (activity.interactionAdSlot != null) {
                    activity.adNative.loadInteractionExpressAd(activity.interactionAdSlot, activity.new InteractionAdListener());
                }
                break;
            case 27: // load banner ad
                // Same rule as the interaction case: a null bannerAdSlot means no load is
                // attempted.
                if (activity.bannerAdSlot != null) {
                    activity.adNative.loadBannerExpressAd(activity.bannerAdSlot, activity.new BannerAdListener());
                }
                break;
            // These are the platform-2 codes from case 42. They are deliberately no-ops.
            case 34:
            case 35:
                break;
            default:
                break;
        }
    }
}
