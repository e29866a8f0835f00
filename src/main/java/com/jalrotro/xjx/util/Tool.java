/*
 * Mixed static helpers: an empty check that also treats the text "null" as empty, a shared click
 * debounce, dp conversion, the status bar height lookup that StatusBarUtil and ViewUtil delegate
 * to, Glide image loading, and per-tab sizing inside a TabLayout. The tab methods reach into the
 * TabLayout's first child, the strip holding the tab views, and rewrite each tab's layout params
 * or padding.
 */
package com.jalrotro.xjx.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.design.widget.TabLayout;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * Assorted helpers: empty checks, click debounce, sizes, image loading, tab layout spacing.
 */
public class Tool {

    private static final long FAST_CLICK_INTERVAL = 500;
    /**
     * One value is shared by all callers, so a click on one button within 500 ms of a click on any
     * other button is also reported as fast.
     */
    private static long lastClickTime;

    /** True for null, "" or the text "null". */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0 || "null".equals(str);
    }

    /** True when this click comes within 500 ms of the previous one (drop it). */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        // Example: clicks at 1000 and 1400 ms differ by 400, which is under 500, so the second is
        // fast. The time is stored even for fast clicks, so steady taps every 400 ms all stay
        // fast.
        boolean fast = now - lastClickTime < FAST_CLICK_INTERVAL;
        lastClickTime = now;
        return fast;
    }

    public static int dpToPx(Context context, float dp) {
        // applyDimension multiplies by the display density and the cast truncates: 10 dp at
        // density 2.75 is 27.5, giving 27.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /** Phone with the middle digits hidden. */
    public static String formatPhone(String phone) {
        return StringUtil.formatPhone(phone);
    }

    public static int getStatusBarHeight(Context context) {
        // Looks up the platform dimen by name; when the id is 0 (not found), the height is 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    public static boolean isCameraAvailable(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void loadImageUrl(Context context, String url, ImageView imageView) {
        loadImage(context, url, imageView);
    }

    /** Advertising image: kept in its aspect, no fade. */
    public static void loadAdImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).dontAnimate().into(imageView);
    }

    public static void loadImageFile(Context context, File file, ImageView imageView) {
        Glide.with(context).load(file).into(imageView);
    }

    /** Left and right margin (dp) of every tab, so the indicator is as wide as the tab minus them. */
    public static void setIndicator(TabLayout tabs, int leftDip, int rightDip, Context context) {
        // Child 0 of the TabLayout is its tab strip, and the cast needs that strip to be a
        // LinearLayout.
        LinearLayout tabStrip = (LinearLayout) tabs.getChildAt(0);
        int left = dpToPx(context, leftDip);
        int right = dpToPx(context, rightDip);
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            View child = tabStrip.getChildAt(i);
            // Padding is cleared so the tab content uses all of the narrowed width.
            child.setPadding(0, 0, 0, 0);
            // Width 0 with weight 1 shares the strip equally among the tabs before the margins are
            // taken off each one.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

    /** Left and right padding (dp) inside every tab. */
    public static void setTabPadding(TabLayout tabs, int leftDip, int rightDip, Context context) {
        LinearLayout tabStrip = (LinearLayout) tabs.getChildAt(0);
        int left = dpToPx(context, leftDip);
        int right = dpToPx(context, rightDip);
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            View child = tabStrip.getChildAt(i);
            // Top and bottom padding are kept; only left and right change.
            child.setPadding(left, child.getPaddingTop(), right, child.getPaddingBottom());
            child.invalidate();
        }
    }
}
