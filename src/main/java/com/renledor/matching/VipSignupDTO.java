/*
 * Carries one VIP signup's data: the identity-check fields, the email login, password and
 * nickname, and a nested VipProfileDTO for the intro and photos. VipSignupConfirmActivity reads it
 * from an intent extra, fills in the intro, the uploaded photo paths and the uid, and passes it to
 * registerVip. It is also forwarded unchanged to the terms screens.
 */
package com.renledor.matching;

import com.renledor.enty.BaseResponse;

public class VipSignupDTO extends BaseResponse {
    /**
     * Set just before registration from the stored auth uid.
     */
    private String uid;
    private String realName;      // 이름
    private String mobileCo;      // 제휴사(이통사코드)
    private String phone;         // 휴대폰 전화번호
    private String birthdate;     // 생년월일
    private String gender;        // 성별
    private String di;            // 본인인증 DI
    private String email;         // 이메일 주소(아이디)
    private String password;      // 회원 비밀번호
    private String nickname;      // 닉네임

    /**
     * Created by the constructor; setProfile can replace it.
     */
    private VipProfileDTO profile;  // 프로필, 사진 요청형식

    /**
     * Creating the profile up front lets callers write into getProfile() straight away, without a
     * null check, on a newly built object.
     */
    public VipSignupDTO() {
        profile = new VipProfileDTO();
    }

    public String getBirthdate() {
        return birthdate;
    }

    public String getDi() {
        return di;
    }

    public String getEmail() {
        return email;
    }

    public String getGender() {
        return gender;
    }

    public String getMobileCo() {
        return mobileCo;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPassword() {
        return password;
    }

    public String getPhone() {
        return phone;
    }

    public String getRealName() {
        return realName;
    }

    public String getUid() {
        return uid;
    }

    public void setBirthdate(String birthdate) {
        this.birthdate = birthdate;
    }

    public void setDi(String di) {
        this.di = di;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setMobileCo(String mobileCo) {
        this.mobileCo = mobileCo;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public VipProfileDTO getProfile() {
        return profile;
    }

    public void setProfile(VipProfileDTO profile) {
        this.profile = profile;
    }

    /**
     * The output includes password and di exactly as held. profile.toString() is called directly,
     * so profile must not be null when this runs.
     */
    @Override
    public String toString() {
        return "VipSignupDTO{" +
                "uid='" + uid + '\'' +
                ", realName='" + realName + '\'' +
                ", mobileCo='" + mobileCo + '\'' +
                ", phone='" + phone + '\'' +
                ", birthdate='" + birthdate + '\'' +
                ", gender='" + gender + '\'' +
                ", di='" + di + '\'' +
                ", email='" + email + '\'' +
                ", password='" + password + '\'' +
                ", nickname='" + nickname + '\'' +
                ", profile=" + profile.toString() +
                '}';
    }
}
