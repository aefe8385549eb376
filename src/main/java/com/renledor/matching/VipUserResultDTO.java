/*
 * Holds the account record the server returns from VIP registration, alongside the BaseResponse
 * fields desc and responseMsgCode that the signup screen reads on failure. Its fields have no
 * accessors here and are read only by toString, which the signup screen logs on success.
 */
package com.renledor.matching;

import com.renledor.enty.BaseResponse;

import java.io.Serializable;

public class VipUserResultDTO extends BaseResponse implements Serializable {
    private String id;
    private String email;
    private String nickname;
    private String gender;
    private String app;
    /**
     * A boxed Integer, so an absent value prints as null in toString.
     */
    private Integer point;
    private String status;

    private VipProfileDTO profile;

    @Override
    public String toString() {
        return "VipUserResultDTO{" +
                "id='" + id + '\'' +
                ", email='" + email + '\'' +
                ", nickname='" + nickname + '\'' +
                ", gender='" + gender + '\'' +
                ", app='" + app + '\'' +
                ", point=" + point +
                ", status='" + status + '\'' +
                ", profile=" + profile +
                '}';
    }
}
