package com.cytalin.mfqd.model.bean.entity;

import java.io.Serializable;

/**
 * One record row of the friend, income or withdrawal lists. When mod is 1, count is shown in yuan.
 */
public class RecordData implements Serializable {

    private int id;
    private String icon;
    private String u_name;
    private String type_name;
    private String time;
    private int mod;
    private String count;
    private int status;

    public int getId() {
        return id;
    }

    public String getIcon() {
        return icon;
    }

    public String getU_name() {
        return u_name;
    }

    public String getType_name() {
        return type_name;
    }

    public String getTime() {
        return time;
    }

    public int getMod() {
        return mod;
    }

    public String getCount() {
        return count;
    }

    public int getStatus() {
        return status;
    }
}
