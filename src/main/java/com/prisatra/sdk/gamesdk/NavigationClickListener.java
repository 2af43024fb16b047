/*
 * Ends the game screen by calling the activity's finishGame on each click of the view it is set
 * on.
 */
package com.prisatra.sdk.gamesdk;

import android.view.View;

class NavigationClickListener implements View.OnClickListener {
    final GameActivity activity;

    NavigationClickListener(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finishGame();
    }
}
