/*
 * Common reply fields: a result code and a message. isSucceed is true only when ret is 0, so a
 * reply whose ret was never set also counts as a success.
 */
package com.cytalin.mfqd.model.network.netcore;

import java.io.Serializable;

/**
 * Description:返回信息基类, ret 为 0 表示成功
 */
public class ResponseVo implements Serializable {
    private int ret;
    private String msg;

    public int getRet() {
        return ret;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isSucceed() {
        return ret == 0;
    }
}
