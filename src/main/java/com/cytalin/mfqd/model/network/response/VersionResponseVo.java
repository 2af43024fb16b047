/*
 * Version response with data kept as a String, plus a nested Serializable DataBean holding desc,
 * is_hide, is_mast, last_version and url.
 */
package com.cytalin.mfqd.model.network.response;

import com.cytalin.mfqd.model.network.netcore.ResponseVo;

import java.io.Serializable;

public class VersionResponseVo extends ResponseVo {
    /**
     * Typed String rather than DataBean, so getData hands back the stored text unchanged and this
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

        private String desc;
        private boolean is_hide;
        /**
         * is_mast is an int while is_hide is a boolean, so callers compare is_mast as a number; it
         * reads 0 until set.
         */
        private int is_mast;
        private String last_version;
        private String url;

        public boolean isIs_hide() {
            return is_hide;
        }

        public void setIs_hide(boolean is_hide) {
            this.is_hide = is_hide;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getLast_version() {
            return last_version;
        }

        public void setLast_version(String last_version) {
            this.last_version = last_version;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getIs_mast() {
            return is_mast;
        }

        public void setIs_mast(int is_mast) {
            this.is_mast = is_mast;
        }
    }
}
