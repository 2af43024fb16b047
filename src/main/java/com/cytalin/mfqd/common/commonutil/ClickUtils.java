/*
 * Limits click frequency across the whole app by comparing each call's time with the previous
 * call's time, kept in one shared static field.
 */
package com.cytalin.mfqd.common.commonutil;

public class ClickUtils {
    private static long lastClickTime;

    /**
     * 防止多次点击
     * @return true表示可以点击
     */
    public static boolean canClick(boolean aShowToast){
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // A call within 500 ms of the previous one is refused. The time is recorded even on
        // refusal, so taps every 300 ms keep being refused. A gap of 0 or less passes.
        if (0 < timeD && timeD < 500) {
            if (aShowToast) {
                ToastUtils.show("请勿频繁点击");
            }
            lastClickTime = time;
            return false;
        }
        lastClickTime = time;
        return true;
    }
}
