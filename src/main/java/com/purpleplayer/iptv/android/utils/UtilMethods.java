/*
 * Static helper that writes a debug-level message to Logcat.
 */
package com.purpleplayer.iptv.android.utils;

import android.util.Log;

public class UtilMethods {
    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
