/*
 * Helpers for main-screen tests: laterStart stores the seen-guide flag, open builds MainActivity
 * and waits for the server's tab switches, and reset nulls static fields through reflection. The
 * static fields are the fragment caches, the tab fragments' own instances and EventBus's default
 * bus. open fails fast with an AssertionError when the tabs never arrive, so callers can use the
 * screen at once.
 */
package com.jalrotro.xjx.ui.main;

import android.widget.RadioButton;

import com.jalrotro.xjx.R;
import com.jalrotro.xjx.TestBackend;
import com.jalrotro.xjx.util.SpUtil;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

/**
 * FragmentFactory and the tab fragments keep static instances that the app's process kill on
 * leaving the main screen drops; one test sandbox keeps them, so TestBackend.start() drops them
 * at the start of every test. It also starts a fresh default EventBus: screens another test left
 * undestroyed stay registered on the old one and would take the tab events.
 */
public final class MainTabs {

    private MainTabs() {
    }

    /** A later start of the app (its guide seen before: FirstLogin -1). */
    public static void laterStart() {
        SpUtil.putInt("FirstLogin", -1);
    }

    /**
     * The main screen once the server's tab switches have come: with the wallet on (the stand-in's
     * default) they show the wallet tab, whatever tab was chosen before, so a user waits for them.
     */
    public static ActivityController<MainActivity> open() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        // pumpUntil gives false when the lend tab never becomes checked; that is turned into a
        // failure here rather than a confusing one later.
        if (!TestBackend.pumpUntil(() -> ((RadioButton) c.get().findViewById(R.id.rb_lend)).isChecked())) {
            throw new AssertionError("the main screen's tabs never came");
        }
        return c;
    }

    public static void reset() {
        try {
            // Both fields of FragmentFactory are nulled.
            for (String name : new String[]{"fragments", "currentFragment"}) {
                clear(FragmentFactory.class, name);
            }
            // Each short name is joined to the package prefix; a moved or renamed class raises
            // ClassNotFoundException, reported at 293.
            for (String cls : new String[]{"installment.fragment.MallFragment", "wallet.fragment.WalletFragment",
                    "discover.fragment.DiscoverFragment", "lendshopping.fragment.LendShoppingFragment"}) {
                clear(Class.forName("com.jalrotro.xjx.ui." + cls), "instance");
            }
            // This fragment's field is named sInstance, unlike the other four.
            clear(Class.forName("com.jalrotro.xjx.ui.my.fragment.MoreFragment"), "sInstance");
            // With the field null, the next EventBus.getDefault() builds a new bus, so subscribers
            // registered on the old one receive nothing more.
            clear(EventBus.class, "defaultInstance");
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Nulls a possibly private static field: setAccessible lifts the access check, and the null
     * target object is accepted because the field is static.
     */
    private static void clear(Class<?> cls, String name) throws ReflectiveOperationException {
        Field f = cls.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, null);
    }
}
