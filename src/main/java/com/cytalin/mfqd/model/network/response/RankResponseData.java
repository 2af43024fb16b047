/*
 * Ranking payload with two lists of RankData, c_rank and m_rank, plus four ints: the rank ids
 * my_c_rank_id and my_m_rank_id, my_count and my_members.
 */
package com.cytalin.mfqd.model.network.response;

import com.cytalin.mfqd.model.bean.entity.RankData;

import java.io.Serializable;
import java.util.ArrayList;

public class RankResponseData implements Serializable{

    /**
     * Typed as ArrayList rather than List, so the setters accept only ArrayList instances, and
     * ArrayList is itself Serializable like this class.
     */
    private ArrayList<RankData> c_rank;
    private ArrayList<RankData> m_rank;
    private int my_c_rank_id;
    /**
     * Primitive ints read 0 until set, so a 0 cannot be told apart from a missing value.
     */
    private int my_count;
    private int my_m_rank_id;
    private int my_members;

    public int getMy_c_rank_id() {
        return my_c_rank_id;
    }

    public void setMy_c_rank_id(int my_c_rank_id) {
        this.my_c_rank_id = my_c_rank_id;
    }

    public int getMy_m_rank_id() {
        return my_m_rank_id;
    }

    public void setMy_m_rank_id(int my_m_rank_id) {
        this.my_m_rank_id = my_m_rank_id;
    }

    public int getMy_count() {
        return my_count;
    }

    public void setMy_count(int my_count) {
        this.my_count = my_count;
    }

    public int getMy_members() {
        return my_members;
    }

    public void setMy_members(int my_members) {
        this.my_members = my_members;
    }

    public ArrayList<RankData> getC_rank() {
        return c_rank;
    }

    public void setC_rank(ArrayList<RankData> c_rank) {
        this.c_rank = c_rank;
    }

    public ArrayList<RankData> getM_rank() {
        return m_rank;
    }

    public void setM_rank(ArrayList<RankData> m_rank) {
        this.m_rank = m_rank;
    }


}
