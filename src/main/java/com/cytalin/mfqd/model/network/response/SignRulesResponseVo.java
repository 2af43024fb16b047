package com.cytalin.mfqd.model.network.response;

import com.cytalin.mfqd.model.network.netcore.ResponseVo;

import java.io.Serializable;

/**
 * Sign-in rules: desc is the HTML rule text, data decodes to a list of DataBean (one per day).
 */
public class SignRulesResponseVo extends ResponseVo {

    private String desc;
    private String data;

    public String getDesc() {
        return desc;
    }

    public String getData() {
        return data;
    }

    /**
     * Day id, reward kind (mod 0 = coins, else red packet), coin count and the day label.
     */
    public static class DataBean implements Serializable {

        private int id;
        private int mod;
        private String count;
        private String days;

        public int getId() {
            return id;
        }

        public int getMod() {
            return mod;
        }

        public String getCount() {
            return count;
        }

        public String getDays() {
            return days;
        }
    }
}
