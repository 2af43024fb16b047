package com.cytalin.mfqd.model.network.response;

import com.cytalin.mfqd.model.network.netcore.ResponseVo;

/**
 * Response whose data is a String that callers decode with JsonUtil.responseData2Bean.
 */
public class OnlyStringResponseVo extends ResponseVo {

    private String data;

    public String getData() {
        return data;
    }
}
