/*
 * Helpers shared by the login tests: reading the picture captcha's code from the backend, logging
 * in through the API, opening the main screen as a later start, starting the screen an activity
 * last asked for, typing, and finding a view by its text. All of them are static and run on the
 * test thread. type and next drain Robolectric's main looper and started-activity queue, so the
 * order of calls follows the order of the screens.
 */
package com.jalrotro.xjx.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalrotro.xjx.http.HttpManager;
import com.jalrotro.xjx.server.BackendServer;
import com.jalrotro.xjx.ui.main.MainTabs;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** What the login jobs' tests share: users on the stand-in, typing, screens started as the app starts them. */
final class LoginFlow {

    /**
     * Only static helpers, so there are no instances.
     */
    private LoginFlow() {
    }

    /** The digits the login page's picture captcha shows (the stand-in's code for the key the page holds). */
    static String captchaShown(BackendServer server, android.support.v4.app.Fragment loginPage) throws Exception {
        // getDeclaredField searches only the fragment's own runtime class, not its superclasses,
        // and a missing field throws NoSuchFieldException. setAccessible lets the read go through
        // whatever the field's access.
        Field key = loginPage.getClass().getDeclaredField("captchaKey");
        key.setAccessible(true);
        // The backend maps the key to the code it drew, so the test can type what the picture
        // shows without reading the image.
        return server.captchaCode((String) key.get(loginPage));
    }

    /** The server's answer code to a password login. */
    static String loginCode(String phone, String password) {
        // Blocks on the first answer of the login call, bypassing the UI entirely.
        return HttpManager.getApi().login(phone, password).toBlocking().first().getCode();
    }

    /** The main screen of a later start (guide seen), with the tab fragments of earlier tests forgotten. */
    static ActivityController<com.jalrotro.xjx.ui.main.MainActivity> main() throws Exception {
        MainTabs.laterStart();
        ActivityController<com.jalrotro.xjx.ui.main.MainActivity> c = MainTabs.open();
        // Lets the tab fragments load before the caller taps.
        settle();
        return c;
    }

    /** Starts the screen that the activity started last (as Android would), and returns its controller. */
    static <A extends Activity> ActivityController<A> next(Activity from, Class<A> expected) {
        // getNextStartedActivity removes the intent, so two calls to next expect two separate
        // starts.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // setup takes the new screen through create, start and resume with the same intent Android
        // would deliver.
        return Robolectric.buildActivity(expected, intent).setup();
    }

    static void type(View v, String text) {
        ((TextView) v).setText(text);
        // Idling runs what the text change posted on the main looper, such as watchers that enable
        // a button, before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The visible view under root that shows exactly this text. */
    static View withText(View root, String text) {
        // Checks the view itself first, then searches children in index order, depth-first; the
        // first match wins.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // Null when nothing under root shows exactly this text.
        return null;
    }

    /** Lets pending requests answer. */
    static void settle() {
        // One fixed settle of 1000 for every login step.
        com.jalrotro.xjx.TestBackend.settle(1000);
    }
}
