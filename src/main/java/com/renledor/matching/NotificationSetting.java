/*
 * Holds the user's push notification switches as five independent boolean flags with plain getters
 * and setters.
 */
package com.renledor.matching;

import java.io.Serializable;

//푸시 설정 정보
public class NotificationSetting implements Serializable {
    /**
     * Each flag is false until set, so a freshly built object has every notification type switched
     * off.
     */
    private boolean cardReceived, likeReceived, messageReceived;
    private boolean mission, rateReceived;

    public boolean isCardReceived() {
        return cardReceived;
    }

    public boolean isLikeReceived() {
        return likeReceived;
    }

    public boolean isMessageReceived() {
        return messageReceived;
    }

    public boolean isMission() {
        return mission;
    }

    public boolean isRateReceived() {
        return rateReceived;
    }


    /**
     * Setters only store the value; nothing here sends the change anywhere or checks the other
     * flags.
     */
    public void setCardReceived(boolean cardReceived) {
        this.cardReceived = cardReceived;
    }

    public void setLikeReceived(boolean likeReceived) {
        this.likeReceived = likeReceived;
    }

    public void setMessageReceived(boolean messageReceived) {
        this.messageReceived = messageReceived;
    }

    public void setMission(boolean mission) {
        this.mission = mission;
    }

    public void setRateReceived(boolean rateReceived) {
        this.rateReceived = rateReceived;
    }
}
