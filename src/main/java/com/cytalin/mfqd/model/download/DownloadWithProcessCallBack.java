/*
 * Receives download progress as whole percentages, followed by completion or an error text.
 */
package com.cytalin.mfqd.model.download;

/**
 * 文件下载回调(在下载线程回调)
 */
public interface DownloadWithProcessCallBack {
    /**
     * @param progress 0-100
     */
    void onProgress(int progress);

    void onCompleted();

    void onError(String error);
}
