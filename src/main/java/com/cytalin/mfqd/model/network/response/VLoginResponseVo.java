package com.cytalin.mfqd.model.network.response;

import com.cytalin.mfqd.model.network.netcore.ResponseVo;

/**
 * Login response; on success data is the token itself.
 */
public class VLoginResponseVo extends ResponseVo {

    private String data;

    public String getData() {
        return data;
    }
}
