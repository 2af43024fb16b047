/*
 * Opens the system package installer for a downloaded apk by passing it as a content URI.
 */
package com.cytalin.mfqd.common.commonutil;

import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.cytalin.mfqd.MyApplication;

import java.io.File;

public class InstallAppUtil {

    /**
     * 调起系统安装界面
     */
    public static void installApp(File apkFile, String apkName, int id) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The authority must match the FileProvider declared in the manifest, and the file must
        // sit under a path that provider exposes; otherwise getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(MyApplication.getContext(), "com.cytalin.mfqd.fileprovider", apkFile);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK is required when starting from the application context, and the read grant lets
        // the installer open the URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        MyApplication.getContext().startActivity(intent);
    }
}
