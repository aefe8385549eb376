/*
 * Row data for a chat summary entry. It carries the same string fields as ChatPreview plus a
 * distance label and an integer msgCount.
 */
package com.renledor.enty;

import java.util.ArrayList;
import java.util.List;

public class ChatSummary extends BaseResponse {

    public String nickname;
    public String age;
    public String subject;
    public String gender;
    public String profile_img;
    public String chatid;
    public String chat;
    public String time;
    public String distance;
    public int msgCount;

    public ChatSummary() {
    }

    /**
     * Takes ten values in fixed order. The first nine are all Strings, so a swapped argument would
     * still compile; msgCount is the only int and comes last.
     */
    public ChatSummary(String nickname, String age, String subject, String gender
      , String profile_img, String chatid, String chat, String time, String distance, int msgCount) {
        this.nickname = nickname;
        this.age = age;
        this.subject = subject;
        this.gender = gender;
        this.profile_img = profile_img;
        this.chatid = chatid;
        this.chat = chat;
        this.time = time;
        this.distance = distance;
        this.msgCount = msgCount;
    }

    private static int count = 0;

    public static List<ChatSummary> getDummyList(int count, boolean myProfile) {

        List<ChatSummary> list = new ArrayList<>();

        for (int idx = 0; idx < count; idx++) {

        }

        ChatSummary.count += count;
        return list;
    }
}
