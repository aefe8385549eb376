package com.renledor.enty;

/**
 * 리워드 응답 엔티
 */
public class RewardResult extends BaseResponse {

  /**
   * Holds the same three point fields as PointResponse, but extends BaseResponse directly.
   */
  public int afterPoint;
  public int rewardPoint;
  public int eventRewardPoint;

  /**
   * Unlike PointResponse, this output also prints the inherited responseMsgCode and desc.
   */
  @Override
  public String toString() {
    return "Aae_12{" +
        "afterPoint=" + afterPoint +
        ", rewardPoint=" + rewardPoint +
        ", eventRewardPoint=" + eventRewardPoint +
        ", responseMsgcode=" + responseMsgCode +
        ", desc=" + desc +
        '}';
  }
}
