package com.cytalin.mfqd.model.network.response;

import com.cytalin.mfqd.model.network.netcore.ResponseVo;

/**
 * data is today's platform-wide download count.
 */
public class SumInstResponseVo extends ResponseVo {

    private int data;

    public int getData() {
        return data;
    }
}
