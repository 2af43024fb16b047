/*
 * Mutable comment entry with getters and setters for the id, the author's name and avatar URL, a
 * time string and the message text. Fields start as null or 0 until they are set.
 */
package com.cytalin.mfqd.model.bean.entity;

import java.io.Serializable;

/**
 * One video comment. The id is also the paging index of the next request.
 */
public class TikTokCommentData implements Serializable {

    private int id;
    private String icon_url;
    private String u_name;
    /**
     * Kept as a String and not parsed here.
     */
    private String time;
    private String msg;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public String getU_name() {
        return u_name;
    }

    public void setU_name(String u_name) {
        this.u_name = u_name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
