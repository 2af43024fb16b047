package com.cytalin.mfqd.model.network.request;

import com.cytalin.mfqd.model.network.netcore.RequestVo;

/**
 * Shared body of the requests that carry only strings. Each caller sets the fields its endpoint
 * needs; fields left null are not sent.
 */
public class OnlyStringRequestVo extends RequestVo {

    private String v_code;
    private String phone;
    private String code;
    private String version;
    private String chan;
    private String msg;
    private String inv_code;

    public void setV_code(String v_code) {
        this.v_code = v_code;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setChan(String chan) {
        this.chan = chan;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setInv_code(String inv_code) {
        this.inv_code = inv_code;
    }
}
