package com.renledor.matching;

import java.io.Serializable;

/**
 * One inquiry of the member and its answer; answer and answerDate stay null until answered.
 */
public class Question implements Serializable {

    private String type;
    private String question;
    private String requestDate;
    public String answer;
    private String answerDate;

    public String getType() {
        return type;
    }

    public String getQuestion() {
        return question;
    }

    public String getRequestDate() {
        return requestDate;
    }

    public String getAnswer() {
        return answer;
    }

    public String getAnswerDate() {
        return answerDate;
    }
}
