/*
 * Turns navigation requests into activity launches. Almost every launch goes through the two
 * private jump overloads. These start the activity only when ClickUtils.canClick(false) allows it,
 * and one of them attaches a CommonExtraData as a Serializable extra under "jump_commondata".
 * commonJump maps a numeric code from CommonExtraData to the entry points, and two codes post
 * events instead of opening screens. Some entry points first call LoginUtil.isLogin(context, true)
 * and launch only when it returns true; others launch unconditionally.
 */
package com.cytalin.mfqd.common.customutil;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cytalin.mfqd.common.commonutil.ClickUtils;
import com.cytalin.mfqd.common.commonutil.EventUtil;
import com.cytalin.mfqd.common.commonutil.LoginUtil;
import com.cytalin.mfqd.common.commonutil.UMengUtil;
import com.cytalin.mfqd.model.bean.CommonExtraData;
import com.cytalin.mfqd.view.main.activity.AboutMeActivity;
import com.cytalin.mfqd.view.main.activity.ChangJianWenTiActivity;
import com.cytalin.mfqd.view.main.activity.ChouJiangActivity;
import com.cytalin.mfqd.view.main.activity.CommonRichTextWebActivity;
import com.cytalin.mfqd.view.main.activity.CommonWebActivity;
import com.cytalin.mfqd.view.main.activity.GuideActivity;
import com.cytalin.mfqd.view.main.activity.JZGameWebActivity;
import com.cytalin.mfqd.view.main.activity.LoginActivity;
import com.cytalin.mfqd.view.main.activity.MainActivity;
import com.cytalin.mfqd.view.main.activity.MyHaoYouActivity;
import com.cytalin.mfqd.view.main.activity.MyShouCangActivity;
import com.cytalin.mfqd.view.main.activity.PaiHangBangActivity;
import com.cytalin.mfqd.view.main.activity.PhoneLoginActivity;
import com.cytalin.mfqd.view.main.activity.SettingActivity;
import com.cytalin.mfqd.view.main.activity.ShouYiMingXiActivity;
import com.cytalin.mfqd.view.main.activity.TiXianActivity;
import com.cytalin.mfqd.view.main.activity.TiXianJiLUActivity;
import com.cytalin.mfqd.view.main.activity.TianXieYaoQingMaActivity;
import com.cytalin.mfqd.view.main.activity.TiktokDetailActivity;
import com.cytalin.mfqd.view.main.activity.VideoDetailActivity;
import com.cytalin.mfqd.view.main.activity.WanShanXinXiActivity;
import com.cytalin.mfqd.view.main.activity.WeiXinShouQuanActivity;
import com.cytalin.mfqd.view.main.activity.XiaoShuoActivity;
import com.cytalin.mfqd.view.main.activity.YaoQingActivity;
import com.cytalin.mfqd.view.main.activity.YiJianFanKuiActivity;
import com.cytalin.mfqd.view.main.activity.common.CommonFragmentActivity;
import com.cytalin.mfqd.view.main.fragment.AppEarnFragment;

public class JumpUtil {

    /**
     * 公共
     */
    public static void commonJump(Context context, CommonExtraData data) {
        // The whole dispatch is gated on login, so for a logged-out user no code, not even the web
        // page case, does anything.
        if (!LoginUtil.isLogin(context, true)) {
            return;
        }
        CommonExtraData bean;
        // Codes outside 0 to 11 match no case and do nothing.
        switch (data.getFirstInt()) {
            case 0:
                // Only firstString is copied into a fresh CommonExtraData, so the other fields of
                // the incoming data do not reach the web activity.
                bean = new CommonExtraData();
                bean.setFirstString(data.getFirstString());
                startCommonWebActivity(context, bean);
                break;
            case 1:  //1 跳转首页
                // Codes 1 and 2 only post named events; changing the visible screen is left to
                // whatever subscribes to them.
                EventUtil.sendEvent("Jump2HomeMainFragment");
                break;
            case 2:  //2 跳转抖音短视频列表
                EventUtil.sendEvent("Jump2TiktokListFragment");
                break;
            case 3: //3 跳转邀请有奖
                startYaoQingActivity(context);
                break;
            case 4:  //4 跳转提现
                startTiXianActivity(context);
                break;
            case 5:  //5 跳转填写邀请码
                startTianXieYaoQingMaActivity(context);
                break;
            case 6:  //6 跳转应用赚
                // The analytics click is recorded before the fragment host opens.
                UMengUtil.onClickEvent(context, "yyzyz_pv");
                startCommonFragmentActivity(context, "应用赚", AppEarnFragment.class);
                break;
            case 7:  //7 跳转游戏玩
                startJZWebActivity(context);
                break;
            case 8:  //8 跳转抽奖
                startChouJiangActivity(context);
                break;
            case 9:  //9 跳转绑定手机号
                startBindPhoneActivity(context);
                break;
            case 10: //10 授权微信登录
                startWeiXinShouQuanActivity(context);
                break;
            case 11: //11 信息完善
                startWanShanXinXiActivity(context);
                break;
        }
    }

    /**
     * 跳转webview
     */
    public static void startCommonWebActivity(Context context, CommonExtraData data) {
        jump(context, CommonWebActivity.class, data);
    }

    /**
     * 跳转小说详情
     */
    public static void startXiaoShuoActivity(Context context, CommonExtraData data) {
        jump(context, XiaoShuoActivity.class, data);
    }

    /**
     * 跳转富文本
     */
    public static void startCommonTextWebActivity(Context context, CommonExtraData data) {
        jump(context, CommonRichTextWebActivity.class, data);
    }

    /**
     * 跳转小视频
     */
    public static void startTiktokDetailActivity(Context context, CommonExtraData data) {
        jump(context, TiktokDetailActivity.class, data);
    }

    /**
     * 跳转登录
     */
    private static void startPhoneLoginActivity(Context context, CommonExtraData data) {
        // Called by startPhoneLoginActivity and startBindPhoneActivity below, which differ only in
        // firstInt: 2 for the former, 1 for the latter.
        jump(context, PhoneLoginActivity.class, data);
    }

    /**
     * 跳转通过手机号登录
     */
    public static void startPhoneLoginActivity(Context context) {
        CommonExtraData data = new CommonExtraData();
        data.setFirstInt(2);
        startPhoneLoginActivity(context, data);
    }

    /**
     * 跳转绑定手机号
     */
    public static void startBindPhoneActivity(Context context) {
        CommonExtraData data = new CommonExtraData();
        data.setFirstInt(1);
        startPhoneLoginActivity(context, data);
    }

    /**
     * 跳转登录
     */
    public static void startLoginActivity(Context context) {
        jump(context, LoginActivity.class);
    }

    /**
     * 跳转信息完善
     */
    public static void startWanShanXinXiActivity(Context context) {
        jump(context, WanShanXinXiActivity.class);
    }

    /**
     * 跳转常见问题
     */
    public static void startChangJianWenTiActivity(Context context) {
        jump(context, ChangJianWenTiActivity.class);
    }

    /**
     * 跳转短视频
     */
    public static void startVideoDetailActivity(Context context, CommonExtraData data) {
        jump(context, VideoDetailActivity.class, data);
    }

    /**
     * 跳转意见反馈
     */
    public static void startYiJianFanKuiActivity(Context context) {
        jump(context, YiJianFanKuiActivity.class);
    }

    /**
     * 跳转填写邀请码
     */
    public static void startTianXieYaoQingMaActivity(Context context) {
        jump(context, TianXieYaoQingMaActivity.class);
    }

    /**
     * 跳转关于我们
     */
    public static void startAboutMeActivity(Context context) {
        jump(context, AboutMeActivity.class);
    }

    /**
     * 邀请有奖
     */
    public static void startYaoQingActivity(Context context) {
        // Records a different analytics event depending on login. When logged in, the jump is
        // attempted first, so the event is logged even if the click throttle drops the launch.
        if (LoginUtil.isLogin(context, true)) {
            jump(context, YaoQingActivity.class);
            UMengUtil.onClickEvent(context, "zqy_yqhyan");
        } else {
            UMengUtil.onClickEvent(context, "zqy_yqhyan_wdl");
        }
    }

    /**
     * 跳转抽奖
     */
    public static void startChouJiangActivity(Context context) {
        jump(context, ChouJiangActivity.class);
    }

    /**
     * 跳转设置
     */
    public static void startSettingActivity(Context context) {
        if (LoginUtil.isLogin(context, true)) {
            jump(context, SettingActivity.class);
        }
    }

    /**
     * 跳转我的收藏
     */
    public static void startMyShouCangActivity(Context context) {
        if (LoginUtil.isLogin(context, true)) {
            jump(context, MyShouCangActivity.class);
        }
    }

    /**
     * 跳转提现记录
     */
    public static void startTiXianJiLUActivity(Context context) {
        // Unlike the entries around it, this one and startChouJiangActivity launch without a login
        // check.
        jump(context, TiXianJiLUActivity.class);
    }

    /**
     * 跳转排行榜
     */
    public static void startPaiHangBangActivity(Context context) {
        if (LoginUtil.isLogin(context, true)) {
            jump(context, PaiHangBangActivity.class);
        }
    }

    /**
     * 跳转我的好友
     */
    public static void startMyHaoYouActivity(Context context) {
        if (LoginUtil.isLogin(context, true)) {
            jump(context, MyHaoYouActivity.class);
        }
    }

    /**
     * 跳转引导页
     */
    public static void startGuideActivity(Context context) {
        jump(context, GuideActivity.class);
    }

    /**
     * 跳转收益明细
     */
    public static void startShouYiMingXiActivity(Context context) {
        if (LoginUtil.isLogin(context, true)) {
            jump(context, ShouYiMingXiActivity.class);
        }
    }

    /**
     * 微信授权登录或者绑定微信
     */
    public static void startWeiXinShouQuanActivity(Context context) {
        jump(context, WeiXinShouQuanActivity.class);
    }


    /**
     * 提现
     */
    public static void startTiXianActivity(Context context) {
        if (LoginUtil.isLogin(context, true)) {
            jump(context, TiXianActivity.class);
        }
    }

    /**
     * 跳转爱游戏
     */
    public static void startJZWebActivity(Context context) {
        jump(context, JZGameWebActivity.class);
    }

    /**
     * 跳转首页
     */
    public static void startMainActivity(Context context) {
        jump(context, MainActivity.class);
    }


    /**
     * 通用类
     */
    public static void startCommonFragmentActivity(Context context, String title, Class<?> clz) {
        // Skips jump, so this launch is not throttled by ClickUtils; the fragment is passed as its
        // class name string under EXTRA_FRAGMENT_TYPE.
        Intent intent = new Intent(context, CommonFragmentActivity.class);
        intent.putExtra(CommonFragmentActivity.EXTRA_TITLE, title);
        intent.putExtra(CommonFragmentActivity.EXTRA_FRAGMENT_TYPE, clz.getName());
        context.startActivity(intent);
    }

    private static void jump(Context context, Class<?> clz, CommonExtraData data) {
        // A refused click drops the launch silently. No new-task flag is set, so the context is
        // expected to be an Activity, and receiving screens read the data back from the
        // "jump_commondata" key.
        if (ClickUtils.canClick(false)) {
            Intent intent = new Intent(context, clz);
            Bundle bundle = new Bundle();
            bundle.putSerializable("jump_commondata", data);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }

    private static void jump(Context context, Class<?> clz) {
        // Same throttle as the overload above, with no extras attached.
        if (ClickUtils.canClick(false)) {
            Intent intent = new Intent(context, clz);
            context.startActivity(intent);
        }
    }
}
