/*
 * Stand-in for the HT ad SDK's HTInit (com.cytalin.htsdk, not served; ad service): initialisation
 * always succeeds, onInit(0, ...) is posted on the main thread.
 */
package com.cytalin.htsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.cytalin.ex.listener.InitListener;

public class HTInit {

    public static void Init(Activity activity, String appId, InitListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onInit(0, "init success"));
    }
}
