package com.cytalin.mfqd.model.bean.entity;

import java.io.Serializable;

/**
 * One share channel (wxhy, wxpyq, qqhy, qqkj) and its status (1 = shown).
 */
public class ShareConfData implements Serializable {

    private String channel;
    private int status;

    public String getChannel() {
        return channel;
    }

    public int getStatus() {
        return status;
    }
}
