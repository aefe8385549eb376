/*
 * Shows a stored VIP profile in an editable form, lets the user change it through list dialogs and
 * personality toggle buttons, and sends the edited values to the server. init parses the cached
 * profile JSON and builds the option lists and the ordered list of personality buttons. layout
 * reads all of that state, so it relies on init having run first; it fills the form and highlights
 * the saved personality buttons. click routes every tap: each list dialog writes the chosen label
 * into its field and may open the next field that is still unset, and personality taps never grow
 * personalityArray past three. goNext validates the form, builds an UpdateProfile and asks for
 * confirmation; on a successful API call it writes the returned profile back to the same
 * preference that init reads.
 */
package com.renledor.matching;

import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.renledor.R;
import com.renledor.api.ApiClient;
import com.renledor.base.BaseClickActivity;
import com.renledor.databinding.ProfileFormBase;
import com.renledor.listener.ClickListener;
import com.renledor.util.AppGlobals;

import java.util.ArrayList;

public class VipBasicInfoActivity extends BaseClickActivity {

    /**
     * Generated binding for activity_vip_basic_info; every form field, button and personality
     * button is reached through it.
     */
    private ProfileFormBase bind;
    /**
     * Profile parsed from the cached JSON in init. layout, click and goNext all read gender, phone
     * and profile values from it, so the stored profile must be present and must parse.
     */
    private VipLoginResponseDTO loginResponseDTO;
    /**
     * Option lists for the list dialogs. Each dialog callback indexes its list with the tapped
     * position, so a list must not change between showing the dialog and handling the tap.
     */
    private ArrayList<String> vehicleArray;
    private ArrayList<String> heightArray;
    private ArrayList<String> maleBodyShapeArray;
    private ArrayList<String> femaleBodyShapeArray;
    private ArrayList<String> locationArray;
    private ArrayList<String> educationArray;
    private ArrayList<String> smokingArray;
    private ArrayList<String> contactTypeArray;
    /**
     * Personality labels currently chosen. layout seeds it from the saved profile, taps add or
     * remove labels, and goNext sends it. The three-item cap applies only to additions made
     * through taps.
     */
    private ArrayList<String> personalityArray;
    /**
     * Personality buttons in the order personality01 to personality20. layout scans it to
     * highlight the saved choices.
     */
    private ArrayList<Button> personalityBtnArray;

    @Override
    public void init() {
        // Inflates the layout through data binding and registers this activity as its click
        // handler. setLifecycleOwner lets bound values follow this activity's lifecycle.
        bind = DataBindingUtil.setContentView(this, R.layout.activity_vip_basic_info);
        bind.setLifecycleOwner(this);
        bind.setClickHandler(this);

        // Reads the profile JSON cached in preferences. goNext's success path overwrites the same
        // preference, so the next launch of this screen shows the updated values.
        String info = AppGlobals.prefs.getVipMyProfile();
        loginResponseDTO = new GsonBuilder().create().fromJson(info, VipLoginResponseDTO.class);

        contactTypeArray = new ArrayList<>();
        contactTypeArray.add("휴대전화"); contactTypeArray.add("카카오톡");
        contactTypeArray.add("LINE"); contactTypeArray.add("텔레그램");

        vehicleArray = new ArrayList<>();
        vehicleArray.add("수입");
        vehicleArray.add("국산");
        vehicleArray.add("없음");

        heightArray = new ArrayList<>();
        // Builds labels from 140 to 220 inclusive, 81 entries such as "140 cm". goNext strips "cm"
        // and trims before parsing: "170 cm" becomes "170 " and then 170.
        for(int idx = 140; idx < 221; idx++){
            heightArray.add(idx + " cm");
        }

        maleBodyShapeArray = new ArrayList<>();
        maleBodyShapeArray.add("마른");
        maleBodyShapeArray.add("보통");
        maleBodyShapeArray.add("통통한");
        maleBodyShapeArray.add("뚱뚱한");
        maleBodyShapeArray.add("근육질");

        femaleBodyShapeArray = new ArrayList<>();
        femaleBodyShapeArray.add("마른");
        femaleBodyShapeArray.add("슬림한");
        femaleBodyShapeArray.add("보통");
        femaleBodyShapeArray.add("통통한");
        femaleBodyShapeArray.add("뚱뚱한");
        femaleBodyShapeArray.add("볼륨있는");
        femaleBodyShapeArray.add("글래머");

        locationArray = new ArrayList<>();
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

        educationArray = new ArrayList<>();
        educationArray.add("고등학교 졸업");
        educationArray.add("대학교 재학");
        educationArray.add("대학교 졸업");
        educationArray.add("대학원 재학");
        educationArray.add("대학원 졸업");

        smokingArray = new ArrayList<>();
        smokingArray.add("흡연");
        smokingArray.add("비흡연");

        personalityArray = new ArrayList<>();
        // Filled in list order. The layout scan in layout and the per-button cases in click both
        // depend on these twenty buttons.
        personalityBtnArray = new ArrayList<>();
        personalityBtnArray.add(bind.personality01);
        personalityBtnArray.add(bind.personality02);
        personalityBtnArray.add(bind.personality03);
        personalityBtnArray.add(bind.personality04);
        personalityBtnArray.add(bind.personality05);
        personalityBtnArray.add(bind.personality06);
        personalityBtnArray.add(bind.personality07);
        personalityBtnArray.add(bind.personality08);
        personalityBtnArray.add(bind.personality09);
        personalityBtnArray.add(bind.personality10);
        personalityBtnArray.add(bind.personality11);
        personalityBtnArray.add(bind.personality12);
        personalityBtnArray.add(bind.personality13);
        personalityBtnArray.add(bind.personality14);
        personalityBtnArray.add(bind.personality15);
        personalityBtnArray.add(bind.personality16);
        personalityBtnArray.add(bind.personality17);
        personalityBtnArray.add(bind.personality18);
        personalityBtnArray.add(bind.personality19);
        personalityBtnArray.add(bind.personality20);



    }

    @Override
    public void layout() {
        // Fills every field from loginResponseDTO. The dialogs and goNext later read these same
        // TextViews back as the form's current values.
        bind.email.setText(loginResponseDTO.getEmail());
        // Shows a fixed mask instead of a stored password. The password is changed on
        // VipChangePasswordActivity, which btn_change_password opens.
        bind.password.setText("************");
        bind.nickname.setText(loginResponseDTO.getNickname());
        bind.contactType.setText(loginResponseDTO.getProfile().getContact().getType());
        bind.contactValue.setText(loginResponseDTO.getProfile().getContact().getValue());
        // When the saved contact type contains "휴대전화", the value field is locked. This matches the
        // contact dialog, which fills the phone number and disables the field for that choice.
        if(loginResponseDTO.getProfile().getContact().getType().contains("휴대전화")){
            bind.contactValue.setEnabled(false);
        }
        bind.occupation.setText(loginResponseDTO.getProfile().getOccupation());
        // Gender "0" hides the salary row. goNext skips the salary check for this gender and sends
        // salary as "0".
        if(loginResponseDTO.getGender().equals("0")){
            bind.salaryLayout.setVisibility(View.GONE);
        }else{
            bind.salary.setText(String.format("%s", loginResponseDTO.getProfile().getSalary()));
        }
        bind.carModel.setText(loginResponseDTO.getProfile().getCarModel());
        // Formats the saved height with the same " cm" suffix that the height dialog uses, so
        // goNext parses either one the same way.
        bind.height.setText(String.format("%s cm", loginResponseDTO.getProfile().getHeight()));
        bind.bodyShape.setText(loginResponseDTO.getProfile().getBodyShape());
        bind.location.setText(loginResponseDTO.getProfile().getLocation());
        bind.education.setText(loginResponseDTO.getProfile().getEducation());
        bind.smoking.setText(loginResponseDTO.getProfile().getSmoking());
        // Seeds the chosen list with the saved personalities. These count toward the cap, so with
        // three saved entries the user must deselect one before tapping a new one.
        personalityArray.addAll(loginResponseDTO.getProfile().getPersonality());

        // For each saved entry and each button, a button is highlighted when its text occurs
        // within the saved entry. An exact match such as saved "A" and button text "A" always
        // highlights. Selected buttons get white text, matching how the tap handlers mark a
        // selection.
        for(int p = 0; p < personalityArray.size(); p++){
            for(int b = 0; b < personalityBtnArray.size(); b++){
                if(personalityArray.get(p).contains(personalityBtnArray.get(b).getText().toString())){
                    personalityBtnArray.get(b).setSelected(true);
                    personalityBtnArray.get(b).setTextColor(getResources().getColor(R.color.white));
                }
            }
        }
    }

    @Override
    public void click(int viewId) {
        switch(viewId){
            case R.id.btnBack:
                finish();
                break;

            case R.id.tv_height:
            case R.id.btn_height:
                // Shows the 81 height labels. The callback's which is an index into heightArray,
                // the same list passed in here.
                AppGlobals.toaster.showListDialog(context, heightArray.toArray(new String[heightArray.size()]), "키 선택",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                bind.height.setText(heightArray.get(which));

                                // Opens the body-shape dialog only if that field still shows
                                // "선택해주세요", the text the code treats as unset. On a fresh form
                                // this chains vehicle, height, body shape, location, education and
                                // smoking; editing a field that is already filled opens only its
                                // own dialog.
                                if(bind.bodyShape.getText().toString().equals("선택해주세요")){
                                    // Reopens the next dialog by calling click again with the next
                                    // field's id, so the chain reuses each case's own dialog and
                                    // gender logic.
                                    click(R.id.tv_body_shape);
                                }
                            }
                        });
                break;

            case R.id.tv_body_shape:
            case R.id.btn_body_shape:

                // Gender "1" uses maleBodyShapeArray (five labels); any other value, including
                // "0", uses femaleBodyShapeArray (seven). Each callback indexes the list it
                // showed, so a tap never reads from the other list.
                if(loginResponseDTO.getGender().equals("1")){
                    AppGlobals.toaster.showListDialog(context, maleBodyShapeArray.toArray(new String[maleBodyShapeArray.size()]), "체형 선택",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    bind.bodyShape.setText(maleBodyShapeArray.get(which));

                                    // Continues the chain to location only while location is still
                                    // unset.
                                    if(bind.location.getText().toString().equals("선택해주세요")){
                                        click(R.id.tv_location);
                                    }
                                }
                            });
                }else{
                    AppGlobals.toaster.showListDialog(context, femaleBodyShapeArray.toArray(new String[femaleBodyShapeArray.size()]), "체형 선택",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    bind.bodyShape.setText(femaleBodyShapeArray.get(which));

                                    // Same chaining as the gender "1" branch, so both branches
                                    // move on to location in the same way.
                                    if(bind.location.getText().toString().equals("선택해주세요")){
                                        click(R.id.tv_location);
                                    }
                                }
                            });

                }

                break;

            case R.id.tv_location:
            case R.id.btn_location:
                AppGlobals.toaster.showListDialog(context, locationArray.toArray(new String[locationArray.size()]), "지역 선택",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Sets the location and then opens the education dialog if
                                // education is still unset.
                                bind.location.setText(locationArray.get(which));

                                if(bind.education.getText().toString().equals("선택해주세요")){
                                    click(R.id.tv_education);
                                }
                            }
                        });
                break;

            case R.id.tv_education:
            case R.id.btn_education:
                AppGlobals.toaster.showListDialog(context, educationArray.toArray(new String[educationArray.size()]), "학력 선택",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Sets the education and then moves on to smoking if it is unset.
                                bind.education.setText(educationArray.get(which));

                                if(bind.smoking.getText().toString().equals("선택해주세요")){
                                    click(R.id.tv_smoking);
                                }
                            }
                        });
                break;

            case R.id.tv_smoking:
            case R.id.btn_smoking:
                AppGlobals.toaster.showListDialog(context, smokingArray.toArray(new String[smokingArray.size()]), "흡연여부 선택",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Smoking ends the chain, so this callback opens no further
                                // dialog; it writes the choice and closes the soft keyboard
                                // instead.
                                bind.smoking.setText(smokingArray.get(which));

                                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                // Checks getCurrentFocus for null before calling getWindowToken,
                                // which would otherwise throw when no view has focus.
                                if (imm.isAcceptingText() && getCurrentFocus() != null) {
                                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                                }
                            }
                        });
                break;

            case R.id.tv_contact_type:
            case R.id.btn_contact_type:
                // Contact type stands apart from the dialog chain and opens no further dialog.
                AppGlobals.toaster.showListDialog(context, contactTypeArray.toArray(new String[contactTypeArray.size()]),
                        getString(R.string.select_subject), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                bind.contactType.setText(contactTypeArray.get(which));

                                // Picking the phone type fills in the account phone number and
                                // locks the field. Any other type clears the field, unlocks it and
                                // shows a hint, so goNext then requires at least four characters
                                // there.
                                if(contactTypeArray.get(which).contains("휴대전화")){
                                    bind.contactValue.setText(loginResponseDTO.getPhone());
                                    bind.contactValue.setEnabled(false);
                                }else{
                                    bind.contactValue.setEnabled(true);
                                    bind.contactValue.setText("");
                                    bind.contactValue.setHint("아이디를 입력해주세요.");
                                }

                            }
                        });
                break;

            case R.id.tv_vehicle:
            case R.id.btn_vehicle:
                // Vehicle is where the chain starts: after a choice, an unset height leads on to
                // the height dialog, which cascades further.
                AppGlobals.toaster.showListDialog(context, vehicleArray.toArray(new String[vehicleArray.size()]), "자동차 선택",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                bind.carModel.setText(vehicleArray.get(which));

                                if(bind.height.getText().toString().equals("선택해주세요")){
                                    click(R.id.tv_height);
                                }
                            }
                        });
                break;

            case R.id.btn_save:
                // Validation, confirmation and the server update all happen in goNext; this case
                // adds nothing else.
                goNext();

                break;

            case R.id.btn_change_password:
                AppGlobals.navigator.startActivity(VipChangePasswordActivity.class);

                break;

            // Toggles personality01. If its label is already chosen, it is removed and the button
            // is shown unselected with black text. Otherwise it is added only while at most two
            // are chosen, so the list reaches three at most through taps. With three chosen, a
            // fourth tap shows a toast and changes nothing.
            case R.id.btn_personality_01:
                if(personalityArray.contains(bind.personality01.getText().toString())){
                    personalityArray.remove(bind.personality01.getText().toString());
                    bind.personality01.setSelected(false);
                    bind.personality01.setTextColor(getResources().getColor(R.color.black));
                }else if(personalityArray.size() <= 2){
                    personalityArray.add(bind.personality01.getText().toString());
                    bind.personality01.setSelected(true);
                    bind.personality01.setTextColor(getResources().getColor(R.color.white));
                }else{
                    AppGlobals.toaster.showToast("성격은 세가지만 선택 가능합니다.\n다른 성격을 추가하시려면 기존의 것을 선택해제하세요.");
                }
                break;

            // Same toggle for personality02. All twenty cases share personalityArray, so the cap
            // counts choices made on any button.
            case R.id.btn_personality_02:
                if(personalityArray.contains(bind.personality02.getText().toString())){
                    personalityArray.remove(bind.personality02.getText().toString());
                    bind.personality02.setSelected(false);
                    bind.personality02.setTextColor(getResources().getColor(R.color.black));
                }else if(personalityArray.size() <= 2){
                    personalityArray.add(bind.personality02.getText().toString());
                    bind.personality02.setSelected(true);
                    bind.personality02.setTextColor(getResources().getColor(R.color.white));
                }else{
                    AppGlobals.toaster.showToast("성격은 세가지만 선택 가능합니다.\n다른 성격을 추가하시려면 기존의 것을 선택해제하세요.");
                }
                break;

            // Toggle for personality03. The label compared and stored is the button's current
            // text, the same text layout matched against.
            case R.id.btn_personality_03:
                if(personalityArray.contains(bind.personality03.getText().toString())){
                    personalityArray.remove(bind.personality03.getText().toString());
                    bind.personality03.setSelected(false);
                    bind.personality03.setTextColor(getResources().getColor(R.color.black));
                }else if(personalityArray.size() <= 2){
                    personalityArray.add(bind.personality03.getText().toString());
                    bind.personality03.setSelected(true);
                    bind.personality03.setTextColor(getResources().getColor(R.color.white));
                }else{
                    AppGlobals.toaster.showToast("성격은 세가지만 선택 가능합니다.\n다른 성격을 추가하시려면 기존의 것을 선택해제하세요.");
                }
                break;

            // Toggle for personality04. Removal uses ArrayList.remove(Object), which drops the
            // first equal label.
            case R.id.btn_personality_04:
                if(personalityArray.contains(bind.personality04.getText().toString())){
                    personalityArray.remove(bind.personality04.getText().toString());
                    bind.personality04.setSelected(false);
                    bind.personality04.setTextColor(getResources().getColor(R.color.black));
                }else if(personalityArray.size() <= 2){
                    personalityArray.add(bind.personality04.getText().toString());
                    bind.personality04.setSelected(true);
                    bind.personality04.setTextColor(getResources().getColor(R.color.white));
                }else{
                    AppGlobals.toaster.showToast("성격은 세가지만 선택 가능합니다.\n다른 성격을 추가하시려면 기존의 것을 선택해제하세요.");
                }
                break;

            // Toggle for personality05. Example: with two chosen, size 2 passes the size <= 2
            // check and the list grows to 3.
            case R.id.btn_personality_05:
                if(personalityArray.contains(bind.personality05.getText().toString())){
                    personalityArray.remove(bind.personality05.getText().toString());
                    bind.personality05.setSelected(false);
                    bind.personality05.setTextColor(getResources().getColor(R.color.black));
                }else if(personalityArray.size() <= 2){
                    personalityArray.add(bind.personality05.getText().toString());
                    bind.personality05.setSelected(true);
                    bind.personality05.setTextColor(getResources().getColor(R.color.white));
                }else{
                    AppGlobals.toaster.showToast("성격은 세가지만 선택 가능합니다.\n다른 성격을 추가하시려면 기존의 것을 선택해제하세요.");
                }
                break;

            // Toggle for personality06. Deselecting one of three chosen labels brings the size to
            // 2 and allows another add.
            case R.id.btn_personality_06:
                if(personalityArray.contains(bind.personality06.getText().toString())){
                    personalityArray.remove(bind.personality06.getText().toString());
                    bind.personality06.setSelected(false);
                    bind.personality06.setTextColor(getResources().getColor(R.color.black));
                }else if(personalityArray.size() <= 2){
                    personalityArray.add(bind.personality06.getText().toString());
                    bind.personality06.setSelected(true);
                    bind.personality06.setTextColor(getResources().getColor(R.color.white));
                }else{
                    AppGlobals.toaster.showToast("성격은 세가지만 선택 가능합니다.\n다른 성격을 추가하시려면 기존의 것을 선택해제하세요.");
                }
                break;

            // Toggle for personality07. The selected state and text color change together with the
            // list, so what the screen shows follows personalityArray.
            case R.id.btn_personality_07:
                if(personalityArray.contains(bind.personality07.getText().toString())){
                    personalityArray.remove(bind.personality07.getText().toString());
                    bind.personality07.setSelected(false);
                    bind.personality07.setTextColor(getResources().getColor(R.color.black));
                }else if(personalityArray.size() <= 2){
                    personalityArray.add(bind.personality07.getText().toString());
                    bind.personality07.setSelected(true);
                    bind.personality07.setTextColor(getResources().getColor(R.color.white));
                }else{
                    AppGlobals.toaster.showToast("성격은 세가지만 선택 가능합니다.\n다른 성격을 추가하시려면 기존의 것을 선택해제하세요.");
                }
                break;

            // Toggle for personality08, with the same cap and the same toast.
            case R.id.btn_personality_08:
                if(personalityArray.contains(bind.personality08.getText().toString())){
                    personalityArray.remove(bind.personality08.getText().toString());
                    bind.personality08.setSelected(false);
                    bind.personality08.setTextColor(getResources().getColor(R.color.black));
                }else if(personalityArray.size() <= 2){
                    personalityArray.add(bind.personality08.getText().toString());
                    bind.personality08.setSelected(true);
                    bind.personality08.setTextColor(getResources().getColor(R.color.white));
                }else{
                    AppGlobals.toaster.showToast("성격은 세가지만 선택 가능합니다.\n다른 성격을 추가하시려면 기존의 것을 선택해제하세요.");
                }
                break;

            // Toggle for personality09. A label loaded in layout counts here exactly like one
            // added by a tap.
            case R.id.btn_personality_09:
                if(personalityArray.contains(bind.personality09.getText().toString())){
                    personalityArray.remove(bind.personality09.getText().toString());
                    bind.personality09.setSelected(false);
                    bind.personality09.setTextColor(getResources().getColor(R.color.black));
                }else if(personalityArray.size() <= 2){
                    personalityArray.add(bind.personality09.getText().toString());
                    bind.personality09.setSelected(true);
                    bind.personality09.setTextColor(getResources().getColor(R.color.white));
                }else{
                    AppGlobals.toaster.showToast("성격은 세가지만 선택 가능합니다.\n다른 성격을 추가하시려면 기존의 것을 선택해제하세요.");
                }
                break;

            // Toggle for personality10, using the same three-item rule as the other nineteen
            // cases.
            case R.id.btn_personality_10:
                if(personalityArray.contains(bind.personality10.getText().toString())){
                    personalityArray.remove(bind.personality10.getText().toString());
                    bind.personality10.setSelected(false);
                    bind.personality10.setTextColor(getResources().getColor(R.color.black));
                }else if(personalityArray.size() <= 2){
                    personalityArray.add(bind.personality10.getText().toString());
                    bind.personality10.setSelected(true);
                    bind.personality10.setTextColor(getResources().getColor(R.color.white));
                }else{
                    AppGlobals.toaster.showToast("성격은 세가지만 선택 가능합니다.\n다른 성격을 추가하시려면 기존의 것을 선택해제하세요.");
                }
                break;

            // Toggle for personality11. Removing needs no cap check, so it works even when layout
            // loaded more than three labels.
            case R.id.btn_personality_11:
                if(personalityArray.contains(bind.personality11.getText().toString())){
                    personalityArray.remove(bind.personality11.getText().toString());
                    bind.personality11.setSelected(false);
                    bind.personality11.setTextColor(getResources().getColor(R.color.black));
                }else if(personalityArray.size() <= 2){
                    personalityArray.add(bind.personality11.getText().toString());
                    bind.personality11.setSelected(true);
                    bind.personality11.setTextColor(getResources().getColor(R.color.white));
                }else{
                    AppGlobals.toaster.showToast("성격은 세가지만 선택 가능합니다.\n다른 성격을 추가하시려면 기존의 것을 선택해제하세요.");
                }
                break;

            // Toggle for personality12, with the same add, remove and toast paths as the cases
            // above.
            case R.id.btn_personality_12:
                if(personalityArray.contains(bind.personality12.getText().toString())){
                    personalityArray.remove(bind.personality12.getText().toString());
                    bind.personality12.setSelected(false);
                    bind.personality12.setTextColor(getResources().getColor(R.color.black));
                }else if(personalityArray.size() <= 2){
                    personalityArray.add(bind.personality12.getText().toString());
                    bind.personality12.setSelected(true);
                    bind.personality12.setTextColor(getResources().getColor(R.color.white));
                }else{
                    AppGlobals.toaster.showToast("성격은 세가지만 선택 가능합니다.\n다른 성격을 추가하시려면 기존의 것을 선택해제하세요.");
                }
                break;

            // Toggle for personality13. An add is refused only when three or more labels are
            // already chosen.
            case R.id.btn_personality_13:
                if(personalityArray.contains(bind.personality13.getText().toString())){
                    personalityArray.remove(bind.personality13.getText().toString());
                    bind.personality13.setSelected(false);
                    bind.personality13.setTextColor(getResources().getColor(R.color.black));
                }else if(personalityArray.size() <= 2){
                    personalityArray.add(bind.personality13.getText().toString());
                    bind.personality13.setSelected(true);
                    bind.personality13.setTextColor(getResources().getColor(R.color.white));
                }else{
                    AppGlobals.toaster.showToast("성격은 세가지만 선택 가능합니다.\n다른 성격을 추가하시려면 기존의 것을 선택해제하세요.");
                }
                break;

            // Toggle for personality14. A selected button gets white text and an unselected one
            // black.
            case R.id.btn_personality_14:
                if(personalityArray.contains(bind.personality14.getText().toString())){
                    personalityArray.remove(bind.personality14.getText().toString());
                    bind.personality14.setSelected(false);
                    bind.personality14.setTextColor(getResources().getColor(R.color.black));
                }else if(personalityArray.size() <= 2){
                    personalityArray.add(bind.personality14.getText().toString());
                    bind.personality14.setSelected(true);
                    bind.personality14.setTextColor(getResources().getColor(R.color.white));
                }else{
                    AppGlobals.toaster.showToast("성격은 세가지만 선택 가능합니다.\n다른 성격을 추가하시려면 기존의 것을 선택해제하세요.");
                }
                break;

            // Toggle for personality15, which shares the one list with the other cases.
            case R.id.btn_personality_15:
                if(personalityArray.contains(bind.personality15.getText().toString())){
                    personalityArray.remove(bind.personality15.getText().toString());
                    bind.personality15.setSelected(false);
                    bind.personality15.setTextColor(getResources().getColor(R.color.black));
                }else if(personalityArray.size() <= 2){
                    personalityArray.add(bind.personality15.getText().toString());
                    bind.personality15.setSelected(true);
                    bind.personality15.setTextColor(getResources().getColor(R.color.white));
                }else{
                    AppGlobals.toaster.showToast("성격은 세가지만 선택 가능합니다.\n다른 성격을 추가하시려면 기존의 것을 선택해제하세요.");
                }
                break;

            // Toggle for personality16. The stored label is the button's own text, so goNext sends
            // these labels as they are.
            case R.id.btn_personality_16:
                if(personalityArray.contains(bind.personality16.getText().toString())){
                    personalityArray.remove(bind.personality16.getText().toString());
                    bind.personality16.setSelected(false);
                    bind.personality16.setTextColor(getResources().getColor(R.color.black));
                }else if(personalityArray.size() <= 2){
                    personalityArray.add(bind.personality16.getText().toString());
                    bind.personality16.setSelected(true);
                    bind.personality16.setTextColor(getResources().getColor(R.color.white));
                }else{
                    AppGlobals.toaster.showToast("성격은 세가지만 선택 가능합니다.\n다른 성격을 추가하시려면 기존의 것을 선택해제하세요.");
                }
                break;

            // Toggle for personality17, with the same three-item cap.
            case R.id.btn_personality_17:
                if(personalityArray.contains(bind.personality17.getText().toString())){
                    personalityArray.remove(bind.personality17.getText().toString());
                    bind.personality17.setSelected(false);
                    bind.personality17.setTextColor(getResources().getColor(R.color.black));
                }else if(personalityArray.size() <= 2){
                    personalityArray.add(bind.personality17.getText().toString());
                    bind.personality17.setSelected(true);
                    bind.personality17.setTextColor(getResources().getColor(R.color.white));
                }else{
                    AppGlobals.toaster.showToast("성격은 세가지만 선택 가능합니다.\n다른 성격을 추가하시려면 기존의 것을 선택해제하세요.");
                }
                break;

            // Toggle for personality18, with the same remove-or-add logic.
            case R.id.btn_personality_18:
                if(personalityArray.contains(bind.personality18.getText().toString())){
                    personalityArray.remove(bind.personality18.getText().toString());
                    bind.personality18.setSelected(false);
                    bind.personality18.setTextColor(getResources().getColor(R.color.black));
                }else if(personalityArray.size() <= 2){
                    personalityArray.add(bind.personality18.getText().toString());
                    bind.personality18.setSelected(true);
                    bind.personality18.setTextColor(getResources().getColor(R.color.white));
                }else{
                    AppGlobals.toaster.showToast("성격은 세가지만 선택 가능합니다.\n다른 성격을 추가하시려면 기존의 것을 선택해제하세요.");
                }
                break;

            // Toggle for personality19. The toast path leaves both the list and the button
            // unchanged.
            case R.id.btn_personality_19:
                if(personalityArray.contains(bind.personality19.getText().toString())){
                    personalityArray.remove(bind.personality19.getText().toString());
                    bind.personality19.setSelected(false);
                    bind.personality19.setTextColor(getResources().getColor(R.color.black));
                }else if(personalityArray.size() <= 2){
                    personalityArray.add(bind.personality19.getText().toString());
                    bind.personality19.setSelected(true);
                    bind.personality19.setTextColor(getResources().getColor(R.color.white));
                }else{
                    AppGlobals.toaster.showToast("성격은 세가지만 선택 가능합니다.\n다른 성격을 추가하시려면 기존의 것을 선택해제하세요.");
                }
                break;

            // Toggle for personality20, the last button; it also appears at the end of
            // personalityBtnArray.
            case R.id.btn_personality_20:
                if(personalityArray.contains(bind.personality20.getText().toString())){
                    personalityArray.remove(bind.personality20.getText().toString());
                    bind.personality20.setSelected(false);
                    bind.personality20.setTextColor(getResources().getColor(R.color.black));
                }else if(personalityArray.size() <= 2){
                    personalityArray.add(bind.personality20.getText().toString());
                    bind.personality20.setSelected(true);
                    bind.personality20.setTextColor(getResources().getColor(R.color.white));
                }else{
                    AppGlobals.toaster.showToast("성격은 세가지만 선택 가능합니다.\n다른 성격을 추가하시려면 기존의 것을 선택해제하세요.");
                }
                break;




        }
    }

    /**
     * Reads every field as text and runs the checks in a fixed order; the first failing check
     * shows one toast and returns without sending. Only when all checks pass does it build the
     * request and show the confirmation dialog; the API is called only after OK is tapped.
     */
    public void goNext(){
        String nickname = bind.nickname.getText().toString();
        String occupation = bind.occupation.getText().toString();
        String salary = bind.salary.getText().toString();
        String smsType = bind.contactType.getText().toString();
        String smsValue = bind.contactValue.getText().toString();
        String carModel = bind.carModel.getText().toString();
        String height = bind.height.getText().toString();
        String bodyShape = bind.bodyShape.getText().toString();
        String location = bind.location.getText().toString();
        String education = bind.education.getText().toString();
        String smoking = bind.smoking.getText().toString();
        int personalityCount = personalityArray.size();

        // The upper bound counts raw characters, while the lower bound trims first. So "  a  "
        // passes the first check (5 ≤ 8) and then fails the second (trimmed length 1).
        if(nickname.length() > 8){
            AppGlobals.toaster.showToast("닉네임은 2자 이상 8자 이하로 입력해주세요.");
            return;
        }else if(nickname.trim().length() < 2){
            AppGlobals.toaster.showToast("닉네임은 2자 이상 8자 이하로 입력해주세요.");
            return;
        }else if(!loginResponseDTO.getGender().equals("0") && salary.length() <= 1){
            AppGlobals.toaster.showToast("연봉을 입력해주세요.");
            return;
        }

        // Replaces the hidden salary with "0" so the parseInt below gets a number for this gender.
        if(loginResponseDTO.getGender().equals("0")){
            salary = "0";
        }

        if(occupation.trim().length() < 1){
            AppGlobals.toaster.showToast("직업을 입력해주세요.");
            return;
        }else if(smsType.equals("연락처 선택")){
            AppGlobals.toaster.showToast("연락처를 선택해주세요.");
            return;
        }else if(!smsType.equals("휴대전화") && smsValue.trim().length() < 4){
            AppGlobals.toaster.showToast("SNS 아이디를 입력해주세요.");
            return;
        }else if(carModel.equals("선택해주세요")){
            AppGlobals.toaster.showToast("자동차를 선택해주세요.");
            return;
        }else if(height.equals("선택해주세요")){
            AppGlobals.toaster.showToast("키를 선택해주세요.");
            return;
        }else if(bodyShape.equals("선택해주세요")){
            AppGlobals.toaster.showToast("체형을 선택해주세요.");
            return;
        }else if(location.equals("선택해주세요")){
            AppGlobals.toaster.showToast("지역을 선택해주세요.");
            return;
        }else if(education.equals("선택해주세요")){
            AppGlobals.toaster.showToast("학력을 선택해주세요.");
            return;
        }else if(smoking.equals("선택해주세요")){
            AppGlobals.toaster.showToast("흡연여부를 선택해주세요.");
            return;
        }else if(personalityCount < 3){
            AppGlobals.toaster.showToast("성격 세가지를 선택해주세요.");
            return;
        }

        Contact contact = new Contact();
        contact.setType(smsType);
        contact.setValue(smsValue);

        // Height is parsed after stripping "cm" and trimming, so "165 cm" becomes 165.
        // personalityArray is passed as the personality list, and the salary string, "0" for
        // gender "0", is parsed to an int.
        UpdateProfile updateProfile =
                new UpdateProfile(nickname, contact, occupation, Integer.parseInt(salary),
                        carModel, Integer.parseInt(height.replace("cm", "").trim()),
                        bodyShape, location, education, smoking, personalityArray);

        // Sends nothing until the user confirms in the dialog. Closing the dialog without OK
        // leaves the form as edited.
        VipUpdateProfileDialog.with(context)
                .setOK(new ClickListener() {
                    @Override
                    public void onClick() {
                        AppGlobals.api.updateVipProfile(updateProfile, new ApiClient.ResultCallback<VipLoginResponseDTO>() {
                            @Override
                            public void onResult(boolean success, VipLoginResponseDTO result) {
                                // On success, the server's returned profile is saved as JSON under
                                // the same preference that init parses, so it replaces the cached
                                // profile. On failure, only a toast is shown and the cache is left
                                // as it was.
                                if(success){
                                    AppGlobals.toaster.showToast("기본정보가 변경 됐습니다.");
                                    Log.d("=======", "기본정보 변경 성공!!!!");
                                    Gson gson = new GsonBuilder().create();
                                    String toJson = gson.toJson(result);
                                    AppGlobals.prefs.setVipMyProfile(toJson);
                                }else{
                                    AppGlobals.toaster.showToast("현재 기본정보를 수정할 수 없습니다. 잠시 후 다시 시도해주세요.");
                                }
                            }
                        });
                    }
                })
                .show();
    }
}
