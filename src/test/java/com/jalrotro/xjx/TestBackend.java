/*
 * Helpers that let Robolectric tests talk to a running BackendServer and wait for its answers.
 * start clears static state, starts the server, and writes its base URL into both the app's config
 * and ConfigUtil's default. The other helpers run the main looper so that answers delivered from
 * other threads get handled: pumpUntil runs it until a condition holds, settle runs it for a fixed
 * time, and tap runs it around a click.
 */
package com.jalrotro.xjx;

import android.os.Looper;
import android.view.View;

import com.jalrotro.xjx.app.App;
import com.jalrotro.xjx.config.ConfigUtil;
import com.jalrotro.xjx.server.BackendServer;
import com.jalrotro.xjx.ui.main.MainTabs;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the backend stand-in (after dropping the state earlier tests left in statics), points the
 * app at it through ConfigUtil's setting, and pumps the main looper.
 */
public final class TestBackend {

    /**
     * Wall-clock time of the previous tap, shared by every test in the JVM.
     */
    private static long lastTap;

    private TestBackend() {
    }

    public static BackendServer start() {
        // The guard is reopened and MainTabs reset before the server starts, so state left by an
        // earlier test cannot reach this one.
        reopenClicks();
        MainTabs.reset();
        BackendServer server = BackendServer.start();
        // Both the live config and the default point at the server, so code reading either one
        // reaches it.
        App.getConfig().setBaseUrl(server.baseUrl());
        ConfigUtil.defaultBaseUrl = server.baseUrl();
        return server;
    }

    /**
     * ButterKnife's double-click guard is static and reopens through a posted runnable: a test that
     * ends between a click and the next looper turn would leave it shut for every later test.
     */
    public static void reopenClicks() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until the condition holds (requests answer on other threads), at most 10 s. */
    public static boolean pumpUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            // Idling before the check lets posted work run first, so a condition that is already
            // met returns without sleeping.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        // One last check at the deadline, so a condition met during the final sleep still counts.
        return condition.getAsBoolean();
    }

    /**
     * A user's tap: no faster than the app's fast-click guard allows, then the main looper runs. As
     * on a device, a disabled or hidden view takes no tap.
     */
    public static void tap(View v) {
        // Taps are kept 600 ms apart. For example, with the last tap at 1000 and the time now
        // 1300, it sleeps 300 ms; a negative wait skips the sleep.
        long wait = lastTap + 600 - System.currentTimeMillis();
        if (wait > 0) {
            try {
                Thread.sleep(wait);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        if (v.isEnabled() && v.isShown()) {
            v.performClick();
        }
        // Recorded even when the view refused the tap, so the next tap still waits.
        lastTap = System.currentTimeMillis();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets pending requests and posted work run for a while. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        // The final idle means settle(0) still runs pending work once.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
