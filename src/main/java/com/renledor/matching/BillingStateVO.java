/*
 * Holds a single billing flag: whether the subscription renews automatically.
 */
package com.renledor.matching;

public class BillingStateVO {
    private boolean autoRenewing;

    public boolean isAutoRenewing() {
        return autoRenewing;
    }
}
