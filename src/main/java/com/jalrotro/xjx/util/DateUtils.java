/*
 * Converts date text to epoch milliseconds in the device's default time zone.
 */
package com.jalrotro.xjx.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateUtils {

    /**
     * Milliseconds of a "yyyy-MM-dd HH:mm:ss" (or "yyyy-MM-dd") text; 0 when it cannot be read.
     */
    public static long parseDateTime(String dateTime) {
        if (dateTime == null) {
            return 0;
        }
        // The length picks the pattern: "yyyy-MM-dd" is 10 characters, so any longer text is read
        // with a time part.
        String pattern = dateTime.trim().length() > 10 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd";
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(dateTime.trim()).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
