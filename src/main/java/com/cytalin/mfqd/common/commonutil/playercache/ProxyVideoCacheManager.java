/*
 * Finds the video cache folder inside the app's cache directory, creating it when needed, and can
 * delete the files in it.
 */
package com.cytalin.mfqd.common.commonutil.playercache;

import android.content.Context;

import java.io.File;

/**
 * 视频缓存目录管理
 */
public class ProxyVideoCacheManager {

    /**
     * Folder in the app's cache that holds preloaded videos.
     */
    public static File getCacheDir(Context context) {
        File dir = new File(context.getCacheDir(), "video-cache");
        // mkdirs returns false when the folder already exists; the result is not needed.
        dir.mkdirs();
        return dir;
    }

    public static void clearAllCache(Context context) {
        File[] files = getCacheDir(context).listFiles();
        // listFiles returns null when the folder cannot be listed.
        if (files == null) return;
        for (File file : files) {
            file.delete();
        }
    }
}
