package com.renledor.model;

/**
 * One row of the points price list: title, description and the amount paid.
 */
public class PaymentItem {

    private String title;
    private String description;
    private String amount;

    public PaymentItem(String title, String description, String amount) {
        this.title = title;
        this.description = description;
        this.amount = amount;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getAmount() {
        return amount;
    }
}
