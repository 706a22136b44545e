/*
 * Reads the private "settings" preferences file; getTimeZoneId returns the stored "time_zone_id",
 * or the device's default time zone ID when none is stored.
 */
package com.purpleplayer.iptv.android.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.TimeZone;

public class PrefManager {
    private final SharedPreferences preferences;

    public PrefManager(Context context) {
        preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    public String getTimeZoneId() {
        return preferences.getString("time_zone_id", TimeZone.getDefault().getID());
    }
}
