/*
 * Talk list response holding either a list of talk entries or a single talkDto. Both accessors
 * return lists that are never null, so callers can iterate without checks. The talkDtoList entry
 * class also doubles as a locally built notice row. CompareDateDesc sorts entries newest first by
 * their updateDate text. getDummyList generates sample entries whose timestamps step further back
 * for each index.
 */
package com.renledor.enty;

import com.renledor.util.DateUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

public class TalkList extends BaseResponse {
  /**
   * Private, so reads go through talkDtoList(), which substitutes an empty list for null.
   */
  private List<talkDtoList> talkDtoList;
  public talkDtoList talkDto;

  /**
   * Wraps the single talkDto in a fresh list of size 0 or 1. Adding to the result does not change
   * this object.
   */
  public List<talkDtoList> getMyTalkDto() {
    List<talkDtoList> myTalkDtoLists = new ArrayList<>();
    if (talkDto !=null) {
      myTalkDtoLists.add(talkDto);
    }
    return myTalkDtoLists;
  }

  /**
   * When the field is null, a new empty list is returned but not stored. Items added to it are
   * lost, and the next call returns another new list.
   */
  public List<talkDtoList> talkDtoList() {
    if (talkDtoList == null) {
      return new ArrayList<>();
    } else {
      return talkDtoList;
    }
  }

  @Override
  public String toString() {
    return "Aae_11{" +
        "talkDtoList=" + talkDtoList +
        ", talkDto=" + talkDto +
        '}';
  }

  /**
   * One talk entry. Server fields sit alongside display fields (txtAgeNick, txtDistance) and
   * notice fields (isNotice, noticeMilli) that are filled locally.
   */
  public static class talkDtoList {
    public talkDtoList() {
    }

    /**
     * The isTalkNew and isProfileNew arguments are stored in isTalkImagePending and
     * isProfilePending, not in fields named after them.
     */
    public talkDtoList(String uid, List<Double> locations, String title, int gender, String nickname, int age, boolean isExistImage, boolean isExistProfileImage, String updateDate
        , String createDate, String fbId, boolean isTalkNew, boolean isProfileNew, boolean isVip) {
      this.uid = uid;
      this.locations = locations;
      this.title = title;
      this.gender = gender;
      this.nickname = nickname;
      this.age = age;
      this.isExistImage = isExistImage;
      this.isExistProfileImage = isExistProfileImage;
      this.updateDate = updateDate;
      this.createDate = createDate;
      this.fbId = fbId;
      this.isTalkImagePending = isTalkNew;
      this.isProfilePending = isProfileNew;
      this.isVip = isVip;
    }

    /**
     * Builds a notice row rather than a user entry. It has no uid, locations or dates, a fixed
     * txtAgeNick label, gender 1, and the given title.
     */
    public static talkDtoList getEnty(String title) {
      talkDtoList  talkDto = new talkDtoList();
      talkDto.isNotice = true;
      talkDto.title = title;
      // The notice is timestamped when it is built, so repeated calls produce rows with different
      // noticeMilli values.
      talkDto.noticeMilli = System.currentTimeMillis();
      talkDto.txtAgeNick = "[여20세]야시시 관리자";
      talkDto.gender = 1;
      return talkDto;
    }

    public boolean isNotice = false;
    public long noticeMilli = 0;
    public String uid;
    public List<Double> locations;
    public String title;
    public int gender;
    public String nickname;
    public int age;
    public boolean isExistImage;
    public boolean isExistProfileImage;
    public String updateDate;
    public String createDate;
    public String fbId;
    /**
     * When present, ChatMessage uses this as its nickAge. If it is empty, the label is formatted
     * again from nickname, gender and age.
     */
    public String txtAgeNick;
    public String txtDistance;
    public boolean isTalkImagePending;
    public boolean isProfilePending;
    public boolean isVip;

    @Override public String toString() {
      return "talkDtoList{" +
          "uid='" + uid + '\'' +
          ", locations=" + locations +
          ", title='" + title + '\'' +
          ", gender=" + gender +
          ", nickname='" + nickname + '\'' +
          ", age=" + age +
          ", isExistImage=" + isExistImage +
          ", isExistProfileImage=" + isExistProfileImage +
          ", updateDate='" + updateDate + '\'' +
          ", createDate='" + createDate + '\'' +
          ", fbId='" + fbId + '\'' +
          ", txtAgeNick='" + txtAgeNick + '\'' +
          ", txtDistance='" + txtDistance + '\'' +
          ", isTalkImagePending=" + isTalkImagePending +
          ", isProfilePending=" + isProfilePending +
          ", isVip=" + isVip +
          '}';
    }
  }





  /**
   * Orders entries by updateDate, newest first.
   */
  public static class CompareDateDesc implements Comparator<talkDtoList> {
    @Override
    public int compare(talkDtoList e1, talkDtoList e2) {
      // Compares the strings in reverse order without parsing them. The result is chronological
      // only when every value uses the same fixed-width layout, such as ISO-8601. Both updateDate
      // values must be non-null.
      return e2.updateDate.compareTo(e1.updateDate);

    }
  }

  private static int count = 0;

  /**
   * Builds count sample entries. Each has its index as uid, one fixed coordinate pair, the title
   * prefix plus the index, a random gender of 0 or 1, and a random age from 10 to 29. Both image
   * flags are true, the pending flags and isVip are false, and fbId is empty.
   */
  public static List<talkDtoList> getDummyList(int count, boolean isVip) {
    Calendar c = Calendar.getInstance();
    List<talkDtoList> list = new ArrayList<>();
    Random r = new Random();
    for (int idx = 0; idx < count; idx++) {
      // The calendar is never reset, so the offsets add up. Entries 0 through 3 land at 0, -20,
      // -60 and -120 seconds from now, which is -20·k(k+1)/2 seconds for entry k.
      c.add(Calendar.SECOND, -(idx * 20));
      // updateDate and createDate are formatted from the same instant, so the two are equal within
      // an entry.
      list.add(new talkDtoList("" + idx
          , Arrays.asList(37.7021654, 126.7545082)
          , "주제" + idx
          , r.nextInt(2)
          , "닉네임"
          , 10 + r.nextInt(20), true
          , true,
          DateUtil.isoFormat.format(c.getTime()),
          DateUtil.isoFormat.format(c.getTime()),
          ""
          ,false
          ,false
          ,false));

    }
    TalkList.count += count;
    return list;
  }
}
