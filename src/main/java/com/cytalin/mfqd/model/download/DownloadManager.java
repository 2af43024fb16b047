/*
 * Singleton that runs downloads on RxJava's io scheduler. downloadFile streams a response body to
 * disk and reports whole-percent progress only when the value changes. It then stores the file
 * length in SPUtil with the URL as key and signals completion. downloadBitMap decodes the body
 * straight into a Bitmap. Any error, including one thrown while writing, reaches onError as its
 * toString text.
 */
package com.cytalin.mfqd.model.download;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.cytalin.mfqd.common.Constants;
import com.cytalin.mfqd.common.commonutil.SPUtil;
import com.cytalin.mfqd.model.network.netcore.NetManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;

/**
 * 下载管理: apk 下载到 Constants.APP_ROOT_PATH/downlaod/, 完成后以 url 为 key 记录文件大小(SP, long)
 */
public class DownloadManager {

    private static DownloadManager instance;

    public static synchronized DownloadManager getInstance() {
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    public void downloadFile(String url, String fileName, DownloadWithProcessCallBack callBack) {
        NetManager.getInstance().executeDownload(url)
                .subscribeOn(Schedulers.io())
                .subscribe(body -> {
                    File file = new File(Constants.APP_ROOT_PATH + "/downlaod/" + fileName);
                    writeFile(body, file, callBack);
                    // This runs only after writeFile returns. If writing throws, this line and
                    // onCompleted are skipped and the error callback receives the exception.
                    SPUtil.put(url, file.length());
                    callBack.onCompleted();
                }, e -> callBack.onError(e.toString()));
    }

    private void writeFile(ResponseBody body, File file, DownloadWithProcessCallBack callBack) throws Exception {
        // The folder is created on the first download; mkdirs does nothing when it already exists.
        file.getParentFile().mkdirs();
        // OkHttp reports -1 when the length is unknown, and then progress stays 0.
        long total = body.contentLength();
        long current = 0;
        int lastProgress = -1;
        byte[] buffer = new byte[8192];
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                current += len;
                // current*100 is computed as a long, so large files do not overflow. For example,
                // 1,000,000 of 2,000,000 bytes gives 50.
                int progress = total > 0 ? (int) (current * 100 / total) : 0;
                // Reporting only on change caps the calls: a 10 MB file takes about 1,280 reads of
                // 8,192 bytes but produces at most 101 progress calls.
                if (progress != lastProgress) {
                    lastProgress = progress;
                    callBack.onProgress(progress);
                }
            }
        }
    }

    public void downloadBitMap(String url, DownloadBitmapCallBack callBack) {
        NetManager.getInstance().downloadImg(url)
                .subscribeOn(Schedulers.io())
                .subscribe(body -> {
                    Bitmap bitmap = BitmapFactory.decodeStream(body.byteStream());
                    // decodeStream returns null for data it cannot decode, and that case is
                    // reported as an error.
                    if (bitmap == null) {
                        callBack.onError("图片解析失败");
                    } else {
                        callBack.onCompleted(bitmap);
                    }
                }, e -> callBack.onError(e.toString()));
    }
}
