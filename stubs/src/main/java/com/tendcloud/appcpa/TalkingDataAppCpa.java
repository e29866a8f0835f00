/*
 * Stand-in for the TalkingData ad-tracking SDK (not served). No tracking service can be had
 * here: registrations and logins are only logged.
 */
package com.tendcloud.appcpa;

import android.util.Log;

/**
 * Only logs accounts to logcat; TalkingData's SDK reports them to its ad-tracking service.
 */
public class TalkingDataAppCpa {

    private static final String TAG = "TalkingDataAppCpa";

    public static void onRegister(String accountId) {
        Log.d(TAG, "register " + accountId);
    }

    public static void onLogin(String accountId) {
        Log.d(TAG, "login " + accountId);
    }
}
