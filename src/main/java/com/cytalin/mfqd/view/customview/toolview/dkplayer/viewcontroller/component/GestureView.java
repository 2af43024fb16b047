/*
 * Turns touches on its parent controller into player actions. A GestureDetector sorts each
 * gesture, and onScroll fixes the slide kind at the first move, then tracks a seek target or sets
 * the volume against values captured at that moment. onTouch sends every event to the detector
 * first, then commits a pending seek when the finger lifts and clears the slide. The slide fields
 * are shared between the detector callbacks and onTouch. attach must run before any touch, since
 * every callback uses mControlWrapper.
 */
package com.cytalin.mfqd.view.customview.toolview.dkplayer.viewcontroller.component;

import android.content.Context;
import android.media.AudioManager;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cytalin.mfqd.R;
import com.dueeeke.videoplayer.controller.ControlWrapper;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.util.PlayerUtils;

/**
 * 手势控件: a tap shows or hides the controls, a double tap plays or pauses, a sideways slide
 * seeks and an upright slide sets the volume, with the value shown in the middle meanwhile.
 */
public class GestureView extends FrameLayout implements IControlComponent, View.OnTouchListener {
    private static final int SLIDE_NONE = 0;
    private static final int SLIDE_SEEK = 1;
    private static final int SLIDE_VOLUME = 2;

    private ControlWrapper mControlWrapper;
    private TextView mTip;
    private GestureDetector mGestureDetector;
    private AudioManager mAudioManager;
    /**
     * One of the SLIDE_ values; it stays fixed for the rest of a gesture once the first scroll
     * chooses it.
     */
    private int mSlide;
    /**
     * Deltas are measured from the down event, not from the last move, so the start values
     * captured at the first scroll are the base for every later step.
     */
    private long mStartPosition;
    /**
     * Only applied on ACTION_UP; until then the tip just shows it.
     */
    private long mSeekPosition;
    private int mStartVolume;

    public GestureView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.dkplayer_gesture_view, this, true);
        mTip = findViewById(R.id.tv_gesture_tip);
        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true makes onTouch report the down as handled, so the controller keeps
                // getting the moves and the lift of this gesture.
                mSlide = SLIDE_NONE;
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Fires only once no second tap follows in time, so a double tap does not also
                // toggle the controls.
                mControlWrapper.toggleShowState();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                mControlWrapper.togglePlay();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                float deltaX = e2.getX() - e1.getX();
                // Reversed so that moving up gives a positive value and raises the volume.
                float deltaY = e1.getY() - e2.getY();
                if (mSlide == SLIDE_NONE) {
                    // The larger axis wins and a tie goes to seeking, e.g. deltaX 30 and deltaY 30
                    // gives SLIDE_SEEK.
                    mSlide = Math.abs(deltaX) >= Math.abs(deltaY) ? SLIDE_SEEK : SLIDE_VOLUME;
                    mStartPosition = mControlWrapper.getCurrentPosition();
                    mStartVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                    mTip.setVisibility(VISIBLE);
                }
                if (mSlide == SLIDE_SEEK) {
                    // The whole width stands for the whole video.
                    long duration = mControlWrapper.getDuration();
                    // E.g. duration 600000, width 1000, start 100000 and deltaX 500 adds 300000
                    // for 400000; the result is clamped to 0..duration.
                    mSeekPosition = Math.max(0, Math.min(duration, mStartPosition + (long) (deltaX / getWidth() * duration)));
                    mTip.setText(PlayerUtils.stringForTime((int) mSeekPosition) + " / " + PlayerUtils.stringForTime((int) duration));
                } else {
                    int max = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                    // E.g. max 15, height 1500, deltaY 300 rounds to +3, so a start of 7 gives 10.
                    // Flag 0 shows no system volume panel.
                    int volume = Math.max(0, Math.min(max, mStartVolume + Math.round(deltaY / getHeight() * max)));
                    mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
                    // Integer division: 10 of 15 shows 66%.
                    mTip.setText("音量 " + volume * 100 / max + "%");
                }
                return true;
            }
        });
    }

    /**
     * Touches that no control below takes go to the controller this view lies in. They are read
     * there, so the buttons of the other components still get theirs.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ((View) getParent()).setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean handled = mGestureDetector.onTouchEvent(event);
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // A cancelled gesture drops the seek target; only a lift moves playback.
            if (mSlide == SLIDE_SEEK && action == MotionEvent.ACTION_UP) mControlWrapper.seekTo(mSeekPosition);
            mSlide = SLIDE_NONE;
            mTip.setVisibility(GONE);
        }
        return handled;
    }

    @Override
    public void attach(ControlWrapper controlWrapper) {
        mControlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPlayStateChanged(int playState) {
    }
}
