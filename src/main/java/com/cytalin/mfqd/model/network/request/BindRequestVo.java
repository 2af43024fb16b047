package com.cytalin.mfqd.model.network.request;

import com.cytalin.mfqd.model.network.netcore.RequestVo;

/**
 * Bind request. type 1 = WeChat code with real name, 2 = phone with SMS code, 3 = real name only
 * (WeChat already bound). Fields left null are not sent.
 */
public class BindRequestVo extends RequestVo {

    private String captcha;
    private String phone;
    private String real_name;
    private int type;
    private String v_code;

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setV_code(String v_code) {
        this.v_code = v_code;
    }
}
