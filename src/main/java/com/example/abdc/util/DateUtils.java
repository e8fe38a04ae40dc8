/*
 * Converts server date text into a fixed display form.
 */
package com.example.abdc.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The server sends dates as text like "Jan 5, 2018 3:04:05 PM"; they are shown as
 * "yyyy-MM-dd HH:mm:ss". Text that does not parse is returned as it came.
 */
public class DateUtils {

    public static String formatDate(String time) {
        // The single-letter fields accept one- or two-digit hours, minutes and seconds.
        // Locale.ENGLISH is needed so month names such as Jan parse on devices set to other
        // languages.
        SimpleDateFormat srcFormat = new SimpleDateFormat("MMM d, yyyy h:m:s aa", Locale.ENGLISH);
        try {
            Date date = srcFormat.parse(time);
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // The output uses the 24-hour clock and the device's default time zone; 3:04:05 PM
            // becomes 15:04:05.
            return format.format(date);
        } catch (Exception e) {
            return time;
        }
    }

    /**
     * Gives the same result as formatDate.
     */
    public static String formatTime(String time) {
        return formatDate(time);
    }
}
