package com.cytalin.mfqd.model.network.response;

import com.cytalin.mfqd.model.network.netcore.ResponseVo;

/**
 * User detail response; data decodes to a UserDataBean.
 */
public class UserDetailResponseVo extends ResponseVo {

    private String data;

    public String getData() {
        return data;
    }
}
