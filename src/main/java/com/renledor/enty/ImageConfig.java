package com.renledor.enty;

/**
 * Startup configuration response. It holds a CDN base URL, separate path segments for profile,
 * talk, message and thumbnail images, a notice message, and review prompt flags plus messages kept
 * separately for Android and iOS.
 */
public class ImageConfig extends BaseResponse {
  public String cdn_Url;
  public String profileImagePath;
  public String talkImagePath;
  public String messageImagePath;
  public String thumbnailImagePath;
  public String noticeMsg;
  /**
   * Each platform flag has its own matching message field below, so the two platforms can be
   * switched independently.
   */
  public boolean showReviewAndroid;
  public boolean showReviewIos;
  public String showReviewAndroidMessage;
  public String showReviewIosMessage;

  @Override
  public String toString() {
    return "Aae_3{" +
        "cdn_Url='" + cdn_Url + '\'' +
        ", profileImagePath='" + profileImagePath + '\'' +
        ", talkImagePath='" + talkImagePath + '\'' +
        ", messageImagePath='" + messageImagePath + '\'' +
        ", thumbnailImagePath='" + thumbnailImagePath + '\'' +
        ", noticeMsg='" + noticeMsg + '\'' +
        ", showReviewAndroid=" + showReviewAndroid +
        ", showReviewIos=" + showReviewIos +
        ", showReviewAndroidMessage='" + showReviewAndroidMessage + '\'' +
        ", showReviewIosMessage='" + showReviewIosMessage + '\'' +
        '}';
  }
}
