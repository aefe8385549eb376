/*
 * Adds the inquiry list to the base response fields; getQuestions returns that list as stored,
 * null if absent.
 */
package com.renledor.matching;

import com.renledor.enty.VipBaseEnty;

import java.util.List;

/**
 * Response with the member's inquiries.
 */
public class QuestionEnty extends VipBaseEnty {

    private List<Question> questions;

    public List<Question> getQuestions() {
        return questions;
    }
}
