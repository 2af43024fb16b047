/*
 * Holds process-wide state for the app. onCreate stores the single instance that getContext and
 * the utility classes here depend on, and registers the WeChat API object that getWXAPI later
 * hands out. Static fields carry the main activity and whether the game SDK has reported success.
 * Instance fields keep the activity list, the share-channel config fetched from the server and a
 * lazily built tone player. getShareConf sends a request through a presenter and decodes its
 * encrypted data with the key that stringFromJNI reads, so the shared config stays null until that
 * request succeeds.
 */
package com.cytalin.mfqd;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;

import com.google.gson.reflect.TypeToken;
import com.cytalin.mfqd.common.Constants;
import com.cytalin.mfqd.common.commonutil.JsonUtil;
import com.cytalin.mfqd.common.commonutil.adsdk.JZSDK;
import com.cytalin.mfqd.model.bean.entity.ShareConfData;
import com.cytalin.mfqd.model.network.response.OnlyStringResponseVo;
import com.cytalin.mfqd.presenter.IBasePresenter;
import com.cytalin.mfqd.view.main.activity.MainActivity;
import com.prisatra.sdk.gamesdk.PrisatraGameSdk;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

public class MyApplication extends Application {

    private static MyApplication instance;
    private static IWXAPI api;

    public static MainActivity mActivity;
    /**
     * 游戏SDK初始化成功(code 0)后为true
     */
    public static boolean isJZSDKInit = false;

    private final List<Activity> activityList = new ArrayList<>();
    private ArrayList<ShareConfData> shareConfData;
    private ToneGenerator toneGenerator;

    @Override
    public void onCreate() {
        super.onCreate();
        // This is set before anything else so that getContext, and every utility built on it,
        // works from here on; calling getContext before onCreate throws a NullPointerException.
        instance = this;
        regToWx();
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    //注册到微信
    private void regToWx() {
        // The last argument asks the API to check the app signature; registerApp then makes this
        // app id known to WeChat.
        api = WXAPIFactory.createWXAPI(this, Constants.WX_APP_ID, true);
        api.registerApp(Constants.WX_APP_ID);
    }

    public static IWXAPI getWXAPI() {
        return api;
    }

    /**
     * 请求加密用的16字节key(与服务端共享, 由设置 mfqd.request.key 提供)
     */
    public static byte[] stringFromJNI() {
        // Returns the property bytes in the platform default charset; AtoString turns them back
        // into the key string that JsonUtil.responseData2Bean passes to CryptUtil.
        return System.getProperty("mfqd.request.key", "").getBytes();
    }

    public static String AtoString(byte[] bytes) {
        return new String(bytes);
    }

    /**
     * 初始化游戏SDK
     */
    public void initSDK() {
        // Each callback overwrites the flag, so a non-zero code arriving after a success resets it
        // to false.
        PrisatraGameSdk.getInstance().init(this, JZSDK.getInstance().getGameInfo(),
                jzMessage -> isJZSDKInit = jzMessage.getCode() == 0);
    }

    public void addActivity(Activity activity) {
        // The list only changes through these two calls; finishActivity removes the entry without
        // finishing the activity itself.
        activityList.add(activity);
    }

    public void finishActivity(Activity activity) {
        activityList.remove(activity);
    }

    /**
     * 获取分享渠道配置
     */
    public void getShareConf() {
        IBasePresenter presenter = new IBasePresenter(this);
        // If the raw response does not parse as an OnlyStringResponseVo, shareConfData keeps its
        // old value; if decrypting or parsing the data fails, it becomes null.
        presenter.requestData("share/conf", presenter.getNetWorkManager().shareConf(), response -> {
            OnlyStringResponseVo responseVo = JsonUtil.response2Bean(response, OnlyStringResponseVo.class);
            if (responseVo != null) {
                shareConfData = JsonUtil.responseData2Bean(responseVo.getData(), new TypeToken<ArrayList<ShareConfData>>() {
                }.getType());
            }
        });
    }

    /**
     * May be null before getShareConf completes or after a failed decode.
     */
    public ArrayList<ShareConfData> getShareConfData() {
        return shareConfData;
    }

    /**
     * 进账提示音
     */
    public void playInMoney() {
        // Built on first use and reused afterwards; 100 is the top of the 0-100 volume range, and
        // each call plays a 300 ms acknowledgement tone.
        if (toneGenerator == null) {
            toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, 100);
        }
        toneGenerator.startTone(ToneGenerator.TONE_PROP_ACK, 300);
    }
}
