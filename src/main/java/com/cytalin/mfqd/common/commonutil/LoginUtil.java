/*
 * Treats the user as logged in exactly when a non-empty token is stored, and keeps the profile as
 * one JSON string in SPUtil. Each profile setter reads the whole profile, changes one field and
 * writes all of it back. A missing or unparsable profile reads as a fresh UserDataBean.
 * LoginExpired clears both keys, broadcasts a logout event through EventUtil and can open the
 * login screen.
 */
package com.cytalin.mfqd.common.commonutil;

import android.content.Context;
import android.text.TextUtils;

import com.cytalin.mfqd.common.customutil.JumpUtil;
import com.cytalin.mfqd.model.bean.entity.UserDataBean;

/**
 * 登录状态与用户信息, 存在 SP: "token" 和 "user_data"(UserDataBean 的 json)
 */
public class LoginUtil {

    private static final String SP_TOKEN = "token";
    private static final String SP_USER_DATA = "user_data";

    /**
     * @param toLogin 未登录时是否跳转登录页
     */
    public static boolean isLogin(Context context, boolean toLogin) {
        // A stored empty string and an absent key both count as logged out.
        boolean isLogin = !TextUtils.isEmpty(getToken());
        if (!isLogin && toLogin) {
            JumpUtil.startLoginActivity(context);
        }
        return isLogin;
    }

    /**
     * 未登录时返回 ""
     */
    public static String getToken() {
        // Because the default is a String, SPUtil.get reads with getString, so the cast holds.
        return (String) SPUtil.get(SP_TOKEN, "");
    }

    public static void saveToken(String token) {
        SPUtil.put(SP_TOKEN, token);
    }

    /**
     * 退出登录/登录过期: 清除数据并通知各页面
     *
     * @param toLogin 是否跳转登录页
     */
    public static void LoginExpired(Context context, boolean toLogin) {
        clearUserData();
        // The data is cleared before the event goes out, so pages reacting to it already see a
        // logged-out state; subscribers get this string inside a CommonEvent's data.
        EventUtil.sendEvent("myself_login_out");
        if (toLogin) {
            JumpUtil.startLoginActivity(context);
        }
    }

    public static void clearUserData() {
        SPUtil.remove(SP_TOKEN);
        SPUtil.remove(SP_USER_DATA);
    }

    public static void saveUserData(UserDataBean data) {
        SPUtil.put(SP_USER_DATA, JsonUtil.bean2json(data));
    }

    /**
     * 从不返回 null
     */
    public static UserDataBean getUserData() {
        // An empty or corrupt stored value makes json2bean return null, which is replaced here by
        // an empty bean.
        UserDataBean data = JsonUtil.json2bean((String) SPUtil.get(SP_USER_DATA, ""), UserDataBean.class);
        return data == null ? new UserDataBean() : data;
    }

    /**
     * Each getter parses the stored JSON again on every call, so reading several fields means
     * several parses.
     */
    public static String getCode() {
        return getUserData().getCode();
    }

    public static String getIcon() {
        return getUserData().getIcon();
    }

    public static String getMyName() {
        return getUserData().getU_name();
    }

    public static String getPhone() {
        return getUserData().getPhone();
    }

    public static void setPhone(String phone) {
        // Read-modify-write: the other profile fields are kept as they were stored.
        UserDataBean data = getUserData();
        data.setPhone(phone);
        saveUserData(data);
    }

    public static String getRealName() {
        return getUserData().getReal_name();
    }

    public static void setRealName(String realName) {
        UserDataBean data = getUserData();
        data.setReal_name(realName);
        saveUserData(data);
    }

    public static boolean isWeChatShouQuan() {
        return getUserData().isIs_wechat();
    }

    public static void setWeChatShouQuan(boolean shouQuan) {
        UserDataBean data = getUserData();
        data.setIs_wechat(shouQuan);
        saveUserData(data);
    }

    public static int getCurrentCount() {
        return getUserData().getCurrent_count();
    }

    public static void setCurrentCount(int count) {
        UserDataBean data = getUserData();
        data.setCurrent_count(count);
        saveUserData(data);
    }

    public static boolean isIs_withdrawal() {
        return getUserData().isIs_withdrawal();
    }

    public static void setIs_withdrawal(boolean is_withdrawal) {
        UserDataBean data = getUserData();
        data.setIs_withdrawal(is_withdrawal);
        saveUserData(data);
    }

    public static String getDayCount() {
        return getUserData().getDay_count();
    }

    public static String getTotalCount() {
        return getUserData().getTotal_count();
    }

    public static int getMembers() {
        return getUserData().getMembers();
    }

    public static String getMDayCount() {
        return getUserData().getM_day_count();
    }

    public static String getMTotalCount() {
        return getUserData().getM_total_count();
    }
}
