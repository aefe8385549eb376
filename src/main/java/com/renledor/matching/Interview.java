package com.renledor.matching;

import java.io.Serializable;
import java.util.List;

/**
 * The interview answers of a VIP profile.
 */
public class Interview implements Serializable {

    public List<Questionnaire> questionnaires;

    public void setQuestionnaires(List<Questionnaire> questionnaires) {
        this.questionnaires = questionnaires;
    }
}
