/*
 * Stand-in for the Umeng share SDK (not served; only Umeng analytics is). No share or
 * third-party sign-in is ever started here, so no activity result belongs to it: results
 * handed over are ignored.
 */
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

/**
 * Results are dropped here, whereas Umeng's SDK passes them on to pending share or sign-in
 * callbacks.
 */
public class UMShareAPI {

    private static UMShareAPI instance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /** Hands over the result of a share screen; none is ever opened here. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
