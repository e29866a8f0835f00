/*
 * Checks which URL WebViewActivity loads into its WebView, read through
 * ShadowWebView.getLastLoadedUrl. The intent extra that carries the address decides whether the
 * common query parameters are appended. One test reaches the page from the main screen's
 * customer-service icon with a logged-in user; the other builds intents directly with page() and
 * reads the outcome with open().
 */
package com.jalrotro.xjx.ui.main;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.TextView;

import com.jalrotro.xjx.R;
import com.jalrotro.xjx.TestBackend;
import com.jalrotro.xjx.TestUser;
import com.jalrotro.xjx.app.App;
import com.jalrotro.xjx.base.TitleBar;
import com.jalrotro.xjx.server.BackendServer;
import com.jalrotro.xjx.util.SpUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** WebViewActivity: the page a caller names, with the common parameters where the caller asks for them. */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    private BackendServer server;

    @Before
    public void setUp() {
        server = TestBackend.start();
        // Stores FirstLogin -1, the state of a later start.
        MainTabs.laterStart();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Builds the activity, takes the shadow of its WebView and destroys the activity. Callers read
     * the last loaded URL from the returned shadow afterwards.
     */
    private static ShadowWebView open(Intent intent) {
        ActivityController<WebViewActivity> c = Robolectric.buildActivity(WebViewActivity.class, intent).setup();
        ShadowWebView web = shadowOf((WebView) c.get().findViewById(R.id.web_view));
        c.pause().stop().destroy();
        return web;
    }

    /**
     * Puts the address under the given extra name, which picks the activity's parameter handling.
     */
    private static Intent page(String extra, String url) {
        return new Intent(App.getContext(), WebViewActivity.class).putExtra(extra, url);
    }

    @Test
    public void theCustomerServicePageOpensWithTheUsersCommonParameters() {
        TestUser.login(server, "13900000501");
        ActivityController<MainActivity> main = MainTabs.open();
        // Lets the main screen settle after the tabs arrive before the icon is tapped.
        TestBackend.settle(600);
        TestBackend.tap(main.get().findViewById(R.id.customer_icon));
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        // Only the started intent is needed, so the main screen is destroyed before the web page
        // opens.
        main.pause().stop().destroy();

        ActivityController<WebViewActivity> c = Robolectric.buildActivity(WebViewActivity.class, intent).setup();
        WebView web = c.get().findViewById(R.id.web_view);
        // Parsing lets each parameter be compared by name whatever its position in the query. The
        // session id and uid must equal what login stored in SpUtil.
        Uri loaded = Uri.parse(shadowOf(web).getLastLoadedUrl());
        assertEquals("/page/customerService", loaded.getPath());
        assertEquals("android", loaded.getQueryParameter("clientType"));
        assertEquals("13900000501", loaded.getQueryParameter("mobilePhone"));
        assertEquals(SpUtil.getString("sessionid"), loaded.getQueryParameter("sessionid"));
        assertEquals(SpUtil.getString("uid"), loaded.getQueryParameter("userId"));
        // No real page loads, so the title callback is fired by hand; the title bar's child at
        // index 2 must then show that title.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "在线客服");
        TitleBar bar = TitleBar.find(c.get().getWindow().getDecorView());
        assertEquals("在线客服", ((TextView) bar.getChildAt(2)).getText().toString());
        c.pause().stop().destroy();
    }

    @Test
    public void eachExtraDecidesWhetherTheCommonParametersAreAdded() {
        String base = server.baseUrl() + "help";
        // A "url" that already has a query gets the parameters after "&"; an "improveUrl" without
        // one gets them after "?".
        assertTrue(open(page("url", base + "?id=3")).getLastLoadedUrl().startsWith(base + "?id=3&clientType=android&appVersion="));
        assertTrue(open(page("improveUrl", base)).getLastLoadedUrl().startsWith(base + "?clientType=android&appVersion="));
        String built = base + "?clientType=android&appVersion=1.0";
        // A "url" that already carries the parameters is loaded unchanged, not given them twice.
        assertEquals(built, open(page("url", built)).getLastLoadedUrl());
        // "noParameUrl" is loaded exactly as given.
        assertEquals(base + "?uid=1", open(page("noParameUrl", base + "?uid=1")).getLastLoadedUrl());
        // With no extra at all, nothing is loaded and the last URL stays null.
        assertEquals(null, open(new Intent(App.getContext(), WebViewActivity.class)).getLastLoadedUrl());
    }
}
