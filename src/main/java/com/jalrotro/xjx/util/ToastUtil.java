/*
 * Shows one short toast at a time from any thread. Calls made off the main thread are posted to a
 * main-looper Handler, and each new toast cancels the one still showing.
 */
package com.jalrotro.xjx.util;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.jalrotro.xjx.app.App;

/**
 * Short toasts from any thread.
 */
public class ToastUtil {

    private static Toast toast;
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void showToast(final String msg) {
        // This TextUtils is android.text.TextUtils; a null or empty message shows nothing.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            makeToast(msg);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    makeToast(msg);
                }
            });
        }
    }

    private static void makeToast(String msg) {
        if (toast != null) {
            // Cancelling first makes rapid calls replace the message instead of queuing behind it.
            toast.cancel();
        }
        toast = Toast.makeText(App.getContext(), msg, Toast.LENGTH_SHORT);
        toast.show();
    }
}
