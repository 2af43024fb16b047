/*
 * Formats coin amounts as yuan strings and second-based timestamps as dates.
 */
package com.cytalin.mfqd.common.commonutil;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 数字、时间格式化
 */
public class NumberUtil {

    /**
     * 金币换算人民币：10000金币 = 1元，保留两位小数（舍去）
     */
    public static String coin2RMB(int coin) {
        return coin2RMB(String.valueOf(coin));
    }

    public static String coin2RMB(String coin) {
        if (TextUtils.isEmpty(coin)) {
            coin = "0";
        }
        // For example, 12345 coins gives 1.23 and 99 gives 0.00; toPlainString avoids scientific
        // notation. A non-numeric string makes BigDecimal throw NumberFormatException.
        return new BigDecimal(coin).divide(new BigDecimal(10000), 2, RoundingMode.DOWN).toPlainString();
    }

    /**
     * 秒级时间戳转“yyyy-MM-dd HH:mm”；不是时间戳时原样返回
     */
    public static String getFormalTime(String time) {
        try {
            // Seconds are multiplied by 1000 because Date takes milliseconds, and the formatter
            // uses the device's default time zone.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(Long.parseLong(time) * 1000));
        } catch (NumberFormatException e) {
            return time;
        }
    }
}
