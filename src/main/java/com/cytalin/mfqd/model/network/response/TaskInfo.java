package com.cytalin.mfqd.model.network.response;

import java.io.Serializable;

/**
 * One task row: progress (over of number), reward (count, mod 0 = coins) and its jump (act, lpg).
 */
public class TaskInfo implements Serializable {

    private boolean is_complet;
    private int number;
    private int over;
    private String title;
    private String desc;
    private String count;
    private int mod;
    private int act;
    private String lpg;

    public boolean isIs_complet() {
        return is_complet;
    }

    public int getNumber() {
        return number;
    }

    public int getOver() {
        return over;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getCount() {
        return count;
    }

    public int getMod() {
        return mod;
    }

    public int getAct() {
        return act;
    }

    public String getLpg() {
        return lpg;
    }
}
