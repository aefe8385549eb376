/*
 * Single callback that reports whether an operation succeeded.
 */
package com.renledor.listener;

public interface BoolListener {
    void onResult(boolean isSuccess);
}
