/*
 * Copies a string to the system clipboard as plain text through the application context, then
 * shows a success toast.
 */
package com.cytalin.mfqd.common.commonutil;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.cytalin.mfqd.MyApplication;
import com.cytalin.mfqd.R;

/**
 * 剪切板操作
 */
public class ClipBoardUtil {


    public static void setTextToClipBoard(String text) {
        ClipboardManager clipboard = (ClipboardManager) MyApplication.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        //创建一个ClipData，把需要复制的内容保存起来
        ClipData clip = ClipData.newPlainText("Label", text);
        //把clip对象放在剪贴板中
        clipboard.setPrimaryClip(clip);
        // The toast shows unconditionally once setPrimaryClip has returned.
        ToastUtils.show(R.string.copy_succ);
    }
}
