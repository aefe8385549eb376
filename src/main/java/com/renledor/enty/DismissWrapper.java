/*
 * Response carrying a list of uid and updateDate pairs under dismissList.
 */
package com.renledor.enty;

import java.util.List;

public class DismissWrapper extends BaseResponse {

  public List<dismissList> dismissList;

  /**
   * The inner class is not static, so each instance is tied to an enclosing DismissWrapper.
   */
  public class dismissList {
    public String uid;
    public String updateDate;
  }
}
