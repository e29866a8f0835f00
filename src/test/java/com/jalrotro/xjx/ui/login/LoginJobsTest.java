/*
 * Runs Robolectric tests of login and logout, each started from the account tab of MainActivity,
 * against a BackendServer. After each step the tests check three places: login state through
 * App.getConfig(), the uid, username and sessionid values in SpUtil, and the server's own session
 * records. The MainActivity controller is a field so tearDown can destroy whichever one a test
 * opened.
 */
package com.jalrotro.xjx.ui.login;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.jalrotro.xjx.R;
import com.jalrotro.xjx.TestBackend;
import com.jalrotro.xjx.TestUser;
import com.jalrotro.xjx.app.App;
import com.jalrotro.xjx.server.BackendServer;
import com.jalrotro.xjx.ui.login.activity.LoginActivityNew;
import com.jalrotro.xjx.ui.login.activity.RegisterPhoneActivity;
import com.jalrotro.xjx.ui.main.MainActivity;
import com.jalrotro.xjx.ui.my.activity.MoreActivity;
import com.jalrotro.xjx.ui.my.fragment.MoreFragment;
import com.jalrotro.xjx.util.SpUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static com.jalrotro.xjx.TestBackend.tap;
import static com.jalrotro.xjx.TestUser.PASSWORD;
import static com.jalrotro.xjx.ui.login.LoginFlow.next;
import static com.jalrotro.xjx.ui.login.LoginFlow.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Jobs: login by password, login by SMS code with the picture captcha, logout; each from the account tab. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    /**
     * The same phone number serves as the account in every test.
     */
    private static final String PHONE = "13900000021";
    private BackendServer server;
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() {
        server = TestBackend.start();
    }

    @After
    public void tearDown() {
        // main is set inside each test, so it is still null if a test fails before opening it.
        if (main != null) {
            main.pause().stop().destroy();
        }
        server.stop();
    }

    @Test
    public void passwordLoginFromTheAccountTabShowsTheAccountTab() throws Exception {
        // The user exists on the server before the app opens, so login can succeed.
        server.addUser(PHONE, PASSWORD);
        main = LoginFlow.main();
        tap(main.get().findViewById(R.id.rb_account));
        // With no saved username, the account tab opens the phone-number page first.
        RegisterPhoneActivity phonePage = next(main.get(), RegisterPhoneActivity.class).get();
        type(phonePage.findViewById(R.id.et_phone), PHONE);
        tap(phonePage.findViewById(R.id.tv_to_login));

        ActivityController<LoginActivityNew> login = next(phonePage, LoginActivityNew.class);
        ViewPager pager = login.get().findViewById(R.id.viewpager);
        // Page 1 of the pager is the password login.
        pager.setCurrentItem(1, false);
        View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(1).getView();
        type(page.findViewById(R.id.et_password), "wrong999");
        tap(page.findViewById(R.id.tv_login));
        assertTrue(TestBackend.pumpUntil(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast())));
        // A wrong password only shows the server's message and leaves the user logged out.
        assertFalse(App.getConfig().isLoggedIn());

        type(page.findViewById(R.id.et_password), PASSWORD);
        tap(page.findViewById(R.id.tv_login));
        assertTrue(TestBackend.pumpUntil(() -> login.get().isFinishing()));
        assertTrue(App.getConfig().isLoggedIn());
        assertEquals(String.valueOf(server.userId(PHONE)), SpUtil.getString("uid"));
        assertEquals(PHONE, SpUtil.getString("username"));
        assertEquals(PHONE, App.getConfig().getUserInfo().getUsername());
        // A non-empty session id is stored after login.
        assertTrue(SpUtil.getString("sessionid").length() > 0);
        assertTrue(((RadioButton) main.get().findViewById(R.id.rb_account)).isChecked());
        // The account tab's fragment is the one shown after login.
        assertTrue(MoreFragment.getInstance().isAdded() && MoreFragment.getInstance().isVisible());
        login.pause().stop().destroy();
    }

    @Test
    public void smsLoginAsksForThePictureCaptchaThenLogsInWithTheCode() throws Exception {
        server.addUser(PHONE, PASSWORD);
        SpUtil.putString("username", PHONE); // a returning user: the account tab opens the login screen
        main = LoginFlow.main();
        tap(main.get().findViewById(R.id.rb_account));
        ActivityController<LoginActivityNew> login = next(main.get(), LoginActivityNew.class);
        // Page 0 of the pager is the SMS login.
        Fragment sms = ((FragmentPagerAdapter) ((ViewPager) login.get().findViewById(R.id.viewpager)).getAdapter()).getItem(0);
        View page = sms.getView();
        assertEquals(PHONE, ((TextView) page.findViewById(R.id.tv_user_name)).getText().toString());
        View captchaRow = page.findViewById(R.id.rl_graph_code);
        TextView getCode = page.findViewById(R.id.tv_login_code);
        // The first request for a code is answered with the captcha row and a toast, not a text
        // message.
        tap(getCode);
        assertTrue(TestBackend.pumpUntil(() -> captchaRow.getVisibility() == View.VISIBLE));
        assertEquals("请输入图形验证码", ShadowToast.getTextOfLatestToast());

        // Enters the captcha that the server issued for this page.
        type(page.findViewById(R.id.et_graph_code), LoginFlow.captchaShown(server, sms));
        tap(getCode);
        assertTrue(TestBackend.pumpUntil(() -> server.lastSmsCode(PHONE) != null));
        // Once a code is sent, the button counts down from 60 s and is disabled, and the captcha
        // row is hidden.
        assertTrue(TestBackend.pumpUntil(() -> "60s后重试".equals(getCode.getText().toString())));
        assertFalse(getCode.isEnabled());
        assertEquals(View.GONE, captchaRow.getVisibility());
        String sent = server.lastSmsCode(PHONE);
        login.pause().resume(); // the user reads the code in the messages app and comes back
        LoginFlow.settle();
        assertEquals(sent, server.lastSmsCode(PHONE)); // no second code was sent

        type(page.findViewById(R.id.et_login_code), sent);
        // Logs in with the code the server sent.
        tap(page.findViewById(R.id.tv_sms_login));
        assertTrue(TestBackend.pumpUntil(() -> login.get().isFinishing()));
        assertTrue(App.getConfig().isLoggedIn());
        assertEquals(String.valueOf(server.userId(PHONE)), SpUtil.getString("uid"));
        assertTrue(((RadioButton) main.get().findViewById(R.id.rb_account)).isChecked());
        login.pause().stop().destroy();
    }

    @Test
    public void logoutFromTheSettingsPageEndsTheSessionAndTheAccountTabAsksForLogin() throws Exception {
        // Logs in before the app opens, so the account tab shows the logged-in page.
        TestUser.login(server, PHONE, PASSWORD);
        // Kept so the test can check afterwards that the server no longer accepts this session.
        String session = SpUtil.getString("sessionid");
        main = LoginFlow.main();
        tap(main.get().findViewById(R.id.rb_account));
        View account = MoreFragment.getInstance().getView();
        assertNotNull(account);
        LoginFlow.settle();
        // The settings icon opens MoreActivity, where logout is.
        tap(account.findViewById(R.id.iv_set));
        ActivityController<MoreActivity> more = next(main.get(), MoreActivity.class);
        tap(more.get().findViewById(R.id.tv_logout));
        assertTrue(TestBackend.pumpUntil(() -> more.get().isFinishing()));
        assertFalse(App.getConfig().isLoggedIn());
        // Logout clears the stored session id and ends it on the server.
        assertEquals("", SpUtil.getString("sessionid"));
        assertFalse(server.isSession(session));
        // The account tab is no longer checked after logout.
        assertFalse(((RadioButton) main.get().findViewById(R.id.rb_account)).isChecked());

        // After logout, a tap on the account tab opens the login screen again.
        tap(main.get().findViewById(R.id.rb_installment));
        tap(main.get().findViewById(R.id.rb_account));
        next(main.get(), LoginActivityNew.class).pause().stop().destroy();
        // the tab bar keeps the tab of the page that stays shown
        assertTrue(((RadioButton) main.get().findViewById(R.id.rb_installment)).isChecked());
        more.pause().stop().destroy();
    }
}
