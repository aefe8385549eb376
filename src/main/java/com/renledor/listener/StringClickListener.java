/*
 * Click callback that carries a String value.
 */
package com.renledor.listener;

public interface StringClickListener {
    void onClick(String s);
}
