package com.renledor.enty;

import java.io.Serializable;

/**
 * Response wrapping one detailed notice that has an id, message, link url and creation time.
 */
public class NoticeMoreResponse extends BaseResponse {

  public NoticeMoreDTO noticeMoreDTO;
  /**
   * Serializable, so the nested notice can be passed on by itself apart from the outer response.
   */
  public static class NoticeMoreDTO implements Serializable {
    public String id;
    public String msg;
    public String url;
    public String createDate;

  }
}
