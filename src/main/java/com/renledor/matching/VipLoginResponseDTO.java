/*
 * Holds the VIP login reply: account and profile fields plus a status, with responseMsgCode and
 * desc inherited from VipBaseEnty. Every field has a plain getter and setter and no other logic.
 * The login screen routes on getStatus, reads the code and desc on failure, and stores the whole
 * object as JSON.
 */
package com.renledor.matching;

import com.renledor.enty.VipBaseEnty;

import java.io.Serializable;

/**
 * Serializable with no declared serialVersionUID, so Java derives one from the class shape, and
 * adding or removing fields changes it for any stored serialized form.
 */
public class VipLoginResponseDTO extends VipBaseEnty implements Serializable {

    private String id;
    private String email;
    private String nickname;
    private String realName;
    private String uid;
    private LoginProfile profile;
    private float score;
    /**
     * The login screen compares this against ACTIVE, PREACTIVE and READY; the match is exact, case
     * included.
     */
    private String status;
    /**
     * A boolean separate from the failure code uid.changed; the login screen checks only the code,
     * not this flag.
     */
    private boolean uidChanged;
    private String gender;
    /**
     * A second LoginProfile held beside profile; nothing in this class copies between the two.
     */
    private LoginProfile pending;
    private String invitationCode;
    private String phone;
    /**
     * Primitive ints and booleans default to 0 and false when unset, so an unset age or
     * friendCount cannot be told apart from a real zero.
     */
    private int age;
    private boolean avoidFriend;
    /**
     * Dates are kept as raw strings and are not parsed or checked in this class.
     */
    private String lastFriendUpdateDate;
    private int friendCount;
    private NotificationSetting notificationSetting;
    private String expirationDate;

    public String getId() {
        return id;
    }

    public String getEmail() {
        return email;
    }

    public String getNickname() {
        return nickname;
    }

    public String getRealName() {
        return realName;
    }

    public String getUid() {
        return uid;
    }

    public LoginProfile getProfile() {
        return profile;
    }

    public float getScore() {
        return score;
    }

    public String getStatus() {
        return status;
    }

    public boolean isUidChanged() {
        return uidChanged;
    }

    public String getGender() {
        return gender;
    }

    public LoginProfile getPending() {
        return pending;
    }

    public String getInvitationCode() {
        return invitationCode;
    }

    public String getPhone() {
        return phone;
    }

    public int getAge() {
        return age;
    }

    public boolean isAvoidFriend() {
        return avoidFriend;
    }

    public String getLastFriendUpdateDate() {
        return lastFriendUpdateDate;
    }

    public int getFriendCount() {
        return friendCount;
    }

    public NotificationSetting getNotificationSetting() {
        return notificationSetting;
    }

    public void setPending(LoginProfile pending) {
        this.pending = pending;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setProfile(LoginProfile profile) {
        this.profile = profile;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    @Override
    public String toString() {
        // Lists every field plus the inherited responseMsgCode and desc; profile, pending and
        // notificationSetting print through their own toString.
        return "VipLoginResponseDTO{" +
                "id='" + id + '\'' +
                ", email='" + email + '\'' +
                ", nickname='" + nickname + '\'' +
                ", realName='" + realName + '\'' +
                ", uid='" + uid + '\'' +
                ", profile=" + profile +
                ", score=" + score +
                ", status='" + status + '\'' +
                ", uidChanged=" + uidChanged +
                ", gender='" + gender + '\'' +
                ", pending=" + pending +
                ", invitationCode='" + invitationCode + '\'' +
                ", phone='" + phone + '\'' +
                ", age=" + age +
                ", avoidFriend=" + avoidFriend +
                ", lastFriendUpdateDate='" + lastFriendUpdateDate + '\'' +
                ", friendCount=" + friendCount +
                ", notificationSetting=" + notificationSetting +
                ", expirationDate=" + expirationDate +
                ", responseMsgCode=" + responseMsgCode +
                ", desc='" + desc + '\'' +
                '}';
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setAvoidFriend(boolean avoidFriend) { this.avoidFriend = avoidFriend; }

    public void setId(String id) { this.id = id; }

    public void setFriendCount(int friendCount) { this.friendCount = friendCount; }

    public void setInvitationCode(String invitationCode) { this.invitationCode = invitationCode; }

    public void setNickname(String nickname) { this.nickname = nickname; }

    public void setNotificationSetting(NotificationSetting notificationSetting) {
        this.notificationSetting = notificationSetting;
    }

    public void setLastFriendUpdateDate(String lastFriendUpdateDate) { this.lastFriendUpdateDate = lastFriendUpdateDate; }

    public void setPhone(String phone) { this.phone = phone; }

    public void setRealName(String realName) { this.realName = realName; }

    public void setUidChanged(boolean uidChanged) { this.uidChanged = uidChanged; }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
