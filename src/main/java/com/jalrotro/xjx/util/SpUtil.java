/*
 * Wraps one private SharedPreferences file reached through the app context, so callers need no
 * Context. Every read and write looks the file up again. Writes use apply, which updates memory at
 * once and saves to disk in the background.
 */
package com.jalrotro.xjx.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalrotro.xjx.app.App;

/**
 * SharedPreferences of the app (file "xjx_sp").
 */
public class SpUtil {

    private static final String SP_NAME = "xjx_sp";

    private static SharedPreferences getSp() {
        return App.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /** The string stored under key, "" when none. */
    public static String getString(String key) {
        return getSp().getString(key, "");
    }

    public static void putString(String key, String value) {
        getSp().edit().putString(key, value).apply();
    }

    /** The int stored under key, 0 when none. */
    public static int getInt(String key) {
        return getSp().getInt(key, 0);
    }

    public static void putInt(String key, int value) {
        getSp().edit().putInt(key, value).apply();
    }

    public static void remove(String key) {
        getSp().edit().remove(key).apply();
    }
}
