/*
 * Shows three interview questions with answer fields and saves the answers to the server. init
 * restores the cached profile JSON from preferences and collects the three question views and
 * three answer views in order. layout fills them with the server's questions, or, when the cached
 * profile already holds questionnaires, with those saved questions and answers. Saving checks that
 * all three answers are filled in, sends them as one Interview, and on success replaces the cached
 * profile with the response.
 */
package com.renledor.matching;

import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.google.gson.GsonBuilder;
import com.renledor.R;
import com.renledor.api.ApiClient;
import com.renledor.base.BaseRequestActivity;
import com.renledor.databinding.ActivityVipInterviewBinding;
import com.renledor.util.AppGlobals;

import java.util.ArrayList;

public class VipInterviewActivity extends BaseRequestActivity<VipQuestionEnty> {
    private ActivityVipInterviewBinding bind;
    /**
     * Index i in each list belongs to the same question, from question1/answer1 to
     * question3/answer3.
     */
    private ArrayList<TextView> questionList;
    private ArrayList<EditText> answerList;

    private VipLoginResponseDTO loginResponseDTO;

    @Override
    public void init() {
        bind = DataBindingUtil.setContentView(this, R.layout.activity_vip_interview);
        bind.setData(this);

        String s = AppGlobals.prefs.getVipMyProfile();
        GsonBuilder gson = new GsonBuilder();
        // The JSON is written by VipFragment.checkStatus and by saveInterview. layout reads
        // getProfile from the parsed object, so a profile has to be cached before this screen
        // opens.
        loginResponseDTO = gson.create().fromJson(s, VipLoginResponseDTO.class);

        questionList = new ArrayList<>();
        questionList.add(bind.question1);
        questionList.add(bind.question2);
        questionList.add(bind.question3);

        answerList = new ArrayList<>();
        answerList.add(bind.answer1);
        answerList.add(bind.answer2);
        answerList.add(bind.answer3);
    }

    @Override
    public void request() {
        AppGlobals.api.getVipInterviews(getOnResult());
    }

    @Override
    public void layout(boolean success, VipQuestionEnty result) {
        if (success) {
            // With no saved interview, or one holding zero questionnaires, the server questions
            // are shown and the answers stay empty. Otherwise the saved questions and answers are
            // shown, and the server set is ignored. Position i fills the i-th view.
            if (loginResponseDTO.getProfile().getInterview() == null) {
                for (int i = 0; i < result.getQuestionnaires().size(); i++) {
                    questionList.get(i).setText(result.questionnaires.get(i).question);
                }
            } else {
                if (loginResponseDTO.getProfile().getInterview().questionnaires.size() == 0) {
                    for (int i = 0; i < result.getQuestionnaires().size(); i++) {
                        questionList.get(i).setText(result.questionnaires.get(i).question);
                    }
                } else {
                    for (int i = 0; i < loginResponseDTO.getProfile().getInterview().questionnaires.size(); i++) {
                        questionList.get(i).setText(loginResponseDTO.getProfile().getInterview().questionnaires.get(i).question);
                        answerList.get(i).setText(loginResponseDTO.getProfile().getInterview().questionnaires.get(i).answer);
                    }
                }
            }
        }
    }

    @Override
    public void click(int id) {
        switch (id) {
            case R.id.btnBack:
                finish();
                break ;
            case R.id.btn_save:
                saveInterview();
                break ;
        }
    }

    public void saveInterview() {

        // The checks run first, second, then third. Only the first empty answer is reported, and
        // nothing is sent until all three have text. An answer made only of spaces has a length
        // above zero and passes.
        if (bind.answer1.getText().toString().equals("") || bind.answer1.getText().toString().length() == 0) {
            AppGlobals.toaster.showToast("첫번째 질문에 답변 해주세요.");
            return;
        }
        if (bind.answer2.getText().toString().equals("") || bind.answer2.getText().toString().length() == 0) {
            AppGlobals.toaster.showToast("두번째 질문에 답변 해주세요.");
            return;
        }
        if (bind.answer3.getText().toString().equals("") || bind.answer3.getText().toString().length() == 0) {
            AppGlobals.toaster.showToast("세번째 질문에 답변 해주세요.");
            return;
        }

        // Numbers 1 to 3 follow the on-screen order. The question text comes from the views, so it
        // is whichever set layout displayed.
        Questionnaire questionnaire1 = new Questionnaire(1,
                bind.question1.getText().toString(), bind.answer1.getText().toString());
        Questionnaire questionnaire2 = new Questionnaire(2,
                bind.question2.getText().toString(), bind.answer2.getText().toString());
        Questionnaire questionnaire3 = new Questionnaire(3,
                bind.question3.getText().toString(), bind.answer3.getText().toString());

        ArrayList<Questionnaire> questionnaireArrayList = new ArrayList<>();
        questionnaireArrayList.add(questionnaire1);
        questionnaireArrayList.add(questionnaire2);
        questionnaireArrayList.add(questionnaire3);

        Interview interview = new Interview();
        interview.setQuestionnaires(questionnaireArrayList);

        // On success the response replaces the cached profile, so the next layout shows these
        // saved answers. On failure the cache stays as it was and a retry toast appears.
        AppGlobals.api.updateVipInterview(interview, new ApiClient.ResultCallback<VipLoginResponseDTO>() {
            @Override
            public void onResult(boolean success, VipLoginResponseDTO result) {
                if (success) {
                    AppGlobals.toaster.showToast("인터뷰가 수정됐습니다.");

                    GsonBuilder gson = new GsonBuilder();
                    String info = gson.create().toJson(result);
                    AppGlobals.prefs.setVipMyProfile(info);
                } else {
                    AppGlobals.toaster.showToast("현재 인터뷰를 등록할 수 없습니다. 잠시 후 다시 시도해주세요.");
                }
            }
        });
    }
}
