/*
 * Tests `DiscoverFragment`, reached through the main screen's discover tab. `setUp` starts the
 * backend, calls `MainTabs.laterStart` before logging in, and opens the main screen. The test
 * switches tab, waits for the fragment's view, and checks the web view's URL and `sessionid`
 * header. It then drives the web view client's page-start callback, the "nativeMethod" JS bridge,
 * the file chooser and the download listener, reading each resulting start through `next()`.
 */
package com.jalrotro.xjx.ui.discover;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.jalrotro.xjx.R;
import com.jalrotro.xjx.TestBackend;
import com.jalrotro.xjx.TestUser;
import com.jalrotro.xjx.server.BackendServer;
import com.jalrotro.xjx.ui.authentication.activity.AuthEmergencyContactActivity;
import com.jalrotro.xjx.ui.authentication.activity.MobileOperatorActivity;
import com.jalrotro.xjx.ui.authentication.activity.PersonalInformationActivity;
import com.jalrotro.xjx.ui.authentication_new.activity.AuthenticationVerifityActivity;
import com.jalrotro.xjx.ui.discover.fragment.DiscoverFragment;
import com.jalrotro.xjx.ui.login.activity.ForgetPwdActivity;
import com.jalrotro.xjx.ui.main.MainActivity;
import com.jalrotro.xjx.ui.main.MainTabs;
import com.jalrotro.xjx.ui.my.activity.ForgetPayPwdActivity;
import com.jalrotro.xjx.util.SpUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The discover page (DiscoverFragment, shown from the main screen's 发现 tab): its web page and JS bridge. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverTest {

    private static final String PHONE = "13900000401";
    private BackendServer server;
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() {
        server = TestBackend.start();
        MainTabs.laterStart();
        TestUser.login(server, PHONE);
        controller = MainTabs.open();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        server.stop();
    }

    /**
     * Takes the next started intent and returns its class name when explicit, or its action when
     * implicit (chooser, view), so one assertion style covers both. It throws a
     * `NullPointerException` if nothing was started.
     */
    private String next() {
        Intent intent = shadowOf(controller.get()).getNextStartedActivity();
        return intent.getComponent() == null ? intent.getAction() : intent.getComponent().getClassName();
    }

    @Test
    public void theDiscoverPageLoadsWithTheSessionAndItsBridgeOpensTheScreensItNames() {
        MainActivity main = controller.get();
        TestBackend.settle(300);
        TestBackend.tap(main.findViewById(R.id.rb_find));
        DiscoverFragment discover = DiscoverFragment.getInstance();
        assertTrue(TestBackend.pumpUntil(() -> discover.getView() != null));
        assertTrue(((RadioButton) main.findViewById(R.id.rb_find)).isChecked());
        WebView web = discover.getView().findViewById(R.id.web_view);
        ShadowWebView shadow = shadowOf(web);
        // The session id stored at login must appear both in the URL and as a request header.
        String sid = SpUtil.getString("sessionid");
        assertTrue(shadow.getLastLoadedUrl().startsWith(server.baseUrl() + "loanark-h5/#/discover?sessionid=" + sid + "&clientType=android&"));
        assertEquals(sid, shadow.getLastAdditionalHttpHeaders().get("sessionid"));
        TextView bigMoney = discover.getView().findViewById(R.id.tv_big_maxMoney);
        // The big-loan panel is filled from the server asynchronously.
        assertTrue(TestBackend.pumpUntil(() -> "20,000".contentEquals(bigMoney.getText())));
        // the page starts loading: with the big-loan panel filled, the loading page gives way
        shadow.getWebViewClient().onPageStarted(web, shadow.getLastLoadedUrl(), null);
        assertEquals(View.GONE, discover.getView().findViewById(R.id.widget_loading_page).getVisibility());

        DiscoverFragment.JavaMethod bridge = (DiscoverFragment.JavaMethod) shadow.getJavascriptInterface("nativeMethod");
        bridge.returnNativeMethod("1", 0, "", "");
        // `peek` leaves the intent queued, so the following `next()` still consumes it and the
        // queue stays in step.
        Intent forgot = shadowOf(main).peekNextStartedActivity();
        assertEquals(PHONE, forgot.getStringExtra("username"));
        assertEquals(ForgetPwdActivity.class.getName(), next());
        bridge.returnNativeMethod("2", 0, "", "");
        assertEquals(ForgetPayPwdActivity.class.getName(), next());
        // Code "3" passes the step and both URLs on as extras of the verification screen.
        bridge.returnNativeMethod("3", 2, "phone-page", "zmxy-page");
        Intent more = shadowOf(main).peekNextStartedActivity();
        assertEquals(2, more.getIntExtra("authStep", 0));
        assertEquals("zmxy-page", more.getStringExtra("zmxyUrl"));
        assertEquals(AuthenticationVerifityActivity.class.getName(), next());
        // `goAuth` indices 0, 1 and 3 open the personal information, emergency contact and
        // operator screens.
        bridge.goAuth(0);
        assertEquals(PersonalInformationActivity.class.getName(), next());
        bridge.goAuth(1);
        assertEquals(AuthEmergencyContactActivity.class.getName(), next());
        bridge.goAuth(3);
        assertEquals(MobileOperatorActivity.class.getName(), next());

        // the page's file input opens a chooser; a download opens the file's address
        shadow.getWebChromeClient().onShowFileChooser(web, value -> { }, null);
        assertEquals(Intent.ACTION_CHOOSER, next());
        shadow.getDownloadListener().onDownloadStart(server.baseUrl() + "app.apk", "", "", "application/vnd.android.package-archive", 1);
        assertEquals(Intent.ACTION_VIEW, next());

        // "my wallet" goes back to the lend tab
        bridge.returnNativeMethod("4", 0, "", "");
        // Switching back to the lend tab happens asynchronously, and it leaves the discover
        // fragment hidden.
        assertTrue(TestBackend.pumpUntil(() -> ((RadioButton) main.findViewById(R.id.rb_lend)).isChecked()));
        assertTrue(discover.isHidden());
    }
}
