/*
 * Small replacement of DKPlayer's IControlComponent (com.dueeeke.videoplayer, not served): a view
 * that a BaseVideoController drives with the player's state, visibility and progress.
 */
package com.dueeeke.videoplayer.controller;

import android.view.View;
import android.view.animation.Animation;

public interface IControlComponent {

    void attach(ControlWrapper controlWrapper);

    View getView();

    /** The components that need these override them; the rest ignore them. */
    default void onVisibilityChanged(boolean isVisible, Animation anim) {
    }

    void onPlayStateChanged(int playState);

    default void onPlayerStateChanged(int playerState) {
    }

    default void setProgress(int duration, int position) {
    }

    default void onLockStateChanged(boolean isLocked) {
    }
}
