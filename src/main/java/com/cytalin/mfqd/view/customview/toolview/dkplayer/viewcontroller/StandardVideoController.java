package com.cytalin.mfqd.view.customview.toolview.dkplayer.viewcontroller;

import android.content.Context;
import android.view.OrientationEventListener;

import com.dueeeke.videoplayer.controller.BaseVideoController;

/**
 * 长视频播放控制器: holds the error, complete, control-bar and gesture components, and can follow
 * the phone's turning into and out of fullscreen.
 */
public class StandardVideoController extends BaseVideoController {
    private final OrientationEventListener mOrientationListener;
    private boolean mEnableOrientation;
    /**
     * Last way the phone was seen held. Only a change acts, so a fullscreen chosen with the button
     * stays while the phone is held upright.
     */
    private boolean mLandscape;

    public StandardVideoController(Context context) {
        super(context);
        mOrientationListener = new OrientationEventListener(context) {
            @Override
            public void onOrientationChanged(int orientation) {
                if (orientation == ORIENTATION_UNKNOWN || mControlWrapper == null) return;
                boolean landscape;
                if ((orientation > 60 && orientation < 120) || (orientation > 240 && orientation < 300)) {
                    landscape = true;
                } else if (orientation < 30 || orientation > 330) {
                    landscape = false;
                } else {
                    return;
                }
                if (landscape == mLandscape) return;
                mLandscape = landscape;
                if (!landscape) {
                    mControlWrapper.stopFullScreen();
                } else if (mControlWrapper.isPlaying()) {
                    mControlWrapper.startFullScreen();
                }
            }
        };
    }

    /**
     * 根据是否为竖屏自动进入/退出全屏
     */
    public void setEnableOrientation(boolean enableOrientation) {
        mEnableOrientation = enableOrientation;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mEnableOrientation) mOrientationListener.enable();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mOrientationListener.disable();
    }
}
