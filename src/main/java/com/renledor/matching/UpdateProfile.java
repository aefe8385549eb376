/*
 * Groups a subset of profile details into one serializable object, all set at once through the
 * constructor. The details are nickname, contact, occupation, salary, car, height, body shape,
 * location, education, smoking and personality. Getters and setters allow later edits, and
 * toString prints every field. Unlike LoginProfile it has no photos, badges, score or
 * self-introduction.
 */
package com.renledor.matching;

import java.io.Serializable;
import java.util.List;

public class UpdateProfile implements Serializable {

    private String nickname, occupation, carModel, bodyShape, location, education, smoking;
    private int salary, height;
    private Contact contact;
    /**
     * The personality list passed in is kept by reference, so the caller's later changes to it
     * show here.
     */
    private List<String> personality;

    /**
     * Argument order differs from field order: nickname, contact, occupation, salary, carModel,
     * height and so on. salary and height are both int, so swapping them still compiles and would
     * silently store, say, 180 as salary and 5000 as height.
     */
    public UpdateProfile(String nickname, Contact contact, String occupation, int salary, String carModel, int height,
                         String bodyShape, String location, String education, String smoking,
                         List<String> personality) {
        this.nickname = nickname;
        this.contact = contact;
        this.occupation = occupation;
        this.salary = salary;
        this.carModel = carModel;
        this.height = height;
        this.bodyShape = bodyShape;
        this.location = location;
        this.education = education;
        this.smoking = smoking;
        this.personality = personality;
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

    public String getLocation() {
        return location;
    }

    public String getNickname() {
        return nickname;
    }

    public String getOccupation() {
        return occupation;
    }

    public List<String> getPersonality() {
        return personality;
    }

    public int getSalary() {
        return salary;
    }

    public String getSmoking() {
        return smoking;
    }


    /**
     * Setters store values without checks; null strings and negative numbers are kept as given.
     */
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

    public void setLocation(String location) {
        this.location = location;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    public void setPersonality(List<String> personality) {
        this.personality = personality;
    }

    public void setSalary(int salary) {
        this.salary = salary;
    }

    public void setSmoking(String smoking) {
        this.smoking = smoking;
    }

    @Override
    public String toString() {
        // Fields print in constructor order, with strings quoted, so a null nickname appears as
        // nickname='null'.
        return "UpdateProfile{" +
                "nickname='" + nickname + '\'' +
                ", contact=" + contact +
                ", occupation='" + occupation + '\'' +
                ", salary=" + salary +
                ", carModel='" + carModel + '\'' +
                ", height=" + height +
                ", bodyShape='" + bodyShape + '\'' +
                ", location='" + location + '\'' +
                ", education='" + education + '\'' +
                ", smoking='" + smoking + '\'' +
                ", personality=" + personality +
                '}';
    }
}
