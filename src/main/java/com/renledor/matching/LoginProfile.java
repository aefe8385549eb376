/*
 * Carries the logged-in user's profile as a serializable bean. It holds list fields for badges,
 * personality traits, received likes and photos, plus scalar details, an Interview and a Contact.
 * Every field has a plain getter and setter with no checks, and toString prints all of them.
 * Default Java serialization also needs Interview and Contact to be serializable, since they are
 * non-transient fields.
 */
package com.renledor.matching;

import java.io.Serializable;
import java.util.List;

//로그인한 유저 정보
public class LoginProfile implements Serializable {

    /**
     * Lists stay null, not empty, until a setter runs, so readers must check for null before
     * iterating.
     */
    private List<String> badges, personality, receivedLikes;
    /**
     * Numeric fields are 0 when never set, which cannot be told apart from a real zero score,
     * salary or height.
     */
    private float score;
    private String selfIntro;
    private List<String> photos;
    private String occupation;
    private int salary;
    private String carModel;
    private int height;
    private String bodyShape;
    private String location;
    private String education;
    private String smoking;
    /**
     * interview is public, so it can be read or replaced directly as well as through getInterview
     * and setInterview.
     */
    public Interview interview;
    private Contact contact;

    public List<String> getBadges() {
        return badges;
    }

    public String getBodyShape() {
        return bodyShape;
    }

    public String getCarModel() {
        return carModel;
    }

    public Contact getContact() {
        return contact;
    }

    public String getEducation() {
        return education;
    }

    public int getHeight() {
        return height;
    }

    public Interview getInterview() {
        return interview;
    }

    public String getLocation() {
        return location;
    }

    public String getOccupation() {
        return occupation;
    }

    public List<String> getPersonality() {
        return personality;
    }

    public List<String> getPhotos() {
        return photos;
    }

    public List<String> getReceivedLikes() {
        return receivedLikes;
    }

    public int getSalary() {
        return salary;
    }

    public float getScore() {
        return score;
    }

    public String getSelfIntro() {
        return selfIntro;
    }

    public String getSmoking() {
        return smoking;
    }


    /**
     * Keeps the caller's list reference as is, so later changes the caller makes to that list show
     * up in this profile.
     */
    public void setBadges(List<String> badges) {
        this.badges = badges;
    }

    public void setBodyShape(String bodyShape) {
        this.bodyShape = bodyShape;
    }

    public void setCarModel(String carModel) {
        this.carModel = carModel;
    }

    public void setContact(Contact contact) {
        this.contact = contact;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setInterview(Interview interview) {
        this.interview = interview;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    public void setPersonality(List<String> personality) {
        this.personality = personality;
    }

    /**
     * Like the other list setters, the given reference is stored, not copied.
     */
    public void setPhotos(List<String> photos) {
        this.photos = photos;
    }

    public void setReceivedLikes(List<String> receivedLikes) {
        this.receivedLikes = receivedLikes;
    }

    public void setSalary(int salary) {
        this.salary = salary;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public void setSelfIntro(String selfIntro) {
        this.selfIntro = selfIntro;
    }

    public void setSmoking(String smoking) {
        this.smoking = smoking;
    }

    @Override
    public String toString() {
        // personality is printed near the end, after smoking, not in declaration order; null
        // fields print as the text null.
        return "LoginProfile{" +
                "badges=" + badges +
                ", receivedLikes=" + receivedLikes +
                ", score=" + score +
                ", selfIntro='" + selfIntro + '\'' +
                ", photos=" + photos +
                ", occupation='" + occupation + '\'' +
                ", salary=" + salary +
                ", carModel='" + carModel + '\'' +
                ", height=" + height +
                ", bodyShape='" + bodyShape + '\'' +
                ", location='" + location + '\'' +
                ", education='" + education + '\'' +
                ", smoking='" + smoking + '\'' +
                ", personality=" + personality +
                ", interview=" + interview +
                ", contact=" + contact +
                '}';
    }
}
