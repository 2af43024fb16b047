/*
 * Video list request that adds a type id, a collect flag, a page size and a time string to the
 * device fields DeviceInfoRequestVo builds from the Context.
 */
package com.cytalin.mfqd.model.network.request;

import android.content.Context;

import com.cytalin.mfqd.model.network.netcore.DeviceInfoRequestVo;

public class VideoListRequestVo extends DeviceInfoRequestVo {

    private int is_collect;
    /**
     * Unlike OnlyPageIndexRequestVo, page_size has no default here and stays 0 until setPage_size
     * is called.
     */
    private int page_size;
    private String time;


    public int getV_type_id() {
        return v_type_id;
    }

    public void setV_type_id(int v_type_id) {
        this.v_type_id = v_type_id;
    }

    private int v_type_id;


    /**
     * The Context is only passed on to DeviceInfoRequestVo; every other field starts at 0 or null.
     */
    public VideoListRequestVo(Context context) {
        super(context);
    }

    public int getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(int is_collect) {
        this.is_collect = is_collect;
    }

    public int getPage_size() {
        return page_size;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
