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
        // ACTION_DOWN shows the pressed image. ACTION_UP refreshes and restores the background.
        // Returning true for every event keeps the whole gesture in this view.
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                activity.refreshButton.setBackgroundResource(R.mipmap.button_refresh);
                return true;
            case MotionEvent.ACTION_UP:
                activity.refresh();
                activity.refreshButton.setBackgroundResource(R.mipmap.button_bg);
                return true;
            default:
                return true;
        }
    }
}
