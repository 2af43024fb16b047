package com.cytalin.mfqd.model.bean.entity;

import java.io.Serializable;

/**
 * User info shown by the mine list: avatar, nickname, points and balance in yuan.
 */
public class UserInfoData implements Serializable {

    private String headimgurl;
    private String nickname;
    private int point;
    private String balance;

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getNickname() {
        return nickname;
    }

    public int getPoint() {
        return point;
    }

    public String getBalance() {
        return balance;
    }
}
