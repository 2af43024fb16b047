/*
 * Forwards every click on the view it is attached to to GameActivity.handleButtonClick, keeping no
 * state of its own.
 */
package com.prisatra.sdk.gamesdk;

import android.view.View;

class ButtonClickListener implements View.OnClickListener {

    final GameActivity activity;

    ButtonClickListener(GameActivity gameActivity) {
        this.activity = gameActivity;
    }

    @Override
    public void onClick(View view) {
        activity.handleButtonClick();
    }
}
