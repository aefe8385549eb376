package com.renledor.enty;

import java.util.ArrayList;
import java.util.List;

/**
 * vip카드 요청시 응답 엔티
 */
public class VipCardEnty extends VipBaseEnty {

  /**
   * The code and result fields are inherited from VipBaseEnty; this output combines them with the
   * four card lists and the base envelope fields.
   */
  @Override
  public String toString() {
    return "VipCardEnty{" +
        "cards=" + cards +
        ", sent=" + sent +
        ", received=" + received +
        ", matched=" + matched +
        ", code='" + code + '\'' +
        ", result=" + result +
        ", responseMsgCode=" + responseMsgCode +
        ", desc='" + desc + '\'' +
        '}';
  }

  /**
   * Four lists of the same cards type, grouped as the user's own cards, sent, received and
   * matched; each has a getter below that never returns null.
   */
  public List<cards> cards;
  public List<cards> sent;
  public List<cards> received;
  public List<cards> matched;

  /**
   * Display data for the person on a card: nickname, age text, badge names, location text and
   * photo reference.
   */
  public static class card {
    public String nickname;
    public String age;
    public List<String> badges;
    public String location;
    public String photo;
  }

  /**
   * One card record. It wraps a card with its id, open state, acquired, open and expiry dates,
   * like message, status and type.
   */
  public static class cards {
    public cards() {
    }

    public cards(String id, card card, boolean isOpen, String acquiredDate, String openDate, String expiredDate, String likeMessage, String status, String type) {
      this.id = id;
      this.card = card;
      this.isOpen = isOpen;
      this.acquiredDate = acquiredDate;
      this.openDate = openDate;
      this.expiredDate = expiredDate;
      this.likeMessage = likeMessage;
      this.status = status;
      this.type = type;
    }

    public String id;
    public card card;
    public boolean isOpen;
    public String acquiredDate;
    public String openDate;
    public String expiredDate;
    public String likeMessage;
    public String status;
    public String type;
  }

  /**
   * These getters return a new, unstored empty list when the field is null, so additions to that
   * list do not reach this object.
   */
  public List<cards> getMyCardList() {
    if (cards == null) return new ArrayList<>();
    return cards;
  }
  public List<cards> getReceivedCardList() {
    if (received == null) return new ArrayList<>();
    return received;
  }
  public List<cards> getSentCardList() {
    if (sent == null) return new ArrayList<>();
    return sent;
  }
  public List<cards> getMatchedCardList() {
    if (matched == null) return new ArrayList<>();
    return matched;
  }
}
