package com.cytalin.mfqd.model.network.response;

import com.cytalin.mfqd.model.network.netcore.ResponseVo;

/**
 * Task list response; data decodes to a list of TaskListResponseData.
 */
public class TaskListResponseVo extends ResponseVo {

    private String data;

    public String getData() {
        return data;
    }
}
