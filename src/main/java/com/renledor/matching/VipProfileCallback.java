/*
 * Actions the profile screen offers: likes, deny and rating.
 */
package com.renledor.matching;

public interface VipProfileCallback {

    void sendInterest();

    void sendBothInterest();

    void denyLike();

    void setRateCancel(float score);

    void setRate(float score);
}
