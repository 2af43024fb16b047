package com.cytalin.mfqd.model.network.response;

import com.cytalin.mfqd.model.network.netcore.ResponseVo;

/**
 * Video list response; data decodes to a VideoListResponseData.
 */
public class VideoListResponseVo extends ResponseVo {

    private String data;

    public String getData() {
        return data;
    }
}
