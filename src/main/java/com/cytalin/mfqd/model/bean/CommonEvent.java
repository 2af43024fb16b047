/*
 * Mutable event holder with a typed data value, a text message and an integer code, filled through
 * setters.
 */
package com.cytalin.mfqd.model.bean;

/**
 * EventBus 事件
 */
public class CommonEvent<T> {
    private T data;
    private String msg;
    private int code;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
