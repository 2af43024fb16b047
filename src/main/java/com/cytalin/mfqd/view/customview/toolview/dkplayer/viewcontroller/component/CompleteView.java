package com.cytalin.mfqd.view.customview.toolview.dkplayer.viewcontroller.component;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.cytalin.mfqd.R;
import com.dueeeke.videoplayer.controller.ControlWrapper;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.player.VideoView;

/**
 * 播放结束界面: shown when the video has played to its end, with a replay button.
 */
public class CompleteView extends FrameLayout implements IControlComponent {
    private ControlWrapper mControlWrapper;

    public CompleteView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.dkplayer_complete_view, this, true);
        findViewById(R.id.tv_replay).setOnClickListener(v -> mControlWrapper.start());
        // Taps on the cover do not reach the player below it.
        setClickable(true);
        setVisibility(GONE);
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
        setVisibility(playState == VideoView.STATE_PLAYBACK_COMPLETED ? VISIBLE : GONE);
    }
}
