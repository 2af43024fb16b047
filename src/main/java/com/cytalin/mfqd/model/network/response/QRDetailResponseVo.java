package com.cytalin.mfqd.model.network.response;

import com.cytalin.mfqd.model.network.netcore.ResponseVo;

import java.io.Serializable;

/**
 * Invite QR response; data decodes to a DataBean with the QR image URL.
 */
public class QRDetailResponseVo extends ResponseVo {

    private String data;

    public String getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private String qr_code;

        public String getQr_code() {
            return qr_code;
        }
    }
}
