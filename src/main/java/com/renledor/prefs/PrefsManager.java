/*
 * Gives the app one lazily created AppPrefs, a PrefsHelper over the preference file named "ATok",
 * with a named getter and setter for each stored setting. getInstance builds the manager and the
 * prefs on first call from AppGlobals.appContext, which must already be set, and returns the same
 * AppPrefs afterwards. applyUserProfile copies a SessionInfo profile into the file. clearAll
 * resets account, review and notification keys, and the URL getters join the stored CDN address
 * with stored folder names.
 */
package com.renledor.prefs;

import android.content.Context;

import com.renledor.enty.SessionInfo;
import com.renledor.util.AppGlobals;

import java.util.Set;

public class PrefsManager {
    /**
     * Cached in a static field, so once created it lives as long as the process.
     */
    private static AppPrefs appPrefs;
    private static PrefsManager instance;

    private PrefsManager() {
    }

    private AppPrefs createPrefs(Context context) {
        return new AppPrefs(context);
    }

    /**
     * AppPrefs is an inner, non-static class, so an outer PrefsManager object is needed to
     * construct it; creating it is the only use of instance.
     */
    public static AppPrefs getInstance() {
        if (instance == null) {
            instance = new PrefsManager();
        }

        if (appPrefs == null) {
            appPrefs = instance.createPrefs(AppGlobals.appContext);
        }

        return appPrefs;
    }


    /**
     * Each AppPrefs is tied to the PrefsManager that created it, and the private constructor keeps
     * creation inside PrefsManager.
     */
    public class AppPrefs extends PrefsHelper {



        private AppPrefs(Context context) {
            // Every key used below is stored in this one preference file, so two accessors that
            // share a key string share a value.
            super(context, "ATok");
        }



        public void setExistImage(boolean isExistImage) {
            putBoolean("isExistImage", isExistImage);
        }

        public boolean isExistImage() {
            return getBoolean("isExistImage", false);
        }


        public void setVipUserStatus(String vipUserStatus) {
            putString("vipUserStatus", vipUserStatus);
        }

        public String getVipUserStatus() {
            return getString("vipUserStatus");
        }



        public void setVipMyProfile(String vipMyProfile) {
            putString("vipMyProfile", vipMyProfile);
        }

        public String getVipMyProfile() {
            return getString("vipMyProfile");
        }



        public void setNoticeMsg(String noticeMsg) { putString("noticeMsg", noticeMsg); }

        public String getNoticeMsg() { return getString("noticeMsg"); }

        public void setWarningChecked(boolean warningChecked) {
            putBoolean("warningChecked", warningChecked);
        }

        public boolean isWarningChecked() {
            return getBoolean("warningChecked", false);
        }


        public void setPoint(int point) { putInt("Point", point); }

        public int getPoint() {
            return getInt("Point", 0);
        }

        public void setOpenCount(int openCount) {
            putInt("openCount", openCount);
        }

        public int getOpenCount() {
            return getInt("openCount", 0);
        }









        /**
         * Stores folder names only; the URL getters further down combine them with CdnUrl.
         */
        public void setProfileImagePath(String imagePath) {
            putString("ProfileImagePath", imagePath);
        }



        public void setTalkImagePath(String imagePath) {
            putString("TalkImagePath", imagePath);
        }



        public void setMessageImagePath(String imagePath) {
            putString("MessageImagePath", imagePath);
        }








        public String getTitle() {
            return getString("Title");
        }

        public void setTitle(String title) { putString("Title", title); }

        public String getNickAge(){return getString("nickAge");}

        public String getMegaphoneMsg() { return getString("megaphoneMsg");}

        public void setMegaphoneMsg(String megaphoneMsg){ putString("megaphoneMsg", megaphoneMsg); }

        public String getMegaphoneUid() { return getString("megaphoneUid");}

        public void setMegaphoneUid(String megaphoneUid){ putString("megaphoneUid", megaphoneUid); }

        public String getMegaphoneGenNickAge() { return getString("megaphoneGenNickAge");}

        public void setMegaphoneGenNickAge(String megaphoneGenNickAge) { putString("megaphoneGenNickAge", megaphoneGenNickAge); }

        /**
         * Megaphone positions pass through float storage and default to 0 when never set.
         */
        public double getMegaphoneXpos() { return getDouble("megaphoneXpos", 0f); }

        public void setMegaphoneXpos(double megaphoneXpos) { putDouble("megaphoneXpos", megaphoneXpos); }

        public double getMegaphoneYpos() { return getDouble("megaphoneYpos", 0f); }

        public void setMegaphoneYpos(double megaphoneYpos) { putDouble("megaphoneYpos", megaphoneYpos); }

        public int getGender() {
            return getInt("Gender", 0);
        }

        public void setGender(int gender) {
            putInt("Gender", gender);
        }

        public int getAge() {
            return getInt("Age", 0);
        }

        public void setAge(int age) {
            putInt("Age", age);
        }

        /**
         * Longitude and latitude are stored as floats, so a value such as 126.9779692 is kept only
         * to about the fifth decimal place. Both read as 0 when never set.
         */
        public double getLongi() {
            return getDouble("Longi", 0f);
        }

        public void setLongi(double longi) {
            putDouble("Longi", longi);
        }

        public double getLati() {
            return getDouble("Lati", 0f);
        }

        public void setLati(double lati) {
            putDouble("Lati", lati);
        }

        public void setAuthUid(String authUid) {
            putString("AuthUID", authUid);
        }

        public String getAuthUid() {
            return getString("AuthUID");
        }

        public void setNickname(String nickname) {
            putString("Nickname", nickname);
        }

        public String getNickname() {
            return getString("Nickname");
        }

        public void setFireBaseToken(String fbToken) { putString("FireBaseToken", fbToken); }

        public String getFireBaseToken() { return getString("FireBaseToken"); }

        public void setFireBaseUid(String fbUid) { putString("FireBaseUID", fbUid); }

        public String getFireBaseUid() { return getString("FireBaseUID"); }

        public void setGreeting(String greeting){ putString("Greeting", greeting);}

        public String getGreeting() { return getString("Greeting"); }

        public void setGreetingStatus(String status) { putString("GreetingStatus", status); }

        public String getGreetingStatus() { return getString("GreetingStatus"); }

        public void setGoogleAccount(String account){ putString("GoogleAccount", account);}

        public String getGoogleAccount() { return getString("GoogleAccount");}

        /**
         * getStringSet hands back a copy, so callers may edit the result and write it back with
         * setDismissList.
         */
        public Set<String> getDismissList() {
            return getStringSet("DismissList");
        }

        public void setDismissList(Set<String> dismissList) {
            putStringSet("DismissList", dismissList);
        }

        public boolean isInDismissList(String value){
            Set<String> set = getDismissList();
            return set.contains(value);
        }

        /**
         * Read-modify-write on that copy: the whole set is read, changed and committed again;
         * adding a value that is already present still rewrites the same set.
         */
        public void addDismissed(String value){
            Set<String> set = getDismissList();
            if(!set.contains(value))
                set.add(value);
            setDismissList(set);
        }

        /**
         * Removing a value that is absent still commits the unchanged set.
         */
        public void removeDismissed(String value){
            Set<String> set = getDismissList();
            if(set.contains(value))
                set.remove(value);
            setDismissList(set);
        }

        public boolean isInFriendList(String value){
            Set<String> set = getFriendList();
            return set.contains(value);
        }

        /**
         * Same read-modify-write pattern as addDismissed, applied to the FriendList key.
         */
        public void addFriend(String value){
            Set<String> set = getFriendList();
            if(!set.contains(value))
                set.add(value);
            setFriendList(set);
        }

        public void setFriendList(Set<String> friendList) {
            putStringSet("FriendList", friendList);
        }

        public Set<String> getFriendList() {
            return getStringSet("FriendList");
        }

        public void setBlock(boolean isBlock) {
            putBoolean("isBlock", isBlock);
        }


        public void setStoreReview(boolean isReview) {
            putBoolean("isStoreReview", isReview);
        }

        public void setReview(boolean isReview) {
            putBoolean("isReview", isReview);
        }

        public boolean isReview() {
            return getBoolean("isReview", false);
        }

        public void setShowReviewAndroid(boolean showReviewAndroid) {
            putBoolean("showReviewAndroid", showReviewAndroid);
        }

        public boolean isShowReviewAndroid() {
            return getBoolean("showReviewAndroid", false);
        }

        public void setShowReviewAndroidMessage(String showReviewAndroidMessage) { putString("showReviewAndroidMessage", showReviewAndroidMessage); }

        public String getShowReviewAndroidMessage() { return getString("showReviewAndroidMessage"); }

        public void setReviewCancelled(boolean reviewCancelled) {
            putBoolean("isReviewCancelled", reviewCancelled);
        }

        public boolean isReviewCancelled() {
            return getBoolean("isReviewCancelled", false);
        }

        /**
         * Takes a boxed Long that is unboxed for putLong, so passing null throws
         * NullPointerException.
         */
        public void setReviewCancelledTime(Long reviewCancelledTime) {
            putLong("reviewCancelledTime", reviewCancelledTime);
        }

        public long getReviewCancelledTime() {
            return getLong("reviewCancelledTime", 0);
        }



        public void setFirstLogin(boolean isFirstLogin) {
            putBoolean("FirstLogin", isFirstLogin);
        }

        public boolean isFirstLogin() {
            return getBoolean("FirstLogin", false);
        }

        public void setLoginDate(String loginDate) { putString("LoginDate", loginDate); }



        public void setFirstTalk(boolean isFirstTalk) {
            putBoolean("isFirstTalk", isFirstTalk);
        }

        public boolean isFirstTalk() {
            return getBoolean("isFirstTalk", false);
        }



        public void setFirstTalkCancelled(boolean firstTalkCancelled) { putBoolean("isFirstTalkCancelled", firstTalkCancelled); }

        public boolean isFirstTalkCancelled() { return  getBoolean("isFirstTalkCancelled", false); }



        public void setFirstTalkCancelledTime(Long firstTalkCancelledTime) {
            putLong("firstTalkCancelledTime", firstTalkCancelledTime);
        }

        public long getFirstTalkCancelledTime() {
            return getLong("firstTalkCancelledTime", 0);
        }



        public void setForcedTalk(boolean forcedTalk) { putBoolean("isForcedTalk", forcedTalk); }

        public boolean isForcedTalk() { return  getBoolean("isForcedTalk", false); }



        public void setJoin(boolean isJoin) {
            putBoolean("IsJoin", isJoin);
        }





        public void setServerToken(String serverToken) {
            putString("ServerToken", serverToken);
        }

        public String getServerToken() {
            return getString("ServerToken");
        }



        public void setThumbnailImagePath(String thumbnailImagePath) {
            putString("ThumbnailImagePath", thumbnailImagePath);
        }



        public void setCdnUrl(String cdnUrl) {
            putString("CdnUrl", cdnUrl);
        }

        public String getCdnUrl() {
            return getString("CdnUrl");
        }

        /**
         * Plain concatenation: CdnUrl + ThumbnailImagePath + "/" + ProfileImagePath + "/". For
         * example, "A/", "t" and "p" give "A/t/p/". CdnUrl must end with its own slash, and any
         * missing key adds an empty string.
         */
        public String getThumbnailProfileUrl() {
            return getCdnUrl() + getString("ThumbnailImagePath") + "/" + getString("ProfileImagePath") + "/";
        }

        /**
         * Same join without the thumbnail folder: "A/" and "p" give "A/p/".
         */
        public String getProfileImageUrl() {
            return getCdnUrl() + getString("ProfileImagePath") + "/";
        }


        public String getThumbnailTalkUrl() {
            return getCdnUrl() + getString("ThumbnailImagePath") + "/" + getString("TalkImagePath") + "/";
        }

        public String getTalkImageUrl() {
            return getCdnUrl() + getString("TalkImagePath") + "/";
        }


        public String getMessageImageUrl() {
            return getCdnUrl() + getString("MessageImagePath") + "/";
        }




        /**
         * The notification toggles default to true, so an unset key reads as enabled; clearAll
         * also writes true back to each of them.
         */
        public boolean isCbTalkEnable() {
            return getBoolean("cbTalkEnable", true);
        }

        public void setCbTalkEnable(boolean cbTalkEnable) {
            putBoolean("cbTalkEnable", cbTalkEnable);
        }



        public boolean isCbMemoNoti() {
            return getBoolean("cbMemoNoti", true);
        }

        public void setCbMemoNoti(boolean cbMemoNoti) {
            putBoolean("cbMemoNoti", cbMemoNoti);
        }



        public boolean isCbMemoNotiSound() {
            return getBoolean("cbMemoNotiSound", true);
        }

        public void setCbMemoNotiSound(boolean cbMemoNotiSound) {
            putBoolean("cbMemoNotiSound", cbMemoNotiSound);
        }



        public boolean isCbMemoNotiVib() {
            return getBoolean("cbMemoNotiVib", true);
        }

        public void setCbMemoNotiVib(boolean cbMemoNotiVib) {
            putBoolean("cbMemoNotiVib", cbMemoNotiVib);
        }



        public boolean isCbMemoPopNoti() {
            return getBoolean("cbMemoPopNoti", true);
        }

        public void setCbMemoPopNoti(boolean cbMemoPopNoti) {
            putBoolean("cbMemoPopNoti", cbMemoPopNoti);
        }



        public boolean isCbNotiPreview() {
            return getBoolean("cbNotiPreview", true);
        }

        public void setCbNotiPreview(boolean cbNotiPreview) {
            putBoolean("cbNotiPreview", cbNotiPreview);
        }



        public boolean isCbMemoShowNoti() {
            return getBoolean("cbMemoShowNoti", true);
        }

        public void setCbMemoShowNoti(boolean cbMemoShowNoti) {
            putBoolean("cbMemoShowNoti", cbMemoShowNoti);
        }



        public boolean isCbOffPopNoti() {
            return getBoolean("cbOffPopNoti", true);
        }

        public void setCbOffPopNoti(boolean cbOffPopNoti) {
            putBoolean("cbOffPopNoti", cbOffPopNoti);
        }



        public void setTempRandomMessage(String tempMessage) {
            putString("TempRandomMessage", tempMessage);
        }

        public void setTempMessage(String tempMessage) {
            putString("TempMessage", tempMessage);
        }

        public String getTempMessage() {
            return getString("TempMessage");
        }

        public void setTempTalk(String tempTalk) {
            putString("TempTalk", tempTalk);
        }

        public String getTempTalk() {
            return getString("TempTalk");
        }

        public void setTempTalkImage(String tempTalkImage) {
            putString("TempTalkImage", tempTalkImage);
        }

        public String getTempTalkImage() {
            return getString("TempTalkImage");
        }

        public boolean isPushed() {
            return getBoolean("isPushed", false);
        }





        /**
         * Copies the logged-in profile into the file one key at a time, each key with its own
         * synchronous commit; sessionInfo and its userProfile must be non-null. The dismiss list
         * is replaced with the session's set, while the friend list, toggles and temporary drafts
         * keep their current values.
         */
        public void applyUserProfile(SessionInfo sessionInfo) {
            setAuthUid(sessionInfo.userProfile.uid);
            setPoint(sessionInfo.userProfile.point);
            setNickname(sessionInfo.userProfile.nickname);
            setTitle(sessionInfo.userProfile.title);
            setGender(sessionInfo.userProfile.gender);
            setAge(sessionInfo.userProfile.age);
            setDismissList(sessionInfo.getDismissSet());
            setReview(sessionInfo.userProfile.isReview);
            setExistImage(sessionInfo.userProfile.isExistImage);
            setBlock(sessionInfo.userProfile.isBlock);
            setLoginDate(sessionInfo.userProfile.loginDate);
            String delDate = sessionInfo.userProfile.loginDate;
            setFirstTalk(sessionInfo.userProfile.isFirstTalk);
            setGreeting(sessionInfo.userProfile.greeting);
            setGreetingStatus(sessionInfo.userProfile.status);
        }



        /**
         * Resets account state: identity fields become empty or zero, both stored sets are removed
         * and every notification toggle returns to true. Keys it does not name, such as CdnUrl,
         * image paths, location, greeting and FireBase values, keep their values.
         */
        public void clearAll() {
            setJoin(false);

            setAuthUid("");
            setPoint(0);

            setNickname("");
            setTitle("");
            setGender(0);
            setAge(0);

            // null removes the key, so getDismissList and getFriendList then return empty sets.
            setDismissList(null);
            // isReview reads false when the key is absent, but after clearAll it reads true.
            setReview(true);
            setExistImage(false);
            setBlock(false);
            setFriendList(null);

            setStoreReview(false);

            setCbTalkEnable(true);
            setCbMemoNoti(true);
            setCbMemoNotiSound(true);
            setCbMemoNotiVib(true);
            setCbMemoPopNoti(true);
            setCbMemoShowNoti(true);
            setCbNotiPreview(true);
            setCbOffPopNoti(true);

            setTempRandomMessage("");
            setTempMessage("");
            setTempTalk("");
            setTempTalkImage("");

            // FirstLogin reads false when absent, so a cleared file and a fresh install answer
            // isFirstLogin differently.
            setFirstLogin(true);
            setLoginDate("");
            setFirstTalk(false);

            setReviewCancelled(false);
            // Long.valueOf(0) matches the boxed Long parameter; the stored 0 equals the getter's
            // default.
            setReviewCancelledTime(Long.valueOf(0));
            setFirstTalkCancelled(false);
            setFirstTalkCancelledTime(Long.valueOf(0));
            setForcedTalk(false);

            setServerToken("");
        }
    }
}
