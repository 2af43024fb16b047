/*
 * One page of TaskData items plus an is_all flag, the same list-and-flag shape as the video and
 * comment list data classes.
 */
package com.cytalin.mfqd.model.network.response;

import com.cytalin.mfqd.model.bean.entity.TaskData;

import java.io.Serializable;
import java.util.List;

public class PkgListResponseData implements Serializable {

    /**
     * Read through isIs_all(), the bean getter form for a boolean named is_all; false until set.
     */
    private boolean is_all;
    private List<TaskData> list;

    public boolean isIs_all() {
        return is_all;
    }

    public void setIs_all(boolean is_all) {
        this.is_all = is_all;
    }

    public List<TaskData> getList() {
        return list;
    }

    public void setList(List<TaskData> list) {
        this.list = list;
    }
}
