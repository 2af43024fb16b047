package com.cytalin.mfqd.model.network.request;

import com.cytalin.mfqd.model.network.netcore.RequestVo;

import java.util.ArrayList;

/**
 * Profile questionnaire: gender 1/2, education 1..5, birthday "yyyy-MM-dd" and the hobby ids.
 */
public class SupplementRequestVo extends RequestVo {

    private int gender;
    private int edu;
    private String birthday;
    private ArrayList<String> hob;

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setEdu(int edu) {
        this.edu = edu;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setHob(ArrayList<String> hob) {
        this.hob = hob;
    }
}
