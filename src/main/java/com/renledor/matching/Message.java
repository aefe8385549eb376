/*
 * Models one chat message: its id, text, creation time, a checked flag, a score and the Sender. It
 * may also hold a reply that is itself a Message, so replies can nest. Because it extends
 * VipBaseEnty it also carries the base response fields, and its Sender is serializable along with
 * it.
 */
package com.renledor.matching;

import com.renledor.enty.VipBaseEnty;

import java.io.Serializable;

//채팅
public class Message extends VipBaseEnty implements Serializable {
    public String id, message, createdDate;
    public boolean checked;
    public float score;
    public Sender sender;
    /**
     * A reply has its own reply field, so a chain is walked by following getReply until it returns
     * null.
     */
    public Message reply;

    public String getCreatedDate() {
        return createdDate;
    }

    public String getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public Message getReply() {
        return reply;
    }

    public float getScore() {
        return score;
    }

    public Sender getSender() {
        return sender;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setReply(Message reply) {
        this.reply = reply;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public void setSender(Sender sender) {
        this.sender = sender;
    }
}
