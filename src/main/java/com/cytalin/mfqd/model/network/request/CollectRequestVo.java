/*
 * Holds the integer collect type and v_id of a collect request as a RequestVo, which
 * getRequestBody turns into an encrypted JSON body.
 */
package com.cytalin.mfqd.model.network.request;

import com.cytalin.mfqd.model.network.netcore.RequestVo;

public class CollectRequestVo extends RequestVo {

    private int collect_type;
    private int v_id;

    public int getCollect_type() {
        return collect_type;
    }

    public void setCollect_type(int collect_type) {
        this.collect_type = collect_type;
    }

    public int getV_id() {
        return v_id;
    }

    public void setV_id(int v_id) {
        this.v_id = v_id;
    }
}
