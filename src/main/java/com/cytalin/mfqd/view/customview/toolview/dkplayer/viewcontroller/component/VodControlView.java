/*
 * Control bar that mirrors the player and drives it. The controller calls onVisibilityChanged to
 * show or hide it, onPlayStateChanged to swap the play or pause icon and start or stop progress
 * updates, onPlayerStateChanged for the fullscreen label, and setProgress on each update. Dragging
 * the seek bar holds those updates back and seeks on release. From construction on it also takes
 * CommonEvent posts that hide or restore the title.
 */
package com.cytalin.mfqd.view.customview.toolview.dkplayer.viewcontroller.component;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cytalin.mfqd.R;
import com.cytalin.mfqd.common.commonutil.EventUtil;
import com.cytalin.mfqd.model.bean.CommonEvent;
import com.cytalin.mfqd.model.bean.entity.TiktokBean;
import com.dueeeke.videoplayer.controller.ControlWrapper;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.util.PlayerUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 顶部标题栏和底部控制栏: title on top; play/pause, time, seek bar and fullscreen at the bottom.
 * Shown and hidden by the controller.
 */
public class VodControlView extends FrameLayout implements IControlComponent, SeekBar.OnSeekBarChangeListener {
    private ControlWrapper mControlWrapper;
    private TextView mTitle;
    private ImageView mPlayButton;
    private TextView mCurrTime;
    private SeekBar mVideoProgress;
    private TextView mTotalTime;
    private TextView mFullScreen;
    /**
     * True from the start to the end of a seek bar drag. While it is set, setProgress returns
     * early.
     */
    private boolean mIsDragging;

    public VodControlView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.dkplayer_vod_control_view, this, true);
        mTitle = findViewById(R.id.tv_vod_title);
        mPlayButton = findViewById(R.id.iv_vod_play);
        mCurrTime = findViewById(R.id.tv_vod_curr_time);
        mVideoProgress = findViewById(R.id.sb_vod_progress);
        mTotalTime = findViewById(R.id.tv_vod_total_time);
        mFullScreen = findViewById(R.id.tv_vod_fullscreen);
        mPlayButton.setOnClickListener(v -> mControlWrapper.togglePlay());
        mFullScreen.setOnClickListener(v -> mControlWrapper.toggleFullScreen());
        mVideoProgress.setOnSeekBarChangeListener(this);
        setVisibility(GONE);
        EventUtil.register(this);
    }

    public void setData(TiktokBean tiktokBean) {
        mTitle.setText(tiktokBean.getTitle());
        // Shown again here, since an earlier event may have hidden it.
        mTitle.setVisibility(VISIBLE);
    }

    /**
     * The detail screen has its own title bar, so the video's title hides there and comes back
     * when the player returns to the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(CommonEvent event) {
        // Events whose data is not a String, or is any other string, change nothing.
        if (event != null && event.getData() instanceof String) {
            switch ((String) event.getData()) {
                case "VodControlView_hide_title":
                    mTitle.setVisibility(GONE);
                    break;
                case "VideoListFragment_addVideoViewToContainer":
                    mTitle.setVisibility(VISIBLE);
                    break;
            }
        }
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
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
        // Only showing is animated; hiding goes straight to GONE.
        setVisibility(isVisible ? VISIBLE : GONE);
        if (isVisible) startAnimation(anim);
    }

    @Override
    public void onPlayStateChanged(int playState) {
        switch (playState) {
            case VideoView.STATE_IDLE:
                // Resets the bar so a reused player does not show the last video's position.
                mVideoProgress.setProgress(0);
                mPlayButton.setImageResource(android.R.drawable.ic_media_play);
                break;
            case VideoView.STATE_PLAYING:
                mPlayButton.setImageResource(android.R.drawable.ic_media_pause);
                // Starts the controller's progress updates that feed setProgress.
                mControlWrapper.startProgress();
                break;
            case VideoView.STATE_PAUSED:
            // Completion is treated like pause: play icon and no more progress updates.
            case VideoView.STATE_PLAYBACK_COMPLETED:
                mPlayButton.setImageResource(android.R.drawable.ic_media_play);
                mControlWrapper.stopProgress();
                break;
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
        // Any state other than full screen shows the enter label.
        mFullScreen.setText(playerState == VideoView.PLAYER_FULL_SCREEN ? "退出全屏" : "全屏");
    }

    @Override
    public void setProgress(int duration, int position) {
        // The player's updates wait while the thumb is being dragged.
        if (mIsDragging) return;
        // Max is set to the duration so progress and position share units, e.g. duration 200000
        // and position 50000 put the thumb a quarter along.
        mVideoProgress.setMax(duration);
        mVideoProgress.setProgress(position);
        mCurrTime.setText(PlayerUtils.stringForTime(position));
        mTotalTime.setText(PlayerUtils.stringForTime(duration));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        mIsDragging = true;
        // Updates stop so they cannot pull the thumb back during the drag, and the fade-out stops
        // so the bar stays shown.
        mControlWrapper.stopProgress();
        mControlWrapper.stopFadeOut();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user moves update the time here; setProgress sets it for player updates.
        if (fromUser) mCurrTime.setText(PlayerUtils.stringForTime(progress));
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The seek is sent before the flag clears and updates restart, after which the bar may
        // fade out again.
        mControlWrapper.seekTo(seekBar.getProgress());
        mIsDragging = false;
        mControlWrapper.startProgress();
        mControlWrapper.startFadeOut();
    }
}
