/*
 * One page of TiktokBean items plus an is_all flag, the same shape as PkgListResponseData.
 */
package com.cytalin.mfqd.model.network.response;

import com.cytalin.mfqd.model.bean.entity.TiktokBean;

import java.io.Serializable;
import java.util.List;

public class VideoListResponseData implements Serializable {

    private boolean is_all;
    /**
     * Null until setList is called, so callers check it before iterating.
     */
    private List<TiktokBean> list;

    public boolean isIs_all() {
        return is_all;
    }

    public void setIs_all(boolean is_all) {
        this.is_all = is_all;
    }

    public List<TiktokBean> getList() {
        return list;
    }

    public void setList(List<TiktokBean> list) {
        this.list = list;
    }


}
