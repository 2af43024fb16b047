/*
 * Small replacement of DKPlayer's VideoViewManager (com.dueeeke.videoplayer, not served): keeps
 * players under a tag so another screen can take over the same VideoView.
 */
package com.dueeeke.videoplayer.player;

import java.util.HashMap;

public class VideoViewManager {
    private static VideoViewManager sInstance;
    private final HashMap<String, VideoView> mVideoViews = new HashMap<>();

    public static VideoViewManager instance() {
        if (sInstance == null) {
            sInstance = new VideoViewManager();
        }
        return sInstance;
    }

    public void add(VideoView videoView, String tag) {
        mVideoViews.put(tag, videoView);
    }

    public VideoView get(String tag) {
        return mVideoViews.get(tag);
    }
}
