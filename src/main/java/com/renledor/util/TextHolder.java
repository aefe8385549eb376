/*
 * A single static string shared across the app, empty until something assigns it.
 */
package com.renledor.util;

public class TextHolder {
    public static String text= "";
}
