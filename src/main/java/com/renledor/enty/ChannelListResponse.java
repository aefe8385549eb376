/*
 * Channel list response. It inherits the point totals from PointResponse and adds a list of
 * channels plus a sendDate string. Each channel entry pairs a channelId with a ProfileEnty
 * describing the other user. ChatMessage.getEnty copies that profile's uid, gender, nickname, age
 * and locations into a new message.
 */
package com.renledor.enty;

import java.util.List;

public class ChannelListResponse extends PointResponse {
  public List<ChannelResponse> channelResponseList;
  public String sendDate;

  @Override
  public String toString() {
    return "Aae_6{" +
        "channelResponseList=" + channelResponseList +
        ", sendDate='" + sendDate + '\'' +
        '}';
  }

  /**
   * Public profile of the user on the other side of a channel. The gender and age ints are passed
   * to AppGlobals.formatNameWithAge when a ChatMessage is built from this profile.
   */
  public static class ProfileEnty {
    public String uid;
    public int gender;
    public String nickname;
    public int age;
    public String title;
    /**
     * ChatMessage reads this only when it holds exactly two values, taken in order as x then y;
     * any other size leaves the message location null.
     */
    public List<Double> locations;
    public boolean isExistImage;

    @Override
    public String toString() {
      return "ProfileEnty{" +
          "uid='" + uid + '\'' +
          ", gender=" + gender +
          ", nickname='" + nickname + '\'' +
          ", age=" + age +
          ", title='" + title + '\'' +
          ", locations=" + locations +
          ", isExistImage=" + isExistImage +
          '}';
    }
  }

  /**
   * One channel entry. The other participant's profile sits under the receivedUserPublicInfoDTO
   * name.
   */
  public static class ChannelResponse {
    public String channelId;
    public ProfileEnty receivedUserPublicInfoDTO;

    @Override
    public String toString() {
      return "ChannelResponse{" +
          "channelId='" + channelId + '\'' +
          ", receivedUserPublicInfoDTO=" + receivedUserPublicInfoDTO +
          '}';
    }
  }
}
