package com.cytalin.mfqd.model.network.response;

import com.cytalin.mfqd.model.network.netcore.ResponseVo;

import java.io.Serializable;

/**
 * Video categories (vod_type: id, title) or make-money shortcuts (startup/top: status,
 * category); data decodes to a list of DataBean.
 */
public class TopResponseVo extends ResponseVo {

    private String data;

    public String getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private int id;
        private String title;
        private int status;
        private String category;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public int getStatus() {
            return status;
        }

        public String getCategory() {
            return category;
        }
    }
}
