package com.prisatra.sdk.gamesdk;

import android.view.MotionEvent;
import android.view.View;

class GameCenterTouchListener implements View.OnTouchListener {

    final GameCenterActivity activity;

    GameCenterTouchListener(GameCenterActivity gameCenterActivity) {
        this.activity = gameCenterActivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // 0 is ACTION_DOWN, which shows the pressed image. 1 is ACTION_UP, which refreshes and
        // restores the background. Returning true for every event keeps the whole gesture in this
        // view.
        switch (motionEvent.getAction()) {
            case 0:
                activity.refreshButton.setBackgroundResource(R.mipmap.button_refresh);
                return true;
            case 1:
                activity.refresh();
                activity.refreshButton.setBackgroundResource(R.mipmap.button_bg);
                return true;
            default:
                return true;
        }
    }
}
