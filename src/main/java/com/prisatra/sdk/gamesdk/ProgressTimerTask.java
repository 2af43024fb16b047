/*
 * Timer step that raises the activity's progress by one on each run; at 100 it cancels the timer,
 * otherwise it posts the display update to the UI thread.
 */
package com.prisatra.sdk.gamesdk;

import java.util.TimerTask;

class ProgressTimerTask extends TimerTask {
    final GameCenterActivity activity;

    ProgressTimerTask(GameCenterActivity gameCenterActivity) {
        this.activity = gameCenterActivity;
    }

    @Override
    public void run() {
        this.activity.progress++;
        if (this.activity.progress == 100) {
            this.activity.progressTimer.cancel();
        } else {
            this.activity.runOnUiThread(new ProgressUpdateTask(this));
        }
    }
}
