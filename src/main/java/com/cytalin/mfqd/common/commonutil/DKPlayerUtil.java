package com.cytalin.mfqd.common.commonutil;

import android.view.ViewGroup;
import android.view.ViewParent;

import com.dueeeke.videoplayer.player.VideoView;

/**
 * 播放器工具
 */
public class DKPlayerUtil {

    /**
     * Takes the shared player out of whatever container holds it, so it can be added to another.
     */
    public static void removeViewFormParent(VideoView videoView) {
        if (videoView == null) return;
        ViewParent parent = videoView.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(videoView);
        }
    }
}
