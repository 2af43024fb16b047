/*
 * One page of TikTokCommentData entries and an is_all flag; list is an ArrayList, which is
 * Serializable like this class.
 */
package com.cytalin.mfqd.model.network.response;

import com.cytalin.mfqd.model.bean.entity.TikTokCommentData;

import java.io.Serializable;
import java.util.ArrayList;

public class TikTokCommentResponseData implements Serializable {

    /**
     * Reported via isIs_all(); false until set.
     */
    private boolean is_all;
    private ArrayList<TikTokCommentData> list;

    public boolean isIs_all() {
        return is_all;
    }

    public void setIs_all(boolean is_all) {
        this.is_all = is_all;
    }

    public ArrayList<TikTokCommentData> getList() {
        return list;
    }

    public void setList(ArrayList<TikTokCommentData> list) {
        this.list = list;
    }
}
