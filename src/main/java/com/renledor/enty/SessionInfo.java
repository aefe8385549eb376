/*
 * Session response holding the token and the signed-in user's profile. getDismissSet turns the
 * profile's dismiss entries into a set of uids, so membership checks need no list scan.
 */
package com.renledor.enty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SessionInfo extends BaseResponse {
  public String token;
  public userProfile userProfile;

  /**
   * Requires userProfile and its dismissList to be non-null. Each entry's uid is copied in order,
   * and the HashSet then drops duplicates and ordering; for example, uids a, b, a give the set {a,
   * b}.
   */
  public Set<String> getDismissSet() {
    List<String> tmps = new ArrayList<String>();

    for (int idx = 0; idx < userProfile.dismissList.size(); idx++) {
      tmps.add(userProfile.dismissList.get(idx).uid);
    }

    return new HashSet<String>(tmps);
  }

  /**
   * Serializable profile snapshot carrying identity, gender and age codes, point balance, account
   * and login fields, and the dismiss list.
   */
  public static class userProfile implements Serializable {
    public String uid;
    public String nickname;
    public int gender;
    public int age;
    public List<DismissEnty> dismissList;
    public String title;
    public boolean isFirstTalk;
    public int point;  //재화
    public boolean isExistImage;
    public boolean isReview;
    public String accountType;
    public String googleAccount;
    public String loginDate;
    public boolean isBlock;
    public String greeting;
    public String status;
    public String authPhone;
  }

  /**
   * Not static, so instances belong to an enclosing SessionInfo; the shape matches
   * DismissWrapper's entries.
   */
  public class DismissEnty {
    public String uid;
    public String updateDate;
  }
}
