/*
 * Click callback that receives an int value.
 */
package com.renledor.listener;

public interface IdClickListener {
    void onClick(int i);
}
