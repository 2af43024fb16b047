package com.cytalin.mfqd.model.bean.wechat;

/**
 * A WeChat reply handed on by WXEntryActivity. Type 1 carries the SendAuth code.
 */
public class WeiXin {

    private int type;
    private String code;

    public WeiXin(int type, String code) {
        this.type = type;
        this.code = code;
    }

    public int getType() {
        return type;
    }

    public String getCode() {
        return code;
    }
}
