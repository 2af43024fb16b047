package com.cytalin.mfqd.model.network.response;

import java.io.Serializable;

/**
 * One banner page: its image and the jump (act, lpg) a click runs.
 */
public class BannerItemData implements Serializable {

    private String img_url;
    private int act;
    private String lpg;

    public String getImg_url() {
        return img_url;
    }

    public int getAct() {
        return act;
    }

    public String getLpg() {
        return lpg;
    }
}
