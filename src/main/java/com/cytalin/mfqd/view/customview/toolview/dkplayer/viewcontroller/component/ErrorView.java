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
 * 播放出错界面: shown when the video cannot be loaded or played, with a retry button that
 * prepares it again.
 */
public class ErrorView extends FrameLayout implements IControlComponent {
    private ControlWrapper mControlWrapper;

    public ErrorView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.dkplayer_error_view, this, true);
        findViewById(R.id.tv_retry).setOnClickListener(v -> mControlWrapper.start());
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
        setVisibility(playState == VideoView.STATE_ERROR ? VISIBLE : GONE);
    }
}
