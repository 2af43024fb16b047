/*
 * Ranking row with getters only. Its snake_case fields keep their default values unless they are
 * set by reflection. count and members are kept as text.
 */
package com.cytalin.mfqd.model.bean.entity;

import java.io.Serializable;

/**
 * One ranking row. When mod is 1, count is shown in yuan.
 */
public class RankData implements Serializable {

    private int id;
    private String icon;
    private String u_name;
    private int mod;
    private String count;
    private String members;

    public int getId() {
        return id;
    }

    public String getIcon() {
        return icon;
    }

    public String getU_name() {
        return u_name;
    }

    public int getMod() {
        return mod;
    }

    public String getCount() {
        return count;
    }

    public String getMembers() {
        return members;
    }
}
