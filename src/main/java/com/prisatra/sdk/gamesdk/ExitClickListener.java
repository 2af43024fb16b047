/*
 * Click listener that ends the game by calling exitGame on its activity, whatever view was
 * clicked.
 */
package com.prisatra.sdk.gamesdk;

import android.view.View;

class ExitClickListener implements View.OnClickListener {
    final GameCenterActivity activity;

    ExitClickListener(GameCenterActivity gameCenterActivity) {
        this.activity = gameCenterActivity;
    }

    @Override
    public void onClick(View view) {
        activity.exitGame();
    }
}
