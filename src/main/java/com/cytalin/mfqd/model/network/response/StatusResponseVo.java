/*
 * Status response whose data field is a String; the nested Serializable DataBean holds an int
 * sign_days and a boolean today_is_sign.
 */
package com.cytalin.mfqd.model.network.response;

import com.cytalin.mfqd.model.network.netcore.ResponseVo;

import java.io.Serializable;

public class StatusResponseVo extends ResponseVo {
    /**
     * Typed String rather than DataBean, so getData returns the stored text unchanged and this
     * class never fills a DataBean.
     */
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private int sign_days;
        private boolean today_is_sign;

        public int getSign_days() {
            return sign_days;
        }

        public void setSign_days(int sign_days) {
            this.sign_days = sign_days;
        }

        public boolean isToday_is_sign() {
            return today_is_sign;
        }

        public void setToday_is_sign(boolean today_is_sign) {
            this.today_is_sign = today_is_sign;
        }
    }
}
