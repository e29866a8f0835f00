/*
 * Formats epoch milliseconds with a new SimpleDateFormat on each call, in the default time zone
 * and with Chinese locale names.
 */
package com.jalrotro.xjx.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {

    /** The time (milliseconds) written with the pattern, e.g. format("yyyy-MM-dd", t). */
    public static String format(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }
}
