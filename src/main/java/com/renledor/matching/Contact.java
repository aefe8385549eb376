package com.renledor.matching;

import java.io.Serializable;

/**
 * One contact way of a VIP profile: its type (phone, messenger, ...) and the value.
 */
public class Contact implements Serializable {

    private String type;
    private String value;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
