/*
 * Click callback with no arguments, used by the dialogs' OK and cancel handlers.
 */
package com.renledor.listener;

public interface ClickListener {
    void onClick();
}
