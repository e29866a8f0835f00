/*
 * Writes to logcat under one fixed tag: debug output depends on the app config's debug flag, while
 * error output is always written.
 */
package com.jalrotro.xjx.util;

import android.util.Log;

import com.jalrotro.xjx.app.App;

/**
 * Plain logcat output under the tag "xjx" (debug messages only in debug mode).
 */
public class LoggerUtil {

    private static final String TAG = "xjx";

    public static void log(String message) {
        if (App.getConfig().isDebugMode()) {
            // String.valueOf turns a null message into the text "null" instead of passing null to
            // Log.
            Log.d(TAG, String.valueOf(message));
        }
    }

    public static void logE(String message) {
        Log.e(TAG, String.valueOf(message));
    }
}
