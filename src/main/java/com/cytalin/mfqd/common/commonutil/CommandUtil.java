/*
 * Keeps app-wide session values in one lazily created instance. These are phone, status text,
 * login flag, a code, crash text, last request time and two WeChat flags. The getters for phone,
 * status and wCode turn null into a default, so callers get "" or the login string instead of
 * null. The fields are plain, with no volatile or locking.
 */
package com.cytalin.mfqd.common.commonutil;

import com.cytalin.mfqd.MyApplication;
import com.cytalin.mfqd.R;

/**
 * 全局状态单例
 */
public class CommandUtil {

    private static class HolderClass{
        /**
         * The JVM initializes HolderClass on the first getInstance call, and class initialization
         * runs once even with concurrent callers. The instance is therefore created lazily and
         * only once.
         */
        private static CommandUtil INSTANCE = new CommandUtil();
    }
    public static CommandUtil getInstance(){
        return HolderClass.INSTANCE;
    }

    private String phone;

    public String getPhone() {
        return phone == null ? "" : phone;
    }

    public void setPhone(String aPhone) {
        phone = aPhone;
    }

    private String crash;

    public String getCrash() {
        // Unlike phone and wCode, crash is returned as stored and may be null.
        return crash;
    }

    public void setCrash(String aCrash) {
        crash = aCrash;
    }

    private String status;

    public String getStatus() {
        // When no status has been set, the login string resource is returned. This needs the
        // application context to be available.
        return status == null ? MyApplication.getContext().getString(R.string.login) : status;
    }

    public void setStatus(String aStatus) {
        status = aStatus;
    }

    private String wCode;

    public String getwCode() {
        return wCode == null ? "" : wCode;
    }

    public void setwCode(String aWCode) {
        wCode = aWCode;
    }

    private boolean isLogin;

    public boolean getIsLogin(){
        return isLogin;
    }

    public void setIsLogin(boolean aLogin) {
        isLogin = aLogin;
    }

    private long lastRequestTime;

    /**
     * 最后一次请求的时间
     */
    public long getLastRequestTime() {
        // The value is 0 until setLastRequestTime is called.
        return lastRequestTime;
    }

    public void setLastRequestTime(long aLastRequestTime) {
        lastRequestTime = aLastRequestTime;
    }

    private boolean wChatIsOk;

    public boolean iswChatIsOk() {
        return wChatIsOk;
    }

    public void setwChatIsOk(boolean aWChatIsOk) {
        wChatIsOk = aWChatIsOk;
    }

    private boolean isFromWeChat;

    public boolean isFromWeChat() {
        return isFromWeChat;
    }

    public void setFromWeChat(boolean aFromWeChat) {
        isFromWeChat = aFromWeChat;
    }
}
