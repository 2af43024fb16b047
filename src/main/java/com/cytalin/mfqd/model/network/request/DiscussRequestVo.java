package com.cytalin.mfqd.model.network.request;

import com.cytalin.mfqd.model.network.netcore.RequestVo;

/**
 * Posts a comment text to the video v_id.
 */
public class DiscussRequestVo extends RequestVo {

    private String msg;
    private int v_id;

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setV_id(int v_id) {
        this.v_id = v_id;
    }
}
