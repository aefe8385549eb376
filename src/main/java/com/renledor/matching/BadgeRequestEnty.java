/*
 * Wraps a list of BadgeRequest items together with the common VipBaseEnty response fields so they
 * can be serialized as one object.
 */
package com.renledor.matching;

import com.renledor.enty.VipBaseEnty;

import java.io.Serializable;
import java.util.List;

public class BadgeRequestEnty extends VipBaseEnty implements Serializable {

    private List<BadgeRequest> requests;

    public List<BadgeRequest> getRequests() {
        return requests;
    }

    public void setRequests(List<BadgeRequest> requests) {
        this.requests = requests;
    }

    @Override
    public String toString() {
        // Prints the request list first, then the inherited code, result, responseMsgCode and desc
        // fields.
        return "BadgeRequestEnty{" +
                "requests=" + requests +
                ", code='" + code + '\'' +
                ", result=" + result +
                ", responseMsgCode=" + responseMsgCode +
                ", desc='" + desc + '\'' +
                '}';
    }
}
