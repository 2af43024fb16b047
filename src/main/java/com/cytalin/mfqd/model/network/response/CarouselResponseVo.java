package com.cytalin.mfqd.model.network.response;

import com.cytalin.mfqd.model.network.netcore.ResponseVo;

import java.io.Serializable;

/**
 * Invite notices; data decodes to a list of DataBean.
 */
public class CarouselResponseVo extends ResponseVo {

    private String data;

    public String getData() {
        return data;
    }

    /**
     * Who invited how many friends and earned how much (in yuan when mod is 1).
     */
    public static class DataBean implements Serializable {

        private String u_name;
        private String members;
        private String m_total_count;
        private int mod;

        public String getU_name() {
            return u_name;
        }

        public String getMembers() {
            return members;
        }

        public String getM_total_count() {
            return m_total_count;
        }

        public int getMod() {
            return mod;
        }
    }
}
