/*
 * Adds a vod_id to the index, time and page-size fields inherited from OnlyPageIndexRequestVo.
 */
package com.cytalin.mfqd.model.network.request;

public class CommentRequestVo extends OnlyPageIndexRequestVo {
    private int vod_id;

    public int getVod_id() {
        return vod_id;
    }

    public void setVod_id(int vod_id) {
        this.vod_id = vod_id;
    }
}
