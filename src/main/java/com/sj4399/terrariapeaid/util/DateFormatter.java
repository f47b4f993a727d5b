/*
 * Formats epoch milliseconds by a SimpleDateFormat pattern in the default locale and time zone,
 * with a new formatter on each call so no instance is shared.
 */
package com.sj4399.terrariapeaid.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateFormatter {

    public static String format(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }
}
