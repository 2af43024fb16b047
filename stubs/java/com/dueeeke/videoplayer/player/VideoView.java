/*
 * Small replacement of DKPlayer's VideoView (com.dueeeke.videoplayer, not served): a FrameLayout
 * that plays one URL with android.media.MediaPlayer on a SurfaceView, reports its play state
 * (-1 error, 0 idle, 1 preparing, 2 prepared, 3 playing, 4 paused, 5 completed) to its controller
 * and listeners, and can move its picture into the activity's window for fullscreen.
 * P only keeps the callers' `new VideoView<>(...)`: the player is always MediaPlayer.
 */
package com.dueeeke.videoplayer.player;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.controller.BaseVideoController;

import java.util.ArrayList;
import java.util.List;

/**
 * DKPlayer chooses its player through a configurable factory and draws on a TextureView by
 * default; this stub has neither.
 */
public class VideoView<P> extends FrameLayout implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnVideoSizeChangedListener, SurfaceHolder.Callback {
    /**
     * DKPlayer also has buffering, buffered and start-abort states. This stub never reports them,
     * so controllers and listeners only ever see these seven.
     */
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_PLAYBACK_COMPLETED = 5;

    public static final int PLAYER_NORMAL = 0;
    public static final int PLAYER_FULL_SCREEN = 1;

    /**
     * Scale type 0 keeps the video's aspect ratio inside the view; any other fills the view.
     */
    public static final int SCREEN_SCALE_DEFAULT = 0;

    private MediaPlayer mMediaPlayer;
    private String mUrl;
    private boolean mLooping;
    private int mScreenScaleType;
    private int mVideoWidth;
    private int mVideoHeight;
    private int mPlayState = STATE_IDLE;
    private boolean mPauseWhenPrepared;
    private boolean mFullScreen;
    private int mSystemUiBeforeFull;
    private BaseVideoController mController;
    private SurfaceHolder mSurfaceHolder;
    private final FrameLayout mPlayerContainer;
    private final RenderView mRenderView;
    private final List<OnStateChangeListener> mListeners = new ArrayList<>();

    public VideoView(Context context) {
        super(context);
        mPlayerContainer = new FrameLayout(context);
        mPlayerContainer.setBackgroundColor(Color.BLACK);
        addView(mPlayerContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mRenderView = new RenderView(context);
        mRenderView.getHolder().addCallback(this);
        mPlayerContainer.addView(mRenderView, new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public void setLooping(boolean looping) {
        mLooping = looping;
        if (mMediaPlayer != null) mMediaPlayer.setLooping(looping);
    }

    public void setScreenScaleType(int screenScaleType) {
        mScreenScaleType = screenScaleType;
        mRenderView.requestLayout();
    }

    public void setVideoController(BaseVideoController controller) {
        if (mController != null) mPlayerContainer.removeView(mController);
        mController = controller;
        if (controller != null) {
            mPlayerContainer.addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            controller.setMediaPlayer(this);
        }
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        mListeners.clear();
        mListeners.add(listener);
    }

    public void addOnStateChangeListener(OnStateChangeListener listener) {
        mListeners.add(listener);
    }

    /**
     * Prepares the URL when nothing is loaded (or after an error), otherwise plays on.
     */
    public void start() {
        // Unlike DKPlayer, starting here never requests audio focus.
        mPauseWhenPrepared = false;
        if (mMediaPlayer == null || mPlayState == STATE_IDLE || mPlayState == STATE_ERROR) {
            startPrepare();
        } else if (mPlayState == STATE_PREPARED || mPlayState == STATE_PAUSED
                || mPlayState == STATE_PLAYBACK_COMPLETED) {
            mMediaPlayer.start();
            setPlayState(STATE_PLAYING);
        }
    }

    private void startPrepare() {
        releasePlayer();
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setOnPreparedListener(this);
        mMediaPlayer.setOnCompletionListener(this);
        mMediaPlayer.setOnErrorListener(this);
        mMediaPlayer.setOnVideoSizeChangedListener(this);
        mMediaPlayer.setLooping(mLooping);
        if (mSurfaceHolder != null) mMediaPlayer.setDisplay(mSurfaceHolder);
        setPlayState(STATE_PREPARING);
        try {
            mMediaPlayer.setDataSource(mUrl);
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {
            onError(mMediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    public void pause() {
        if (mPlayState == STATE_PREPARING) {
            mPauseWhenPrepared = true;
        } else if (isPlaying()) {
            mMediaPlayer.pause();
            setPlayState(STATE_PAUSED);
        }
    }

    public void resume() {
        if (mPlayState == STATE_PAUSED) {
            mMediaPlayer.start();
            setPlayState(STATE_PLAYING);
        } else if (mPlayState == STATE_PREPARING) {
            mPauseWhenPrepared = false;
        }
    }

    public void release() {
        releasePlayer();
        mPauseWhenPrepared = false;
        setPlayState(STATE_IDLE);
        if (mController != null) mController.removeAllPrivateComponents();
    }

    private void releasePlayer() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        mVideoWidth = 0;
        mVideoHeight = 0;
    }

    public boolean isPlaying() {
        return mMediaPlayer != null && mPlayState == STATE_PLAYING;
    }

    private boolean isInPlaybackState() {
        return mMediaPlayer != null && mPlayState != STATE_IDLE && mPlayState != STATE_ERROR
                && mPlayState != STATE_PREPARING;
    }

    public long getDuration() {
        return isInPlaybackState() ? mMediaPlayer.getDuration() : 0;
    }

    public long getCurrentPosition() {
        return isInPlaybackState() ? mMediaPlayer.getCurrentPosition() : 0;
    }

    public void seekTo(long pos) {
        if (isInPlaybackState()) mMediaPlayer.seekTo((int) pos);
    }

    private void setPlayState(int playState) {
        if (mPlayState == playState) return;
        mPlayState = playState;
        mPlayerContainer.setKeepScreenOn(playState == STATE_PLAYING);
        if (mController != null) mController.setPlayState(playState);
        for (OnStateChangeListener listener : new ArrayList<>(mListeners)) {
            listener.onPlayStateChanged(playState);
        }
    }

    private void setPlayerState(int playerState) {
        if (mController != null) mController.setPlayerState(playerState);
        for (OnStateChangeListener listener : new ArrayList<>(mListeners)) {
            listener.onPlayerStateChanged(playerState);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        setPlayState(STATE_PREPARED);
        if (mPauseWhenPrepared) {
            setPlayState(STATE_PAUSED);
        } else {
            mp.start();
            setPlayState(STATE_PLAYING);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        setPlayState(STATE_PLAYBACK_COMPLETED);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        setPlayState(STATE_ERROR);
        return true;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        mVideoWidth = width;
        mVideoHeight = height;
        mRenderView.requestLayout();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mSurfaceHolder = holder;
        if (mMediaPlayer != null) mMediaPlayer.setDisplay(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mSurfaceHolder = null;
        if (mMediaPlayer != null) mMediaPlayer.setDisplay(null);
    }

    public boolean isFullScreen() {
        return mFullScreen;
    }

    /**
     * Moves the picture and controls into the window of the activity now showing this view, in
     * landscape without system bars.
     */
    public void startFullScreen() {
        Activity activity = getActivity();
        if (mFullScreen || activity == null) return;
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        removeView(mPlayerContainer);
        decorView.addView(mPlayerContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mSystemUiBeforeFull = decorView.getSystemUiVisibility();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        mFullScreen = true;
        setPlayerState(PLAYER_FULL_SCREEN);
    }

    public void stopFullScreen() {
        Activity activity = getActivity();
        if (!mFullScreen || activity == null) return;
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        decorView.removeView(mPlayerContainer);
        decorView.setSystemUiVisibility(mSystemUiBeforeFull);
        addView(mPlayerContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mFullScreen = false;
        setPlayerState(PLAYER_NORMAL);
    }

    /**
     * Back leaves fullscreen first; true when it did.
     */
    public boolean onBackPressed() {
        if (mFullScreen) {
            stopFullScreen();
            return true;
        }
        return false;
    }

    /**
     * The player may have been moved to another screen than the one it was made in, so the
     * activity is looked up from the parent it sits in now.
     */
    private Activity getActivity() {
        Context context = getParent() instanceof View ? ((View) getParent()).getContext() : getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private class RenderView extends SurfaceView {
        RenderView(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);
            // DKPlayer sizes each of its other scale types (16:9, 4:3, original size, center crop)
            // in its own way; here every type other than 0 simply fills the view.
            if (mScreenScaleType == SCREEN_SCALE_DEFAULT && mVideoWidth > 0 && mVideoHeight > 0) {
                if (mVideoWidth * height > width * mVideoHeight) {
                    height = width * mVideoHeight / mVideoWidth;
                } else {
                    width = height * mVideoWidth / mVideoHeight;
                }
            }
            setMeasuredDimension(width, height);
        }
    }

    public interface OnStateChangeListener {
        void onPlayerStateChanged(int playerState);

        void onPlayStateChanged(int playState);
    }

    public static class SimpleOnStateChangeListener implements OnStateChangeListener {
        @Override
        public void onPlayerStateChanged(int playerState) {
        }

        @Override
        public void onPlayStateChanged(int playState) {
        }
    }
}
