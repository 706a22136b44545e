/*
 * Builds a new hour-and-minute formatter on each call, 24-hour or with AM/PM per the device
 * setting, in the default locale.
 */
package io.nn.lpop;

import android.content.Context;
import android.text.format.DateFormat;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class TimeFormatHelper {
    public static SimpleDateFormat getTimeFormat(Context context) {
        return new SimpleDateFormat(DateFormat.is24HourFormat(context) ? "HH:mm" : "hh:mm a", Locale.getDefault());
    }
}
