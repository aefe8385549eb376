/*
 * Adds the interview questionnaire list to the base response; the field is public and
 * getQuestionnaires returns it directly.
 */
package com.renledor.matching;

import com.renledor.enty.VipBaseEnty;

import java.util.List;

/**
 * Response with the interview questions.
 */
public class VipQuestionEnty extends VipBaseEnty {

    public List<Questionnaire> questionnaires;

    public List<Questionnaire> getQuestionnaires() {
        return questionnaires;
    }
}
