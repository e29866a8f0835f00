/*
 * Stand-in for the Megvii liveness SDK's ConUtil helpers (not served), as the app calls them:
 * a(activity) hides the soft keyboard; b(context) gives this install's device UUID (a random
 * UUID made once and kept in SharedPreferences).
 */
package com.megvii.livenesslib.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.UUID;

public class ConUtil {

    private static final String PREFS = "megvii_con_util";
    private static final String KEY_UUID = "uuid";

    /** Hides the soft keyboard of the activity's focused view. */
    public static void a(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** The device UUID: made once at random and kept, so later calls give the same one. */
    public static String b(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String uuid = prefs.getString(KEY_UUID, null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_UUID, uuid).apply();
        }
        return uuid;
    }
}
