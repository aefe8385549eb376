package com.renledor.util;

import android.util.Log;

import java.util.Arrays;

/**
 * Debug output: the parts are joined into one log line.
 */
public class DebugLog {

    public static void log(Object... parts) {
        Log.d("DebugLog", Arrays.toString(parts));
    }
}
