/*
 * Formats the current time as a year-month-day string, using the default time zone and locale.
 */
package com.cytalin.mfqd.common.commonutil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

    /**
     * 返回年月日“yyyy-MM-dd”
     */
    public static String getTodayDayTime() {
        // A new formatter is made on every call, so concurrent callers never share one
        // SimpleDateFormat instance.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        return sdf.format(new Date(System.currentTimeMillis()));
    }
}
