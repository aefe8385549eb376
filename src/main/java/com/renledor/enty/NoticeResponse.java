package com.renledor.enty;

import java.io.Serializable;

/**
 * Response wrapping one notice with an id, message text and creation time string.
 */
public class NoticeResponse extends BaseResponse {
  public noticeDTO noticeDTO;

  /**
   * Serializable, so the nested notice can be passed on by itself apart from the envelope.
   */
  public static class noticeDTO implements Serializable {
    public String id;
    public String msg;
    public String createDate;

  }
}
