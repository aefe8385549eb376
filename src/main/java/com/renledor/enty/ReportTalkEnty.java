package com.renledor.enty;

/**
 * Response pairing a uid with a title; it is a value holder with no logic.
 */
public class ReportTalkEnty extends BaseResponse {
  public String uid;
  public String title;

  @Override
  public String toString() {
    return "ReportTalkEnty{" +
        "uid='" + uid + '\'' +
        ", title='" + title + '\'' +
        '}';
  }
}
