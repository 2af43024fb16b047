/*
 * Keeps one download task per video URL and runs the tasks one at a time on a single daemon
 * thread. Each finished video is written to the cache folder under the MD5 of its URL.
 * addPreloadTask skips empty URLs, URLs already tracked and videos already on disk. The pager
 * calls pausePreload while scrolling and resumePreload when it stops; both choose tasks by page
 * position relative to the current page and leave them in the map, so a cancelled task can be
 * started again. getPlayUrl returns the file only after a download has finished, because partial
 * data is kept in a separate .tmp file.
 */
package com.cytalin.mfqd.common.commonutil.playercache;

import android.content.Context;
import android.text.TextUtils;

import com.cytalin.mfqd.common.commonutil.crypt.MD5;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * 短视频预加载: videos of the pages around the current one are downloaded one at a time into the
 * video cache, and a video that is fully there plays from the file.
 */
public class PreloadManager {
    /**
     * Created on the first getInstance call and reused after that.
     */
    private static PreloadManager sPreloadManager;
    private final File mCacheDir;
    /**
     * There is only one worker thread, so submitted downloads queue up and run one after another
     * in submit order.
     */
    private final ExecutorService mExecutorService = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "video-preload");
        thread.setDaemon(true);
        return thread;
    });
    /**
     * Tasks by URL. A task stays here after it is paused so it can be resumed.
     */
    private final LinkedHashMap<String, PreloadTask> mPreloadTasks = new LinkedHashMap<>();

    private PreloadManager(Context context) {
        mCacheDir = ProxyVideoCacheManager.getCacheDir(context);
    }

    public static PreloadManager getInstance(Context context) {
        if (sPreloadManager == null) {
            sPreloadManager = new PreloadManager(context.getApplicationContext());
        }
        return sPreloadManager;
    }

    public void addPreloadTask(String rawUrl, int position) {
        // A URL that is already in the map, even as a paused task, is not added again, and neither
        // is a video whose cache file already exists.
        if (TextUtils.isEmpty(rawUrl) || mPreloadTasks.containsKey(rawUrl) || getCacheFile(rawUrl).exists()) return;
        PreloadTask task = new PreloadTask(rawUrl, position);
        mPreloadTasks.put(rawUrl, task);
        task.execute();
    }

    public void removePreloadTask(String rawUrl) {
        PreloadTask task = mPreloadTasks.remove(rawUrl);
        if (task != null) task.cancel();
    }

    public void removeAllPreloadTask() {
        for (PreloadTask task : mPreloadTasks.values()) {
            task.cancel();
        }
        // Clearing the map after cancelling lets a later addPreloadTask for the same URLs create
        // fresh tasks.
        mPreloadTasks.clear();
    }

    /**
     * While the pager scrolls, downloads behind the scroll direction stop, so the page being
     * reached gets the bandwidth.
     */
    public void pausePreload(int position, boolean isReverseScroll) {
        for (PreloadTask task : new ArrayList<>(mPreloadTasks.values())) {
            // For example, at position 5 while scrolling forward, tasks for pages 0 to 4 are
            // cancelled; when scrolling in reverse, tasks for pages 6 and up are cancelled.
            if (isReverseScroll ? task.mPosition > position : task.mPosition < position) {
                task.cancel();
            }
        }
    }

    /**
     * Once the pager rests, downloads ahead of the scroll direction go on.
     */
    public void resumePreload(int position, boolean isReverseScroll) {
        for (PreloadTask task : new ArrayList<>(mPreloadTasks.values())) {
            // For example, at position 5 going forward, tasks for pages 6 and up are restarted. A
            // task at exactly the current position is neither paused nor resumed.
            if (isReverseScroll ? task.mPosition < position : task.mPosition > position) {
                task.execute();
            }
        }
    }

    /**
     * The cached file when the whole video is there, otherwise the URL itself.
     */
    public String getPlayUrl(String rawUrl) {
        if (TextUtils.isEmpty(rawUrl)) return rawUrl;
        File file = getCacheFile(rawUrl);
        // Only the final file name is checked, so a download that is still in its .tmp file still
        // plays from the URL.
        return file.exists() ? file.getAbsolutePath() : rawUrl;
    }

    private File getCacheFile(String rawUrl) {
        // The name is the MD5 of the whole URL, so the same URL always maps to the same file, and
        // URLs that differ only in their query map to different files.
        return new File(mCacheDir, MD5.getMD5(rawUrl));
    }

    private class PreloadTask implements Runnable {
        final String mRawUrl;
        final int mPosition;
        /**
         * Handle of the latest submission; it is null before the first execute.
         */
        private Future<?> mFuture;
        /**
         * Volatile because it is written on the caller's thread and read in the worker's read
         * loop.
         */
        private volatile boolean mCancelled;

        PreloadTask(String rawUrl, int position) {
            mRawUrl = rawUrl;
            mPosition = position;
        }

        void execute() {
            // A task that is still queued or running is not submitted a second time.
            if (mFuture != null && !mFuture.isDone()) return;
            // Resetting the flag lets a restarted task write and rename its file.
            mCancelled = false;
            mFuture = mExecutorService.submit(this);
        }

        void cancel() {
            mCancelled = true;
            // cancel(true) interrupts the worker if it is running. The read loop also checks the
            // flag, because a blocking stream read may not end on an interrupt.
            if (mFuture != null) mFuture.cancel(true);
        }

        @Override
        public void run() {
            File file = getCacheFile(mRawUrl);
            // Checked again here, since the file may have been completed while this task waited in
            // the queue.
            if (file.exists()) return;
            File tmp = new File(file.getPath() + ".tmp");
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(mRawUrl).openConnection();
                // FileOutputStream truncates the .tmp file, so a restarted task downloads from the
                // beginning rather than continuing.
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(tmp)) {
                    byte[] buffer = new byte[8192];
                    int len;
                    while (!mCancelled && (len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                }
                // The file is renamed only when the stream reached its end without cancellation,
                // so the final name never holds partial data.
                if (!mCancelled) tmp.renameTo(file);
            } catch (Exception ignored) {
            } finally {
                if (connection != null) connection.disconnect();
                // After a successful rename the .tmp file no longer exists, so this only removes
                // partial data left by a cancelled or failed download.
                tmp.delete();
            }
        }
    }
}
