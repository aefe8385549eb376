/*
 * Row data for a chat preview entry, with every value, age and gender included, held as a string
 * on top of the response envelope.
 */
package com.renledor.enty;

import java.util.ArrayList;
import java.util.List;

public class ChatPreview extends BaseResponse {

  public String nickname;
  public String age;
  public String subject;
  public String gender;
  public String profile_img;
  public String chatid;
  public String chat;
  public String time;

  public ChatPreview() {
  }

  /**
   * Assigns the eight values in parameter order. Callers must keep that order, since every
   * parameter is a String and a swap would not fail to compile.
   */
  public ChatPreview(String nickname, String age, String subject, String gender
      , String profile_img, String chatid, String chat, String time) {
    this.nickname = nickname;
    this.age = age;
    this.subject = subject;
    this.gender = gender;
    this.profile_img = profile_img;
    this.chatid = chatid;
    this.chat = chat;
    this.time = time;
  }

  private static int count = 0;

  public static List<ChatPreview> getDummyList(int count, boolean myProfile) {

    List<ChatPreview> list = new ArrayList<>();

    for (int idx = 0; idx < count; idx++) {

    }

    ChatPreview.count += count;
    return list;
  }
}
