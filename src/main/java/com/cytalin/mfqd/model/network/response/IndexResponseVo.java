/*
 * Response for an index request: the shared ResponseVo fields plus one DataBean holding an int
 * act, an img_url string and an lpg string.
 */
package com.cytalin.mfqd.model.network.response;

import com.cytalin.mfqd.model.network.netcore.ResponseVo;

import java.io.Serializable;

public class IndexResponseVo extends ResponseVo {


    /**
     * Stays null until setData assigns it, so callers check it before reading the bean.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Serializable, so the bean can be put in a Bundle or Intent extra on its own.
     */
    public static class DataBean implements Serializable {

        private int act;
        private String img_url;
        private String lpg;

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public String getLpg() {
            return lpg;
        }

        public void setLpg(String lpg) {
            this.lpg = lpg;
        }

        public int getAct() {
            return act;
        }

        public void setAct(int act) {
            this.act = act;
        }
    }
}
