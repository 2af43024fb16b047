/*
 * Validates phone numbers by pattern: 13812345678 passes, while 12812345678 fails on its second
 * digit.
 */
package com.cytalin.mfqd.common.commonutil;

import android.text.TextUtils;

/**
 * 手机号校验
 */
public class MobileUtil {

    /**
     * 11位、1开头、第二位3-9的手机号
     */
    public static boolean isMobileNum(String mobile) {
        return !TextUtils.isEmpty(mobile) && mobile.matches("^1[3-9]\\d{9}$");
    }
}
