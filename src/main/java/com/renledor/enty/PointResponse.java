package com.renledor.enty;

/**
 * Response reporting point balances: the total after the operation, the regular reward and the
 * event reward. ChannelListResponse inherits all three.
 */
public class PointResponse extends BaseResponse {

  public int afterPoint;
  public int rewardPoint;
  public int eventRewardPoint;

  @Override
  public String toString() {
    return "Aae_9{" +
        "afterPoint=" + afterPoint +
        ", rewardPoint=" + rewardPoint +
        ", eventRewardPoint=" + eventRewardPoint +
        '}';
  }
}
