/*
 * Runs the SDK's reactions to the network callbacks on the given looper. Init results (21, 39)
 * store the GameInfo and answer the init callback, 40 opens GameActivity, and 22 and 23 report
 * verification failure and success. The GameInfo stored by 21 or 39 is what 40 and 23 later read,
 * so both do nothing before a successful init. No case handles 24, so that message has no effect.
 */
package com.prisatra.sdk.gamesdk;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.prisatra.sdk.gamesdk.model.GameInfo;

class SdkMessageHandler extends Handler {
    final PrisatraGameSdk sdk;

    SdkMessageHandler(PrisatraGameSdk sdk, Looper looper) {
        super(looper);
        this.sdk = sdk;
    }

    @Override
    public void handleMessage(Message msg) {
        Intent i;
        switch (msg.what) {
            case 21:
            case 39: {
                GameInfo gameInfo = (GameInfo) msg.obj;
                // The init callback below is called for any code, with the code passed through and
                // the text always "INIT SUCCESS"; only code 0 stores the info.
                if (gameInfo.code == 0) {
                    this.sdk.gameInfo = gameInfo;
                    if (msg.what == 39) {
                        this.sdk.applyGameInfo(gameInfo);
                    } else {
                        PrisatraGameSdk.notifyInitSuccess(this.sdk, gameInfo);
                    }
                    GameLog.log(gameInfo.toString());
                }
                JzMessage message = new JzMessage(gameInfo.code, "INIT SUCCESS");
                this.sdk.initCallback.jzInitGameSdkCallback(message);
                break;
            }
            case 40:
                if (this.sdk.gameInfo != null) {
                    AdPreferences.setToken(this.sdk.context, this.sdk.gameInfo.token);
                    try {
                        i = new Intent();
                        // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a context
                        // that is not an Activity. A failure to start is swallowed by the empty
                        // catch.
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // URL and title come from the stored sdk.gameInfo, not from msg.obj.
                        i.putExtra("url", this.sdk.gameInfo.gameUrl);
                        i.putExtra("webHeadTitle", this.sdk.gameInfo.webHeadTitle);
                        i.setClass(this.sdk.context, GameActivity.class);
                        this.sdk.context.startActivity(i);
                    } catch (Exception ex) {

                    }
                }
                break;
            case 22:
                JzMessage message = new JzMessage(99, "VERIFY ERROR");
                this.sdk.initCallback.jzInitGameSdkCallback(message);
                break;
            case 23:
                if (this.sdk.gameInfo != null) {
                    AdPreferences.setToken(this.sdk.context, this.sdk.gameInfo.token);
                    JzMessage m = new JzMessage(0, "VERIFY OK");
                    this.sdk.initCallback.jzInitGameSdkCallback(m);
                }
                break;
        }

    }
}
