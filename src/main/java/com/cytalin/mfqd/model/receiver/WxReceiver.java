package com.cytalin.mfqd.model.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cytalin.mfqd.MyApplication;
import com.cytalin.mfqd.common.Constants;

/**
 * 有应用安装（如微信）时，把本应用重新注册到微信
 */
public class WxReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        MyApplication.getWXAPI().registerApp(Constants.WX_APP_ID);
    }
}
