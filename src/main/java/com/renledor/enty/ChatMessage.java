/*
 * Holds one chat message together with the other user's display details. Overloaded getEnty
 * factories build it from a string map, a talk list entry, loose fields, a channel profile, or an
 * earlier message. Each factory fills a fresh instance. Only the map variant sets isMine and
 * unread to 1; every other variant sets both to 0. Send times are converted from strings by
 * AppGlobals.appInfo.parseIsoToMillis, except in the last overload, which stamps the current
 * clock. Equality and hashing rest on _id alone.
 */
package com.renledor.enty;

import com.renledor.util.AppGlobals;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class ChatMessage implements Serializable {
  @Override public String toString() {
    return "Aae_1{" +
        "_id='" + _id + "'" +
        "channelId='" + channelId + '\'' +
        ", otherUid='" + otherUid + '\'' +
        ", isMine=" + isMine +
        ", msgContentType=" + msgContentType +
        ", msg='" + msg + '\'' +
        ", sendDate=" + sendDate +
        ", unread=" + unread +
        ", gender=" + gender +
        ", nickname='" + nickname + '\'' +
        ", nickAge='" + nickAge + '\'' +
        ", location='" + location + '\'' +
        ", isVip='" + isVip + '\'' +
        '}';
  }

  public String channelId;
  public String otherUid;
  public int isMine;
  public int msgContentType;
  public String msg;
  public long sendDate;
  public int unread;
  public int gender;
  public String nickname;
  public String nickAge;  //성별, 나이  - 여성 20
  public String location;
  /**
   * Starts as an empty string, unlike location, which stays null unless a factory fills it; none
   * of the factories here write this field.
   */
  public String locationString = "";
  public boolean isVip;

  /**
   * Builds a message from a flat string map keyed by names such as channelId, sendUid, sendGender
   * and sendAge, and marks it with isMine 1 and unread 1.
   */
  public static ChatMessage getEnty(Map<String, String> data) {
    ChatMessage chatMessage = new ChatMessage();
    chatMessage.channelId = data.get("channelId");
    chatMessage.otherUid = data.get("sendUid");
    chatMessage.isMine = 1;
    // The msgContentType and sendGender entries must hold integer text. A missing or non-numeric
    // value makes Integer.valueOf throw NumberFormatException, so no message is returned.
    chatMessage.msgContentType = Integer.valueOf(data.get("msgContentType"));
    chatMessage.msg = data.get("msg");
    chatMessage.sendDate = AppGlobals.appInfo.parseIsoToMillis(data.get("sendDate"));

    chatMessage.unread = 1;
    chatMessage.gender = Integer.valueOf(data.get("sendGender"));
    chatMessage.nickname = data.get("sendNickname");
    // Unlike the other factories, this one passes the nickname, gender and age as raw strings, so
    // it uses the string overload of the formatter.
    chatMessage.nickAge = AppGlobals.formatNameWithAgeStrings(data.get("sendNickname"), data.get("sendGender"),data.get("sendAge"));
    // Joins the two coordinates as "x|y". Java string concatenation turns absent keys into
    // "null|null" rather than failing.
    chatMessage.location = data.get("sendLocationX") + "|" + data.get("sendLocationY");
    // Only the exact lowercase text "true" yields true. A missing isVip key throws
    // NullPointerException at the equals call.
    chatMessage.isVip = data.get("isVip").equals("true") ? true : false;
    return chatMessage;
  }

  /**
   * True only for gender code 0; any other value, including 1, gives false. Messages from the
   * loose-field factory never set gender, so they keep the default 0.
   */
  public boolean isMan() {
    return gender == 0;
  }

  /**
   * Builds a message from a talk list entry. It prefers the entry's precomputed txtAgeNick label.
   */
  public static ChatMessage getEnty(TalkList.talkDtoList talkDtoList, String channelId, String sendDate, String msg) {
    ChatMessage chatMessage = new ChatMessage();
    chatMessage.channelId = channelId;
    chatMessage.otherUid = talkDtoList.uid;
    chatMessage.isMine = 0;
    chatMessage.msgContentType = 0;
    chatMessage.msg = msg;
    chatMessage.sendDate = AppGlobals.appInfo.parseIsoToMillis(sendDate);

    chatMessage.unread = 0;
    chatMessage.gender = talkDtoList.gender;
    chatMessage.nickname = talkDtoList.nickname;
    chatMessage.nickAge = talkDtoList.txtAgeNick;
    chatMessage.isVip = talkDtoList.isVip;

    // Falls back to formatting the label from nickname, gender and age when txtAgeNick is null or
    // empty, as judged by AppGlobals.isNotEmpty.
    if (!AppGlobals.isNotEmpty(chatMessage.nickAge)) {
      chatMessage.nickAge = AppGlobals.formatNameWithAge(talkDtoList.nickname, talkDtoList.gender,talkDtoList.age);
    }
    List<Double> locationx = talkDtoList.locations;
    // A two-element list such as [37.5, 127.0] becomes "37.5|127.0". A null list or one of any
    // other length leaves location null.
    if (locationx != null && locationx.size() == 2) {
      double x = talkDtoList.locations.get(0);
      double y = talkDtoList.locations.get(1);

      chatMessage.location = String.valueOf(x) + "|" + String.valueOf(y);
    }
    return chatMessage;
  }

  /**
   * Builds a message from loose values. Gender, nickname and isVip are not set, so they stay 0,
   * null and false. The location is always written from the two doubles.
   */
  public static ChatMessage getEnty(String nickAge, String otherUid, double locationX, double locationY, String channelId, String sendDate, String msg) {
    ChatMessage chatMessage = new ChatMessage();
    chatMessage.channelId = channelId;
    chatMessage.otherUid = otherUid;
    chatMessage.isMine = 0;
    chatMessage.msgContentType = 0;
    chatMessage.msg = msg;
    chatMessage.sendDate = AppGlobals.appInfo.parseIsoToMillis(sendDate);
    chatMessage.unread = 0;
    chatMessage.nickAge = nickAge;
    chatMessage.location = String.valueOf(locationX) + "|" + String.valueOf(locationY);
    return chatMessage;
  }

  /**
   * Same shape as the talk list factory, but nickAge is always formatted from the profile, and
   * isVip stays false because the profile carries no such flag.
   */
  public static ChatMessage getEnty(ChannelListResponse.ProfileEnty profileEnty, String channelId, String sendDate, String msg) {
    ChatMessage chatMessage = new ChatMessage();
    chatMessage.channelId = channelId;
    chatMessage.otherUid = profileEnty.uid;
    chatMessage.isMine = 0;
    chatMessage.msgContentType = 0;
    chatMessage.msg = msg;
    chatMessage.sendDate = AppGlobals.appInfo.parseIsoToMillis(sendDate);
    chatMessage.unread = 0;
    chatMessage.gender = profileEnty.gender;
    chatMessage.nickname = profileEnty.nickname;
    chatMessage.nickAge = AppGlobals.formatNameWithAge(profileEnty.nickname, profileEnty.gender,profileEnty.age);
    List<Double> locationx = profileEnty.locations;
    if (locationx != null && locationx.size() == 2) {
      double x = profileEnty.locations.get(0);
      double y = profileEnty.locations.get(1);
      chatMessage.location = String.valueOf(x) + "|" + String.valueOf(y);
    }
    return chatMessage;
  }

  /**
   * Copies the other user's uid, gender, nickname, nickAge, location and isVip from an existing
   * message. It takes a new channel, content type, text and send time, and resets isMine and
   * unread to 0.
   */
  public static ChatMessage getEnty(ChatMessage chatMessage, String channelId, String sendDate, int msgType, String msg) {
    ChatMessage chatMessage2 = new ChatMessage();
    chatMessage2.channelId = channelId;
    chatMessage2.otherUid = chatMessage.otherUid;
    chatMessage2.isMine = 0;
    chatMessage2.msgContentType = msgType;
    chatMessage2.msg = msg;
    chatMessage2.sendDate = AppGlobals.appInfo.parseIsoToMillis(sendDate);
    chatMessage2.unread = 0;
    chatMessage2.gender = chatMessage.gender;
    chatMessage2.nickname = chatMessage.nickname;
    chatMessage2.nickAge = chatMessage.nickAge;
    chatMessage2.location = chatMessage.location;
    chatMessage2.isVip = chatMessage.isVip;

    return chatMessage2;
  }

  /**
   * Same copy as the previous overload, but the send time is taken from the system clock instead
   * of a parsed string.
   */
  public static ChatMessage getEnty(ChatMessage chatMessage, String channelId, int msgType, String msg) {
    ChatMessage chatMessage2 = new ChatMessage();
    chatMessage2.channelId = channelId;
    chatMessage2.otherUid = chatMessage.otherUid;
    chatMessage2.isMine = 0;
    chatMessage2.msgContentType = msgType;
    chatMessage2.msg = msg;
    chatMessage2.sendDate = System.currentTimeMillis();
    chatMessage2.unread = 0;
    chatMessage2.gender = chatMessage.gender;
    chatMessage2.nickname = chatMessage.nickname;
    chatMessage2.nickAge = chatMessage.nickAge;
    chatMessage2.location = chatMessage.location;
    chatMessage2.isVip = chatMessage.isVip;

    return chatMessage2;
  }

  /**
   * Left at 0 by the no-argument constructor and by every getEnty factory. Those instances
   * therefore all compare equal and share hash code 0 until an id is assigned.
   */
  public int _id;

  public ChatMessage() {
  }

  public ChatMessage(int _id) {
    this._id = _id;
  }

  /**
   * Two messages are equal when their _id values match, even if channel, text or time differ;
   * hashCode returns the same _id, keeping the two consistent.
   */
  @Override public boolean equals(Object obj) {
    if (!(obj instanceof ChatMessage)) return false;
    ChatMessage other = (ChatMessage) obj;
    return other._id == _id;
  }

  @Override public int hashCode() {
    return _id;
  }
}
