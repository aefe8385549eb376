package com.renledor.enty;

import java.util.List;

/**
 * Response wrapping one megaphone broadcast. The broadcast carries the sender's uid, locations,
 * text, gender, nickname and age, plus register and expiry times.
 */
public class MegaphoneResponse extends BaseResponse {
  public MegaphoneDTO megaphoneDTO;

  public static class MegaphoneDTO {
    public String uid;
    /**
     * Coordinates travel as a list of doubles, the same shape ChatMessage expects as an x, y pair.
     */
    public List<Double> locations;
    public String msg;
    public int gender;
    public String nickname;
    public int age;
    /**
     * Both registerDate and expiryDate are kept as unparsed strings.
     */
    public String registerDate;
    public String expiryDate;

    @Override
    public String toString() {
      return "MegaphoneDTO{" +
          "uid='" + uid + '\'' +
          ", locations=" + locations +
          ", msg='" + msg + '\'' +
          ", gender=" + gender +
          ", nickname='" + nickname + '\'' +
          ", age=" + age +
          ", registerDate=" + registerDate +
          ", expiryDate=" + expiryDate +
          '}';
    }
  }
}
