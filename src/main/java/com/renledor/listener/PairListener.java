/*
 * Single callback that receives an email string and a picture URL.
 */
package com.renledor.listener;

public interface PairListener {
    void onPair(String email, String picUrl);
}
