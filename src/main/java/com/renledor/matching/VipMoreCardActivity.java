/*
 * Lets the user pick VIP card request conditions (gender, age, body shape, location, badge and
 * card count) from fixed option lists, then opens a request dialog with them. init builds every
 * option list. click opens a list dialog for one field, and the dialog's handler writes the chosen
 * item into that field's TextView. goNext reads those TextViews back, so the shown text is the
 * only state that carries the choices between the two. Body shape depends on gender: its list is
 * chosen by the gender text, and changing gender clears it.
 */
package com.renledor.matching;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.databinding.DataBindingUtil;

import com.google.gson.GsonBuilder;
import com.renledor.R;
import com.renledor.base.BaseClickActivity;
import com.renledor.databinding.VipMoreCardBinding;
import com.renledor.util.AppGlobals;
import com.renledor.util.ViewUtils;

import java.util.ArrayList;

public class VipMoreCardActivity extends BaseClickActivity {
    /**
     * Layout binding whose TextViews hold the current selections, or the placeholder until a
     * choice is made.
     */
    private VipMoreCardBinding bind;
    private VipLoginResponseDTO loginResponseDTO;
    /**
     * Option lists built once in init. Each picker dialog is built from one list, and its handler
     * reads the same list at index which, so the dialog items and the text written match one to
     * one.
     */
    private ArrayList<String> badgeArray;
    private ArrayList<String> maleBodyShapeArray;
    private ArrayList<String> femaleBodyShapeArray;
    private ArrayList<String> locationArray;
    private ArrayList<String> genderArray;
    private ArrayList<String> ageArray;
    private ArrayList<String> numCardArray;

    @Override
    public void click(int id) {
        // Each button shares a case with its TextView, so tapping either opens the same picker.
        switch (id) {
            case R.id.btn_location:
            case R.id.tv_location:
                ViewUtils.showListDialog(context, locationArray.toArray(new String[locationArray.size()]), "지역 선택", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        bind.tvLocation.setText(locationArray.get(which));
                    }
                });
                break;
            case R.id.btn_gender:
            case R.id.tv_gender:
                ViewUtils.showListDialog(context, genderArray.toArray(new String[genderArray.size()]), "성별 선택", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Picking a different gender resets body shape to the placeholder, because
                        // the male and female shape lists differ. Without this, a shape from the
                        // old list could be sent with the new gender. Re-picking the same gender
                        // keeps the shape.
                        if (!bind.tvGender.getText().toString().equals(genderArray.get(which))) {
                            bind.tvBodyShape.setText("선택해주세요");
                        }
                        bind.tvGender.setText(genderArray.get(which));
                    }
                });
                break;
            case R.id.btn_age:
            case R.id.tv_age:
                ViewUtils.showListDialog(context, ageArray.toArray(new String[ageArray.size()]), "나이 선택", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        bind.tvAge.setText(ageArray.get(which));
                    }
                });
                break;
            case R.id.btn_body_shape:
            case R.id.tv_body_shape:
                // Compared by text against the genderArray entries, so these literals must match
                // the ones in init. While gender still shows the placeholder, neither branch
                // matches and the tap does nothing; goNext then reports gender first.
                if (bind.tvGender.getText().toString().equals("남성")) {
                    ViewUtils.showListDialog(context, maleBodyShapeArray.toArray(new String[maleBodyShapeArray.size()]), "체형 선택", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            bind.tvBodyShape.setText(maleBodyShapeArray.get(which));
                        }
                    });
                } else if (bind.tvGender.getText().toString().equals("여성")) {
                    ViewUtils.showListDialog(context, femaleBodyShapeArray.toArray(new String[femaleBodyShapeArray.size()]), "체형 선택", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            bind.tvBodyShape.setText(femaleBodyShapeArray.get(which));
                        }
                    });
                }
                break;
            case R.id.btn_badge:
            case R.id.tv_badge:
                ViewUtils.showListDialog(context, badgeArray.toArray(new String[badgeArray.size()]), "뱃지 유/무 여부 선택", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        bind.tvBadge.setText(badgeArray.get(which));
                    }
                });
                break;
            case R.id.btn_num_card:
            case R.id.tv_num_card:
                ViewUtils.showListDialog(context, numCardArray.toArray(new String[numCardArray.size()]), "카드 개수 선택", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        bind.tvNumCard.setText(numCardArray.get(which));
                    }
                });
                break;
            case R.id.btnBack:
                finish();
                break;
            case R.id.btn_next:
                goNext();
                break;
            default:
                break;
        }
    }

    /**
     * Checks the fields in this fixed order and toasts only the first one still showing the
     * placeholder "선택해주세요", so one message appears per call. When every field is set, the
     * request dialog shows the chosen conditions and the card count.
     */
    public void goNext() {
        String gender = bind.tvGender.getText().toString();
        String age = bind.tvAge.getText().toString();
        String bodyShape = bind.tvBodyShape.getText().toString();
        String location = bind.tvLocation.getText().toString();
        String badge = bind.tvBadge.getText().toString();
        String numCard = bind.tvNumCard.getText().toString();

        if (gender.equals("선택해주세요")) {
            ViewUtils.showToast("성별을 선택해주세요.");
        } else if (age.equals("선택해주세요")) {
            ViewUtils.showToast("나이를 선택해주세요.");
        } else if (bodyShape.equals("선택해주세요")) {
            ViewUtils.showToast("체형을 선택해주세요.");
        } else if (location.equals("선택해주세요")) {
            ViewUtils.showToast("지역을 선택해주세요.");
        } else if (badge.equals("선택해주세요")) {
            ViewUtils.showToast("뱃지 유/무를 선택해주세요.");
        } else if (numCard.equals("선택해주세요")) {
            ViewUtils.showToast("카드개수를 선택해주세요.");
        } else {
            // The five conditions are joined with " / " into one summary string. The card count
            // has its "장" suffix removed before parsing, so "10장" becomes "10" and then 10.
            VipRequestCardDialog.with(context, gender + " / " + age + " / " + bodyShape + " / " + location + " / " + badge,
                    Integer.parseInt(numCard.replace("장", ""))).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void init() {
        bind = DataBindingUtil.setContentView(this, R.layout.activity_vip_more_card);
        bind.setViewModel(this);

        String loginInfo = AppGlobals.prefs.getVipMyProfile();
        // Parses the stored VIP profile JSON with Gson into loginResponseDTO.
        loginResponseDTO = new GsonBuilder().create().fromJson(loginInfo, VipLoginResponseDTO.class);

        badgeArray = new ArrayList<>();
        badgeArray.add("상관없음");
        badgeArray.add("프로필");
        badgeArray.add("수입차");
        badgeArray.add("연봉");
        badgeArray.add("직업");
        badgeArray.add("1개이상");
        badgeArray.add("2개이상");
        badgeArray.add("3개이상");

        maleBodyShapeArray = new ArrayList<>();
        maleBodyShapeArray.add("상관없음");
        maleBodyShapeArray.add("마른");
        maleBodyShapeArray.add("보통");
        maleBodyShapeArray.add("통통한");
        maleBodyShapeArray.add("뚱뚱한");
        maleBodyShapeArray.add("근육질");

        femaleBodyShapeArray = new ArrayList<>();
        femaleBodyShapeArray.add("상관없음");
        femaleBodyShapeArray.add("마른");
        femaleBodyShapeArray.add("슬림한");
        femaleBodyShapeArray.add("보통");
        femaleBodyShapeArray.add("통통한");
        femaleBodyShapeArray.add("뚱뚱한");
        femaleBodyShapeArray.add("볼륨있는");
        femaleBodyShapeArray.add("글래머");

        locationArray = new ArrayList<>();
        locationArray.add("상관없음");
        locationArray.add("서울");
        locationArray.add("경기");
        locationArray.add("인천");
        locationArray.add("충청");
        locationArray.add("세종");
        locationArray.add("대전");
        locationArray.add("경상");
        locationArray.add("대구");
        locationArray.add("부산");
        locationArray.add("울산");
        locationArray.add("전라");
        locationArray.add("광주");
        locationArray.add("강원");
        locationArray.add("제주");

        // These two entries are the exact strings tested in click to choose between the male and
        // female body shape lists.
        genderArray = new ArrayList<>();
        genderArray.add("남성");
        genderArray.add("여성");

        ageArray = new ArrayList<>();
        ageArray.add("상관없음");
        ageArray.add("연상");
        ageArray.add("연하");
        ageArray.add("동갑");

        // Each entry is digits followed by "장". goNext strips that suffix and parses the rest as
        // an int, so any new entry must keep this form or parseInt throws.
        numCardArray = new ArrayList<>();
        numCardArray.add("1장");
        numCardArray.add("3장");
        numCardArray.add("5장");
        numCardArray.add("10장");
    }

    @Override
    public void layout() {

    }

}
