package com.cytalin.mfqd.model.bean.entity;

import java.io.Serializable;

/**
 * One hobby label: the id sent to the server and the text shown. Sorts by id.
 */
public class AiHaoData implements Serializable, Comparable<AiHaoData> {

    private int id;
    private String info;

    public AiHaoData(int id, String info) {
        this.id = id;
        this.info = info;
    }

    public int getId() {
        return id;
    }

    public String getInfo() {
        return info;
    }

    @Override
    public int compareTo(AiHaoData o) {
        return Integer.compare(id, o.id);
    }
}
