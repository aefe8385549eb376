/*
 * Pairs one question with its answer and an ordinal position, as a serializable value with getters
 * and setters.
 */
package com.renledor.matching;

import java.io.Serializable;

public class Questionnaire implements Serializable {

    public int ordinal;
    public String question, answer;

    /**
     * Because this constructor is declared, the class has no no-argument constructor, so every
     * instance needs all three values up front.
     */
    public Questionnaire(int ordinal, String question, String answer) {
        this.ordinal = ordinal;
        this.question = question;
        this.answer = answer;
    }

    public String getAnswer() {
        return answer;
    }

    public int getOrdinal() {
        return ordinal;
    }

    public String getQuestion() {
        return question;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setOrdinal(int ordinal) {
        this.ordinal = ordinal;
    }

    public void setQuestion(String question) {
        this.question = question;
    }
}
