package com.cytalin.mfqd.model.network.response;

import com.cytalin.mfqd.model.network.netcore.ResponseVo;

import java.io.Serializable;

/**
 * Novel pages; data decodes to a list of DataBean.
 */
public class NovelListResponseVo extends ResponseVo {

    private String data;

    public String getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private String url;

        public String getUrl() {
            return url;
        }
    }
}
