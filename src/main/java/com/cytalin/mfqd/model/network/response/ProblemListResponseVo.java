/*
 * Response wrapper whose data is a list of ProblemListResponseData entries, on top of the shared
 * ResponseVo fields.
 */
package com.cytalin.mfqd.model.network.response;

import com.cytalin.mfqd.model.network.netcore.ResponseVo;

import java.util.List;

public class ProblemListResponseVo extends ResponseVo {
    private List<ProblemListResponseData> data;

    public List<ProblemListResponseData> getData() {
        return data;
    }

    public void setData(List<ProblemListResponseData> data) {
        this.data = data;
    }
}
