/*
 * Adjusts the activity window's status bar: the flags that let content draw beneath it, its
 * colour, and the colour of its icons, choosing the route by API level. Methods that need Lollipop
 * or Marshmallow features check Build.VERSION first. Below Lollipop, transparency falls back to
 * the translucent flag, while colouring does nothing. setStatusViewHeight goes with the draw-under
 * modes by sizing a spacer view to the status bar height that Tool reads.
 */
package com.jalrotro.xjx.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar helpers: translucent/transparent status bar, dark icons, and the height of the
 * spacer view that a screen puts where the status bar is.
 */
public class StatusBarUtil {

    public static int getStatusBarHeight(Context context) {
        return Tool.getStatusBarHeight(context);
    }

    /** Lets the content draw under a translucent status bar. */
    public static void setTranslucentStatus(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    /** Lets the content draw under a fully transparent status bar. */
    public static void setTransparentStatusBar(Activity activity) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The translucent flag must be cleared, because while it is set the system ignores
            // setStatusBarColor.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Without FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS the window does not paint the status bar
            // colour at all.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // ORing keeps the flags already set. LAYOUT_FULLSCREEN lets the content extend under
            // the status bar, and LAYOUT_STABLE keeps the insets steady when the bars show or
            // hide.
            window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Dark status bar icons on a light background. Returns 1 when it was applied (API 23+),
     * 0 when the system cannot do it.
     */
    public static int setStatusBarLightMode(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            // The OR keeps the existing system UI flags, such as the layout flags set by
            // setTransparentStatusBar.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            return 1;
        }
        return 0;
    }

    /** Status bar colour from a colour resource. */
    public static void setStatusBarColor(Activity activity, int colorRes) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            // The translucent flag is cleared for the same reason as in setTransparentStatusBar;
            // otherwise the colour would be ignored.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(activity, colorRes));
        }
    }

    /** Makes the spacer view exactly as tall as the status bar. */
    public static void setStatusViewHeight(View statusView, Context context) {
        ViewGroup.LayoutParams params = statusView.getLayoutParams();
        // The view must already have layout params, which it gets when it is inflated or added to
        // a parent; otherwise params is null and this line throws.
        params.height = getStatusBarHeight(context);
        statusView.setLayoutParams(params);
    }
}
