package com.cytalin.mfqd.model.network.request;

import com.cytalin.mfqd.model.network.netcore.RequestVo;

/**
 * Withdraw request: the amount in coins.
 */
public class ApplyRequestVo extends RequestVo {

    private int count;

    public void setCount(int count) {
        this.count = count;
    }
}
