package com.evmenex.polaroidframes.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateTimeUtils {

    /** The current local date and time to the second, e.g. "2026-12-12 07:44:37". */
    public static String getCurrentDateTime() {
        // Locale.US keeps the digits Western whatever the device locale.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }
}
