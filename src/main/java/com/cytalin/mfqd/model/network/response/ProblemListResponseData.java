package com.cytalin.mfqd.model.network.response;

import java.io.Serializable;
import java.util.List;

/**
 * One FAQ category and its entries.
 */
public class ProblemListResponseData implements Serializable {

    private String category;
    private List<ProblemListItemData> data;

    public String getCategory() {
        return category;
    }

    public List<ProblemListItemData> getData() {
        return data;
    }
}
