package com.renledor.matching;

/**
 * VIP login request body; changeUid moves the account to this device.
 */
public class VipLoginDTO {

    private String uid;
    private String id;
    private String password;
    private boolean changeUid;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setChangeUid(boolean changeUid) {
        this.changeUid = changeUid;
    }
}
