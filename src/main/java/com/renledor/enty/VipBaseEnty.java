package com.renledor.enty;

/**
 * Common base of the VIP responses: adds the result code string and the result flag to
 * responseMsgCode and desc.
 */
public class VipBaseEnty extends BaseResponse {

  @Override
  public String toString() {
    return "VipBaseEnty{" +
        "code='" + code + '\'' +
        ", result=" + result +
        ", responseMsgCode=" + responseMsgCode +
        ", desc='" + desc + '\'' +
        '}';
  }

  public String code;
  public boolean result;

  public String getCode() {
    return code;
  }

  public String getDesc() {
    return desc;
  }
}
