/*
 * Holds a private static active flag, false initially, exposed read-only through isActive.
 */
package com.renledor.fb;

public class FirebaseInstanceIDService  {

    private static boolean active = false;

    public static boolean isActive() {
        return active;
    }
}
