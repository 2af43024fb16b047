package com.prisatra.sdk.gamesdk;

import android.view.View;

/**
 * Any click on the bound view ends the game through finishGame.
 */
class NavigationClickListener implements View.OnClickListener {
    final GameActivity activity;

    NavigationClickListener(GameActivity params) {
        this.activity = params;
    }

    @Override
    public void onClick(View v) {
        this.activity.finishGame();
    }
}
