/*
 * Receives either the decoded image or an error text from DownloadManager.downloadBitMap.
 */
package com.cytalin.mfqd.model.download;

import android.graphics.Bitmap;

/**
 * 图片下载回调(在下载线程回调)
 */
public interface DownloadBitmapCallBack {
    void onCompleted(Bitmap bitmap);

    void onError(String error);
}
