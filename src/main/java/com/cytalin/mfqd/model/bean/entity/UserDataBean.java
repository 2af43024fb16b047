/*
 * Account snapshot read through getters. Setters exist only for phone, current count, real name
 * and the WeChat and withdrawal flags. phone starts as an empty string rather than null, so
 * callers can test it without a null check. All other strings start as null, numbers as 0 and
 * flags as false.
 */
package com.cytalin.mfqd.model.bean.entity;

import java.io.Serializable;

/**
 * The user's account data from user/detail; LoginUtil keeps a copy. A new bean is the logged-out
 * blank: no phone, level and member count 0 (the me page shows these as they are).
 */
public class UserDataBean implements Serializable {

    private String icon;
    private String u_name;
    private String phone = "";
    private String code;
    private int level;
    /**
     * The only count stored as an int, so it is the only one that can be set as a number through
     * setCurrent_count.
     */
    private int current_count;
    /**
     * The daily, total and member counts below are kept as text in the form they are given.
     */
    private String day_count;
    private String total_count;
    /**
     * The member count is an int and has no setter.
     */
    private int members;
    private String m_day_count;
    private String m_total_count;
    private String real_name;
    /**
     * Both flags have setters, so they can be changed on a held copy without replacing the whole
     * bean.
     */
    private boolean is_wechat;
    private boolean is_withdrawal;

    public String getIcon() {
        return icon;
    }

    public String getU_name() {
        return u_name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCode() {
        return code;
    }

    public int getLevel() {
        return level;
    }

    public int getCurrent_count() {
        return current_count;
    }

    public void setCurrent_count(int current_count) {
        this.current_count = current_count;
    }

    public String getDay_count() {
        return day_count;
    }

    public String getTotal_count() {
        return total_count;
    }

    public int getMembers() {
        return members;
    }

    public String getM_day_count() {
        return m_day_count;
    }

    public String getM_total_count() {
        return m_total_count;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public boolean isIs_wechat() {
        return is_wechat;
    }

    public void setIs_wechat(boolean is_wechat) {
        this.is_wechat = is_wechat;
    }

    public boolean isIs_withdrawal() {
        return is_withdrawal;
    }

    public void setIs_withdrawal(boolean is_withdrawal) {
        this.is_withdrawal = is_withdrawal;
    }
}
