package com.cytalin.mfqd.model.bean.entity;

import java.io.Serializable;

/**
 * One ad switch from ad/setup: the ad type and its status (1 = on).
 */
public class AdSetupBean implements Serializable {

    private int ad_type;
    private int status;

    public int getAd_type() {
        return ad_type;
    }

    public int getStatus() {
        return status;
    }
}
