/*
 * Stand-in for the credit container's log helper (not served): writes to the Android log.
 */
package com.pelrilia.zmxy.mobile.android.container.utils;

import android.util.Log;

public class LogUtil {

    private static final String TAG = "H5Container";

    public static void log(String message) {
        Log.d(TAG, String.valueOf(message));
    }
}
