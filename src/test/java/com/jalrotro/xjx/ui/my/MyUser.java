/*
 * Shared setup for the account-tab tests: start() brings up the backend with PHONE logged in, and
 * the other helpers build screens with Robolectric on top of that session. start() has to run
 * first, because settings() and fromSettings() call the API through HttpManager and rely on the
 * logged-in session, and orders() goes through MallUser's mall flow. fromSettings() builds the
 * settings page, taps one entry, keeps the intent that was started and tears the page down.
 * Callers therefore get only the intent and build the next screen themselves.
 */
package com.jalrotro.xjx.ui.my;

import android.content.Intent;

import com.jalrotro.xjx.R;
import com.jalrotro.xjx.TestBackend;
import com.jalrotro.xjx.TestUser;
import com.jalrotro.xjx.app.App;
import com.jalrotro.xjx.http.HttpManager;
import com.jalrotro.xjx.server.BackendServer;
import com.jalrotro.xjx.ui.installment.MallUser;
import com.jalrotro.xjx.ui.main.MainActivity;
import com.jalrotro.xjx.ui.main.MainTabs;
import com.jalrotro.xjx.ui.my.activity.MoreActivity;
import com.jalrotro.xjx.ui.my.bean.MoreContentBean;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.robolectric.Shadows.shadowOf;

/**
 * A new user of the account tab (TestUser, with this phone), then the main screen with its
 * account tab opened.
 */
final class MyUser {

    /**
     * The fixed number that start() logs in with, and that tests compare with the phone shown on
     * screen or with the number an SMS code was sent to.
     */
    static final String PHONE = "13812340000";

    private MyUser() {
    }

    /** The stand-in, started, with this user logged in. */
    static BackendServer start() {
        BackendServer server = TestBackend.start();
        TestUser.login(server, PHONE);
        return server;
    }

    /** The main screen, as started (the tab statics of other tests were cleared by TestBackend.start). */
    static ActivityController<MainActivity> main() throws Exception {
        return MainTabs.open();
    }

    /** The main screen with the account tab chosen. */
    static ActivityController<MainActivity> accountTab() throws Exception {
        ActivityController<MainActivity> c = main();
        TestBackend.tap(c.get().findViewById(R.id.rb_account));
        // Gives the tab change time to take effect before callers look at the account page.
        TestBackend.settle(100);
        return c;
    }

    /** n unpaid shop orders of product 1002 (as if placed earlier in the mall), to one new address. */
    static void orders(int n) {
        MallUser.addAddress("王小明", "科技园1号");
        for (int i = 0; i < n; i++) {
            MallUser.order();
        }
    }

    /** The settings page as the account page opens it, with the server's account content. */
    static ActivityController<MoreActivity> settings() {
        // Blocks until the first emission of getInfo, so the bean is ready before the activity is
        // built with it in the "bean" extra, as the account page passes it.
        MoreContentBean bean = HttpManager.getApi().getInfo().toBlocking().first().getData();
        return Robolectric.buildActivity(MoreActivity.class,
                new Intent(App.getContext(), MoreActivity.class).putExtra("bean", bean)).setup();
    }

    /** The screen this entry of the settings page starts. */
    static Intent fromSettings(int entry) {
        ActivityController<MoreActivity> c = settings();
        TestBackend.tap(c.get().findViewById(entry));
        Intent next = shadowOf(c.get()).getNextStartedActivity();
        // The settings page is destroyed before returning, so only the captured intent outlives
        // this call. next is null if the tap started nothing.
        c.pause().stop().destroy();
        return next;
    }
}
