/*
 * Paging fields shared by list requests: a page index, a time string and a page size; subclasses
 * such as CommentRequestVo add their own filter fields.
 */
package com.cytalin.mfqd.model.network.request;

import com.cytalin.mfqd.model.network.netcore.RequestVo;

public class OnlyPageIndexRequestVo extends RequestVo {

    private int index;
    private String time;
    /**
     * Defaults to 20 items per page unless setPage_size overrides it.
     */
    private int page_size = 20;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getPage_size() {
        return page_size;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
