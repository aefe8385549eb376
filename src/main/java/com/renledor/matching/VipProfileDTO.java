/*
 * Carries a VIP member's profile details on top of whatever BaseResponse provides, with plain
 * getters, setters and a toString. Each setter stores the reference it is given, so a list passed
 * in is shared with the caller rather than copied.
 */
package com.renledor.matching;

import com.renledor.enty.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class VipProfileDTO extends BaseResponse {

	/**
	 * The four lists start empty, so a new object returns empty lists rather than null until a
	 * setter stores something else, null included.
	 */
	private List<Badges> badges = new ArrayList<>();
	private List<Likes> receivedLikes = new ArrayList<>();
	/**
	 * Numbers use boxed types, so an absent value stays null instead of becoming 0; code that
	 * unboxes them must check for null first.
	 */
	private Double likeScore;
	private String selfIntro;
	private List<String> photos = new ArrayList<>();
	private String occupation;
	private Integer salary;
	private String carModel;
	private Double height;
	private String bodyShape;
	private String location;
	private String education;
	private String smoking;
	private List<String> personality = new ArrayList<>();
	/**
	 * Has no default and stays null until set.
	 */
	private Contact contact;

	public List<Badges> getBadges() {
		return this.badges;
	}

	public String getBodyShape() {
		return this.bodyShape;
	}

	public String getCarModel() {
		return this.carModel;
	}

	public Contact getContact() {
		return this.contact;
	}

	public String getEducation() {
		return this.education;
	}

	public Double getHeight() {
		return this.height;
	}

	public Double getLikeScore() {
		return this.likeScore;
	}

	public String getLocation() {
		return this.location;
	}

	public String getOccupation() {
		return this.occupation;
	}

	public List<String> getPersonality() {
		return this.personality;
	}

	public List<String> getPhotos() {
		return this.photos;
	}

	public List<Likes> getReceivedLikes() {
		return this.receivedLikes;
	}

	public Integer getSalary() {
		return this.salary;
	}

	public String getSelfIntro() {
		return this.selfIntro;
	}

	public String getSmoking() {
		return this.smoking;
	}

	public void setBadges(List<Badges> badges) {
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

	public void setHeight(Double height) {
		this.height = height;
	}

	public void setLikeScore(Double likeScore) {
		this.likeScore = likeScore;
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

	public void setPhotos(List<String> photos) {
		this.photos = photos;
	}

	public void setReceivedLikes(List<Likes> receivedLikes) {
		this.receivedLikes = receivedLikes;
	}

	public void setSalary(Integer salary) {
		this.salary = salary;
	}

	public void setSelfIntro(String selfIntro) {
		this.selfIntro = selfIntro;
	}

	public void setSmoking(String smoking) {
		this.smoking = smoking;
	}

	/**
	 * String fields are wrapped in single quotes while lists and objects use their own toString,
	 * so a null occupation prints as occupation='null'.
	 */
	@Override
	public String toString() {
		return "VipProfileDTO{" +
				"badges=" + badges +
				", receivedLikes=" + receivedLikes +
				", likeScore=" + likeScore +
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
				", contact=" + contact +
				'}';
	}
}
