package com.renledor.matching;

import java.io.Serializable;

/**
 * One badge request of the member and its status.
 */
public class BadgeRequest implements Serializable {

    private String type;
    private String status;

    public String getType() {
        return type;
    }

    public String getStatus() {
        return status;
    }
}
