/*
 * Holds one review page: the list of review messages, the viewer's own review in mine, and two
 * totals, totalCount and totalReplyCount. Everything else comes from VipBaseEnty. The fields are
 * public and also have getters and setters, so both ways of access reach the same values.
 */
package com.renledor.matching;

import com.renledor.enty.VipBaseEnty;

import java.util.List;

public class VipReviewEnty extends VipBaseEnty {
    public List<Message> getMessages() {
        return messages;
    }

    /**
     * mine may be null. VipReviewAdapter treats a null mine as having no own review and gives
     * every row the report button.
     */
    public Message mine;
    public int totalCount;
    public int totalReplyCount;
    public List<Message> messages;

    public Message getMine() {
        return mine;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getTotalReplyCount() {
        return totalReplyCount;
    }

    public void setMessages(List<Message> messages) {
        this.messages = messages;
    }

    public void setMine(Message mine) {
        this.mine = mine;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setTotalReplyCount(int totalReplyCount) {
        this.totalReplyCount = totalReplyCount;
    }
}
