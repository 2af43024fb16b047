package com.cytalin.mfqd.model.network.response;

import java.io.Serializable;

/**
 * One FAQ entry: the question and its answer.
 */
public class ProblemListItemData implements Serializable {

    private String question;
    private String answer;

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }
}
