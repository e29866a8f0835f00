/*
 * Stand-in for the JPush push SDK (not served). No push service can be had here: the alias the
 * app sets for the signed-in user is only logged.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {

    private static final String TAG = "JPushInterface";

    /** Binds the device to an alias (sequence identifies the request); no push service here. */
    public static void setAlias(Context context, int sequence, String alias) {
        // Only logs here, unlike the JPush SDK, which registers the alias with its push service.
        Log.d(TAG, "setAlias(" + sequence + ", " + alias + "): no push service");
    }
}
