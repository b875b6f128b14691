/*
 * Pair format with TIME_FORMAT.get() on the calling thread.
 */
package com.mm.babysitter.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/** Formats times given in seconds; the formats are per thread, as SimpleDateFormat is not thread-safe. */
public class DateUtils {

    public static final ThreadLocal<DateFormat> TIME_FORMAT = new ThreadLocal<DateFormat>() {
        @Override
        protected DateFormat initialValue() {
            // Each thread gets its own instance on its first get().
            return new SimpleDateFormat("HH:mm");
        }
    };

    public static String format(long seconds, DateFormat format) {
        // Seconds become milliseconds: 3600 gives a Date one hour after the epoch, printed in the
        // device's default time zone.
        return format.format(new Date(seconds * 1000));
    }
}
