/*
 * Click listener that finishes the activity it holds, whatever view was clicked.
 */
package com.prisatra.sdk.gamesdk;

import android.view.View;

class HuDongCloseListener implements View.OnClickListener {
    final HuDongActivity activity;

    HuDongCloseListener(HuDongActivity huDongActivity) {
        this.activity = huDongActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
