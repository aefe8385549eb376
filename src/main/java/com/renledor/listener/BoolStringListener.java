/*
 * Single callback that reports success together with a message string.
 */
package com.renledor.listener;

public interface BoolStringListener {
    void onResult(boolean isSuccess, String msg);
}
