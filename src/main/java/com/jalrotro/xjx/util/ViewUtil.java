/*
 * Reads app and device identity (version name, ANDROID_ID, manufacturer and model, OS release) and
 * offers a touch-area helper; the status bar methods only forward to Tool and StatusBarUtil.
 */
package com.jalrotro.xjx.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Build;
import android.provider.Settings;
import android.view.TouchDelegate;
import android.view.View;

/**
 * Device information and view helpers.
 */
public class ViewUtil {

    /** versionName of the app. */
    public static String getAppVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // The checked exception requires a fallback, and here that fallback is "".
            return "";
        }
    }

    /** ANDROID_ID of the device. */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null ANDROID_ID is returned as "", so callers always get a string.
        return id == null ? "" : id;
    }

    public static String getDeviceName() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static int getStatusBarHeight(Context context) {
        return Tool.getStatusBarHeight(context);
    }

    public static void setTranslucentStatus(Activity activity) {
        StatusBarUtil.setTranslucentStatus(activity);
    }

    /** Widens the touch area of a view by the given pixels (top, bottom, left, right). */
    public static void expandTouchArea(final View view, final int top, final int bottom, final int left, final int right) {
        // The view must already have a parent View, which receives the TouchDelegate. A parent
        // holds only one delegate, so a second call for a sibling replaces the first.
        final View parent = (View) view.getParent();
        // Posting defers the read until after pending layout, so getHitRect returns laid-out
        // bounds in parent coordinates.
        parent.post(new Runnable() {
            @Override
            public void run() {
                Rect bounds = new Rect();
                view.getHitRect(bounds);
                // Subtracting from top and left and adding to bottom and right grows the rect
                // outward; e.g. top 10 turns a 100..140 vertical span into 90..140.
                bounds.top -= top;
                bounds.bottom += bottom;
                bounds.left -= left;
                bounds.right += right;
                parent.setTouchDelegate(new TouchDelegate(bounds, view));
            }
        });
    }
}
