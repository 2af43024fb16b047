package com.cytalin.mfqd.model.network.response;

import com.cytalin.mfqd.model.network.netcore.ResponseVo;

import java.io.Serializable;

/**
 * SMS code response; data decodes to a DataBean holding the code sent.
 */
public class CaptchaSendResponseVo extends ResponseVo {

    private String data;

    public String getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private String captcha;

        public String getCaptcha() {
            return captcha;
        }
    }
}
