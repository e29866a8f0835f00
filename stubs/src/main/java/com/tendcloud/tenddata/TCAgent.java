/*
 * Stand-in for the TalkingData analytics SDK (not served). No analytics service can be had
 * here: events and page views are only logged.
 */
package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Only logs to logcat; TalkingData's SDK uploads these events and times each page between its
 * start and end calls.
 */
public class TCAgent {

    private static final String TAG = "TCAgent";

    public static void onEvent(Context context, String eventId) {
        Log.d(TAG, "event " + eventId);
    }

    public static void onEvent(Context context, String eventId, String label, Map<String, ?> params) {
        Log.d(TAG, "event " + eventId + " / " + label + " " + params);
    }

    public static void onPageStart(Context context, String pageName) {
        Log.d(TAG, "page start " + pageName);
    }

    public static void onPageEnd(Context context, String pageName) {
        Log.d(TAG, "page end " + pageName);
    }
}
