/*
 * Delivers one String value; MainAuthActivity gets SMS codes through it.
 */
package com.renledor.listener;

public interface StringListener {
    void onValue(String s);
}
