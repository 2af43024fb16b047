/*
 * Receives callbacks from the WeChat SDK, turns their results into app events and closes itself
 * after each one. onCreate and onNewIntent both pass the intent to the shared WX API. If that API
 * does not take the intent, the activity finishes at once. Otherwise the SDK calls onReq or
 * onResp, and each of those finishes it too.
 */
package com.cytalin.mfqd.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.cytalin.mfqd.MyApplication;
import com.cytalin.mfqd.common.commonutil.EventUtil;
import com.cytalin.mfqd.model.bean.CommonEvent;
import com.cytalin.mfqd.model.bean.wechat.WeiXin;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * 微信回调页：授权结果以 WeiXin{type 1, code} 事件发出（失败或取消时 code 为空），
 * 分享成功发出 "share_to_wechat_success"，随后关闭。
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent() in step with the newest delivery before it is handled.
        setIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        // A false result means no onReq or onResp call will follow, so the activity closes itself
        // instead of staying open and empty.
        if (!MyApplication.getWXAPI().handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Requests coming from WeChat to the app are not acted on; the activity just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            // The cast to SendAuth.Resp happens only on the ERR_OK branch, and every other errCode
            // takes the "" branch, so listeners should test for an empty string, not null.
            String code = baseResp.errCode == BaseResp.ErrCode.ERR_OK ? ((SendAuth.Resp) baseResp).code : "";
            CommonEvent<WeiXin> event = new CommonEvent<>();
            event.setData(new WeiXin(1, code));
            EventUtil.sendEvent(event);
        } else if (baseResp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX
                && baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            EventUtil.sendEvent("share_to_wechat_success");
        }
        finish();
    }
}
