/*
 * Small replacement of DKPlayer's BaseVideoController (com.dueeeke.videoplayer, not served): the
 * view laid over the picture that hands the player's state, progress and show/hide to its control
 * components.
 */
package com.dueeeke.videoplayer.controller;

import android.content.Context;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.player.VideoView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Unlike DKPlayer's controller, this one has no lock state, so it never sends onLockStateChanged
 * to any component.
 */
public abstract class BaseVideoController extends FrameLayout {
    /**
     * Components and whether each is private: a private one lives in the page or row that holds
     * the player, not in this view, and serves only the current video.
     */
    private final LinkedHashMap<IControlComponent, Boolean> mComponents = new LinkedHashMap<>();
    protected ControlWrapper mControlWrapper;
    private int mPlayState = VideoView.STATE_IDLE;
    private boolean mShowing;

    private final Runnable mProgressRunnable = new Runnable() {
        @Override
        public void run() {
            int duration = (int) mControlWrapper.getDuration();
            int position = (int) mControlWrapper.getCurrentPosition();
            for (IControlComponent component : components()) {
                component.setProgress(duration, position);
            }
            postDelayed(this, 1000 - position % 1000);
        }
    };

    private final Runnable mFadeOut = () -> setShowing(false);

    public BaseVideoController(Context context) {
        super(context);
    }

    public void addControlComponent(IControlComponent component) {
        addControlComponent(component, false);
    }

    public void addControlComponent(IControlComponent component, boolean isPrivate) {
        if (mComponents.containsKey(component)) return;
        mComponents.put(component, isPrivate);
        if (!isPrivate) {
            addView(component.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (mControlWrapper != null) {
            attachComponent(component);
        }
    }

    /**
     * Drops the components of the video that was released.
     */
    public void removeAllPrivateComponents() {
        Iterator<Map.Entry<IControlComponent, Boolean>> it = mComponents.entrySet().iterator();
        while (it.hasNext()) {
            if (it.next().getValue()) it.remove();
        }
    }

    /**
     * Called by VideoView.setVideoController.
     */
    public void setMediaPlayer(VideoView player) {
        mControlWrapper = new ControlWrapper(player, this);
        for (IControlComponent component : components()) {
            attachComponent(component);
        }
    }

    private void attachComponent(IControlComponent component) {
        component.attach(mControlWrapper);
        component.onPlayStateChanged(mPlayState);
    }

    private ArrayList<IControlComponent> components() {
        return new ArrayList<>(mComponents.keySet());
    }

    /**
     * Called by VideoView on every play state change.
     */
    public void setPlayState(int playState) {
        mPlayState = playState;
        switch (playState) {
            case VideoView.STATE_IDLE:
            case VideoView.STATE_ERROR:
            case VideoView.STATE_PLAYBACK_COMPLETED:
                stopProgress();
                setShowing(false);
                break;
            case VideoView.STATE_PAUSED:
                setShowing(true);
                stopFadeOut();
                break;
            case VideoView.STATE_PLAYING:
                if (mShowing) startFadeOut();
                break;
        }
        for (IControlComponent component : components()) {
            component.onPlayStateChanged(playState);
        }
    }

    /**
     * Called by VideoView when it enters or leaves fullscreen.
     */
    public void setPlayerState(int playerState) {
        for (IControlComponent component : components()) {
            component.onPlayerStateChanged(playerState);
        }
    }

    public boolean isShowing() {
        return mShowing;
    }

    public void setShowing(boolean showing) {
        if (mShowing == showing) return;
        mShowing = showing;
        stopFadeOut();
        for (IControlComponent component : components()) {
            Animation anim = new AlphaAnimation(showing ? 0f : 1f, showing ? 1f : 0f);
            anim.setDuration(300);
            component.onVisibilityChanged(showing, anim);
        }
        if (showing && mPlayState == VideoView.STATE_PLAYING) startFadeOut();
    }

    public void startProgress() {
        removeCallbacks(mProgressRunnable);
        post(mProgressRunnable);
    }

    public void stopProgress() {
        removeCallbacks(mProgressRunnable);
    }

    /**
     * Hides the controls 3 s from now.
     */
    public void startFadeOut() {
        removeCallbacks(mFadeOut);
        postDelayed(mFadeOut, 3000);
    }

    public void stopFadeOut() {
        removeCallbacks(mFadeOut);
    }
}
