/*
 * Tests `AuthenticationVerifityActivity`, the two-step web verification the discover bridge opens,
 * against a test backend. `setUp` logs in and saves personal information, so the server has a name
 * and ID number to return, and registers this instance on the default `EventBus` to count
 * `AuthenticationRefreshEvent`s. `open` builds the activity with the extras the bridge passes. The
 * JS interface the web view registers as "nativeMethod" is then called directly to stand in for
 * the page's buttons. A last test checks `SesameLetterFragment.buildUrl` alone.
 */
package com.jalrotro.xjx.ui.authentication;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.jalrotro.xjx.R;
import com.jalrotro.xjx.TestBackend;
import com.jalrotro.xjx.TestUser;
import com.jalrotro.xjx.app.App;
import com.jalrotro.xjx.events.AuthenticationRefreshEvent;
import com.jalrotro.xjx.server.BackendServer;
import com.jalrotro.xjx.ui.authentication_new.activity.AuthenticationVerifityActivity;
import com.jalrotro.xjx.ui.authentication_new.fragment.SesameLetterFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The supplementary verification (operator page, then Sesame credit) that the discover page's bridge opens. */
@RunWith(RobolectricTestRunner.class)
public class SesameCreditTest {

    private BackendServer server;
    private ActivityController<AuthenticationVerifityActivity> controller;
    /**
     * Counts refresh events posted while this instance is registered; each test starts from zero
     * because JUnit creates a fresh instance per test.
     */
    private int refreshes;

    /**
     * `EventBus`'s default posting mode calls this on the posting thread, so the count is current
     * as soon as the posting call returns.
     */
    @Subscribe
    public void onRefresh(AuthenticationRefreshEvent event) {
        refreshes++;
    }

    @Before
    public void setUp() {
        server = TestBackend.start();
        TestUser.login(server, "13800000005");
        TestUser.savePersonalInformation();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // Unregistered in `tearDown` so the default bus keeps no reference to a finished test
        // instance.
        EventBus.getDefault().unregister(this);
        // Null when a test never called `open`, as in `clientParametersAreAppended`.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        server.stop();
    }

    /** As DiscoverFragment's returnNativeMethod("3", step, phoneUrl, zmxyUrl) starts it. */
    private AuthenticationVerifityActivity open(int step, String phoneUrl) {
        // Only the step and the operator URL vary; `zmxyUrl` always points at the server's
        // "solve/zm".
        Intent intent = new Intent(App.getContext(), AuthenticationVerifityActivity.class)
                .putExtra("authStep", step).putExtra("phoneUrl", phoneUrl).putExtra("zmxyUrl", server.baseUrl() + "solve/zm");
        // Stored in the field so `tearDown` can destroy whichever screen was opened last.
        controller = Robolectric.buildActivity(AuthenticationVerifityActivity.class, intent).setup();
        return controller.get();
    }

    private static WebView page(AuthenticationVerifityActivity screen) {
        return screen.findViewById(R.id.web_view);
    }

    private static SesameLetterFragment.JavaMethod bridge(AuthenticationVerifityActivity screen) {
        return (SesameLetterFragment.JavaMethod) shadowOf(page(screen)).getJavascriptInterface("nativeMethod");
    }

    /** The user's name and ID number come from the server; each page's "complete" moves on, the last one closes and refreshes the center. */
    @Test
    public void userCompletesTheOperatorPageThenSesameCredit() {
        AuthenticationVerifityActivity screen = open(1, server.baseUrl() + "solve/operator");
        TextView name = screen.findViewById(R.id.tv_real_name);
        // The name arrives from an asynchronous info request, so the test pumps until it shows.
        assertTrue(TestBackend.pumpUntil(() -> "张三".equals(name.getText().toString())));
        assertEquals("110101199003070011", ((TextView) screen.findViewById(R.id.tv_id_number)).getText().toString());
        // The loaded operator URL carries the client parameters as a query.
        assertTrue(shadowOf(page(screen)).getLastLoadedUrl().startsWith(server.baseUrl() + "solve/operator?clientType=android&appVersion="));

        // The first complete moves to step 2; the short settle lets the label and the new URL
        // apply.
        bridge(screen).complete();
        TestBackend.settle(100);
        assertEquals("第2步：芝麻信用授权", ((TextView) screen.findViewById(R.id.tv_step)).getText().toString());
        assertTrue(shadowOf(page(screen)).getLastLoadedUrl().startsWith(server.baseUrl() + "solve/zm?clientType=android"));
        assertFalse(screen.isFinishing());

        bridge(screen).complete();
        // On step 2, complete finishes the screen at once, with the toast shown and one refresh
        // event posted.
        assertTrue(screen.isFinishing());
        assertEquals("认证完成", ShadowToast.getTextOfLatestToast());
        assertEquals(1, refreshes);
    }

    /** Step 2, or no operator page, starts at Sesame credit; "close" closes without completing; a failed info request is shown. */
    @Test
    public void startStepCloseAndFailedInfo() {
        AuthenticationVerifityActivity screen = open(2, server.baseUrl() + "solve/operator");
        assertEquals("第2步：芝麻信用授权", ((TextView) screen.findViewById(R.id.tv_step)).getText().toString());
        // Close finishes the screen without posting a refresh, so the count stays 0.
        bridge(screen).closeThisPage();
        assertTrue(screen.isFinishing());
        assertEquals(0, refreshes);
        // Destroyed here because the next `open` replaces `controller`, and `tearDown` would only
        // destroy the second screen.
        controller.pause().stop().destroy();

        // With the server stopped, the info request fails; any toast counts as its error message.
        server.stop();
        ShadowToast.reset();
        // An empty operator URL starts at step 2 even though step 1 is asked for.
        screen = open(1, "");
        assertTrue(TestBackend.pumpUntil(() -> ShadowToast.getTextOfLatestToast() != null));
        assertEquals("", ((TextView) screen.findViewById(R.id.tv_real_name)).getText().toString());
        assertEquals("第2步：芝麻信用授权", ((TextView) screen.findViewById(R.id.tv_step)).getText().toString());
        // The substring from the base URL's length plus eight characters is exactly "solve/zm", so
        // the loaded page is checked without its query.
        assertEquals("solve/zm", shadowOf(page(screen)).getLastLoadedUrl().substring(server.baseUrl().length(), server.baseUrl().length() + 8));
    }

    /** A Sesame URL with its own query gets the client parameters after "&", spaces removed. */
    @Test
    public void clientParametersAreAppended() {
        // A null URL gives an empty string.
        assertEquals("", SesameLetterFragment.buildUrl(null));
        // The space is removed from the path, and because a "?" is already present, the parameters
        // follow a "&".
        String url = SesameLetterFragment.buildUrl("http://h/a b?x=1");
        assertTrue(url, url.startsWith("http://h/ab?x=1&clientType=android&appVersion="));
        // The phone number is the one logged in during `setUp`.
        assertTrue(url, url.contains("&mobilePhone=13800000005&"));
        assertFalse(url.contains(" "));
    }
}
