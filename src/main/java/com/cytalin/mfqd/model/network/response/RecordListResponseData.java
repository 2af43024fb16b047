package com.cytalin.mfqd.model.network.response;

import com.cytalin.mfqd.model.bean.entity.RecordData;

import java.io.Serializable;
import java.util.List;

/**
 * One page of RecordData plus the is_all flag.
 */
public class RecordListResponseData implements Serializable {

    private boolean is_all;
    private List<RecordData> list;

    public boolean isIs_all() {
        return is_all;
    }

    public List<RecordData> getList() {
        return list;
    }
}
