/*
 * Small static string checks and transforms: an MD5 hex digest, phone-number masking, trimmed text
 * from a view, emptiness tests and an anchored mobile-number pattern.
 */
package com.jalrotro.xjx.util;

import android.widget.TextView;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collection;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * String helpers.
 */
public class StringUtil {

    /**
     * Matches a 1 followed by exactly ten digits, with nothing before or after.
     */
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");

    /** MD5 of the text, 32 lower-case hex digits. */
    public static String encrypt(String text) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] bytes = md5.digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // Masking with 0xff turns the signed byte into 0..255, so -1 becomes "ff" rather
                // than "ffffffff".
                String hex = Integer.toHexString(b & 0xff);
                // Values below 16 produce a single hex digit, so the leading 0 keeps every byte at
                // two characters; 16 bytes make 32.
                if (hex.length() == 1) {
                    sb.append('0');
                }
                sb.append(hex);
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            // Both exceptions are checked, but Java platforms are required to support MD5 and
            // UTF-8, so they are rethrown unchecked.
            throw new RuntimeException(e);
        }
    }

    /** A phone number with its middle four digits hidden: 138****5678. */
    public static String formatPhone(String phone) {
        // Input that is null or shorter than 11 characters is returned unmasked, with null
        // becoming "". Longer input keeps everything from index 7, so a 12-character string shows
        // five trailing characters.
        if (phone == null || phone.length() < 11) {
            return phone == null ? "" : phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /** The trimmed text of a TextView/EditText. */
    public static String getText(TextView textView) {
        return textView.getText().toString().trim();
    }

    /** True for null, "" or only spaces. */
    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }

    /** True for null, an empty text, an empty collection or an empty map. */
    public static boolean isEmpty(Object obj) {
        if (obj == null) {
            return true;
        }
        if (obj instanceof CharSequence) {
            return ((CharSequence) obj).length() == 0;
        }
        if (obj instanceof Collection) {
            return ((Collection) obj).isEmpty();
        }
        if (obj instanceof Map) {
            return ((Map) obj).isEmpty();
        }
        // Every other type, arrays included, counts as non-empty.
        return false;
    }

    /** True for an 11-digit mainland mobile number starting with 1. */
    public static boolean isMobile(String phone) {
        return phone != null && MOBILE.matcher(phone).matches();
    }

    public static boolean isNull(Object obj) {
        return obj == null;
    }
}
