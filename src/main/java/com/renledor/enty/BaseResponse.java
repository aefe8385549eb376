/*
 * Common response envelope: every response type here inherits the numeric responseMsgCode and the
 * desc text from it.
 */
package com.renledor.enty;

import java.io.Serializable;

public class BaseResponse implements Serializable {

  @Override
  public String toString() {
    return "Aae_B{" +
        "responseMsgCode=" + responseMsgCode +
        ", desc='" + desc + '\'' +
        '}';
  }

  public int responseMsgCode;
  public String desc;

}
