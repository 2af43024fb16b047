package com.cytalin.mfqd.model.network.request;

import android.content.Context;

import com.cytalin.mfqd.model.network.netcore.DeviceInfoRequestVo;

/**
 * App-download task list request: device info plus paging.
 */
public class PkgListRequestVo extends DeviceInfoRequestVo {

    private int page_size;
    private int index;

    public PkgListRequestVo(Context context) {
        super(context);
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
