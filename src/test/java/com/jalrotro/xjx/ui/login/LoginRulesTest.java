/*
 * Drives the phone-entry, SMS login and password-register screens under Robolectric against a
 * backend server started fresh for each test and stopped after it. Each test builds one activity,
 * types into its fields with type and taps with tap. It then reads the toasts, button text and
 * started intents the screen leaves. Server replies arrive only while TestBackend.pumpUntil or the
 * main looper runs, so every check on a reply waits through one of them. The SMS tests first need
 * smsLoginScreen to bring up the picture captcha, and sendCode to get past it, before any SMS code
 * exists.
 */
package com.jalrotro.xjx.ui.login;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.jalrotro.xjx.R;
import com.jalrotro.xjx.TestBackend;
import com.jalrotro.xjx.app.App;
import com.jalrotro.xjx.dialog.AlertFragmentDialog;
import com.jalrotro.xjx.server.BackendServer;
import com.jalrotro.xjx.ui.login.activity.LoginActivityNew;
import com.jalrotro.xjx.ui.login.activity.RegisterPasswordActivity;
import com.jalrotro.xjx.ui.login.activity.RegisterPhoneActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static com.jalrotro.xjx.TestBackend.tap;
import static com.jalrotro.xjx.ui.login.LoginFlow.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules the login jobs rest on: phone entry, picture and SMS codes, the code button's countdown, register checks. */
@RunWith(RobolectricTestRunner.class)
public class LoginRulesTest {

    /**
     * The one phone number every test uses; the SMS tests register it first with addUser so the
     * server knows it.
     */
    private static final String PHONE = "13600000041";
    /**
     * Set in setUp and stopped in tearDown, so no user or code left by one test reaches the next.
     */
    private BackendServer server;

    @Before
    public void setUp() {
        server = TestBackend.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void phoneEntryRefusesEmptyAndMalformedNumbers() {
        ActivityController<RegisterPhoneActivity> c = Robolectric.buildActivity(RegisterPhoneActivity.class).setup();
        RegisterPhoneActivity page = c.get();
        // Each bad number fails a different check: empty, ten digits, a first digit of 2, and
        // eleven characters holding dashes.
        for (String bad : new String[]{"", "1380000000", "23800000000", "138-0000-00"}) {
            // Clears earlier toasts so the count below covers this number alone.
            ShadowToast.reset();
            type(page.findViewById(R.id.et_phone), bad);
            tap(page.findViewById(R.id.tv_next));
            tap(page.findViewById(R.id.tv_to_login));
            assertEquals(bad, "请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
            // Both the next button and the login link check the number, so one bad number gives
            // exactly two toasts and starts nothing.
            assertEquals(bad, 2, ShadowToast.shownToastCount());
            assertNull(bad, shadowOf(page).getNextStartedActivity());
        }
        // With a valid number the login link opens the login screen and passes the number on as
        // the phone extra.
        type(page.findViewById(R.id.et_phone), PHONE);
        tap(page.findViewById(R.id.tv_to_login));
        Intent login = shadowOf(page).getNextStartedActivity();
        assertEquals(LoginActivityNew.class.getName(), login.getComponent().getClassName());
        assertEquals(PHONE, login.getStringExtra("phone"));
        c.pause().stop().destroy();
    }

    @Test
    public void smsLoginRefusesAMissingOrWrongPictureCodeAndAWrongSmsCode() throws Exception {
        server.addUser(PHONE, "abc12345");
        ActivityController<LoginActivityNew> c = smsLoginScreen();
        Fragment sms = smsPage(c);
        View page = sms.getView();
        TextView getCode = page.findViewById(R.id.tv_login_code);
        // With the picture code field empty the tap is refused on the spot, before any request.
        tap(getCode);
        assertEquals("请输入图形验证码", ShadowToast.getTextOfLatestToast());
        type(page.findViewById(R.id.et_graph_code), "abcd");
        tap(getCode);
        // A wrong picture code is refused by the server, so no SMS code is stored for the phone
        // and the button stays usable.
        assertTrue(TestBackend.pumpUntil(() -> "图形验证码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(server.lastSmsCode(PHONE));
        assertTrue(getCode.isEnabled());

        sendCode(sms);
        View login = page.findViewById(R.id.tv_sms_login);
        // The login button stays disabled until a code is typed.
        assertFalse(login.isEnabled());
        String code = server.lastSmsCode(PHONE);
        // Swaps the first digit for one it surely isn't, so the code is wrong: 123456 becomes
        // 923456, and 923456 becomes 023456.
        type(page.findViewById(R.id.et_login_code), (code.charAt(0) == '9' ? "0" : "9") + code.substring(1));
        assertTrue(login.isEnabled());
        tap(login);
        assertTrue(TestBackend.pumpUntil(() -> "短信验证码错误".equals(ShadowToast.getTextOfLatestToast())));
        // A refused code must leave the user logged out and the login screen open.
        assertFalse(App.getConfig().isLoggedIn());
        assertFalse(c.get().isFinishing());
        c.pause().stop().destroy();
    }

    @Test
    public void theCodeButtonCountsDownSixtySecondsThenOffersRetryByVoice() throws Exception {
        server.addUser(PHONE, "abc12345");
        ActivityController<LoginActivityNew> c = smsLoginScreen();
        Fragment sms = smsPage(c);
        TextView getCode = sms.getView().findViewById(R.id.tv_login_code);
        sendCode(sms);
        assertEquals("60s后重试", getCode.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59)); // ticks drift a little: "1s" or "2s" is left
        assertTrue(getCode.getText().toString().matches("[12]s后重试"));
        assertFalse(getCode.isEnabled());
        // Two more seconds take the total past sixty, so the countdown has ended and the button is
        // offered again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("重新获取", getCode.getText().toString());
        assertTrue(getCode.isEnabled());

        // After the countdown a tap opens a dialog offering another way to get the code; choosing
        // the voice option restarts the sixty-second countdown.
        tap(getCode);
        AlertFragmentDialog choice = (AlertFragmentDialog) c.get().getSupportFragmentManager().findFragmentByTag(AlertFragmentDialog.TAG);
        assertNotNull(choice);
        tap(LoginFlow.withText(choice.getDialog().getWindow().getDecorView(), "语音获取"));
        assertTrue(TestBackend.pumpUntil(() -> "60s后重试".equals(getCode.getText().toString())));
        c.pause().stop().destroy();
    }

    @Test
    public void registerRefusesAShortPasswordAndAWrongSmsCode() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterPasswordActivity.class).putExtra("phone", PHONE);
        ActivityController<RegisterPasswordActivity> c = Robolectric.buildActivity(RegisterPasswordActivity.class, intent).setup();
        RegisterPasswordActivity page = c.get();
        // No code was requested in this test, so the server can only refuse this one.
        type(page.findViewById(R.id.et_verification), "123456");
        // Five characters, one below the six-to-sixteen range, so the screen refuses it before
        // sending anything.
        type(page.findViewById(R.id.et_password), "abc12");
        tap(page.findViewById(R.id.tv_submit));
        assertEquals("登录密码需由6~16字符组成", ShadowToast.getTextOfLatestToast());
        type(page.findViewById(R.id.et_password), "abc12345");
        tap(page.findViewById(R.id.tv_submit));
        assertTrue(TestBackend.pumpUntil(() -> "短信验证码错误".equals(ShadowToast.getTextOfLatestToast())));
        // A userId of -1 for the phone is taken as no account having been made.
        assertEquals(-1, server.userId(PHONE));
        assertFalse(page.isFinishing());
        assertFalse(App.getConfig().isLoggedIn());
        c.pause().stop().destroy();
    }

    /** The login screen as the account tab opens it for a known phone, once the first tap for a code has brought its picture captcha. */
    private ActivityController<LoginActivityNew> smsLoginScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivityNew.class).putExtra("phone", PHONE);
        ActivityController<LoginActivityNew> c = Robolectric.buildActivity(LoginActivityNew.class, intent).setup();
        // The captcha row is looked up before the tap so the wait below watches that same view.
        View row = smsPage(c).getView().findViewById(R.id.rl_graph_code);
        // The first tap for a code brings the picture captcha rather than an SMS; only once its
        // row is visible can sendCode type into it.
        tap(smsPage(c).getView().findViewById(R.id.tv_login_code));
        assertTrue(TestBackend.pumpUntil(() -> row.getVisibility() == View.VISIBLE));
        return c;
    }

    private static Fragment smsPage(ActivityController<LoginActivityNew> c) {
        // The SMS login page is taken as item 0 of the view pager's adapter.
        return ((FragmentPagerAdapter) ((ViewPager) c.get().findViewById(R.id.viewpager)).getAdapter()).getItem(0);
    }

    /** Types the digits the picture shows and asks for the SMS code. */
    private void sendCode(Fragment sms) throws Exception {
        // LoginFlow.captchaShown gives the code the picture shows, read through the server and the
        // fragment.
        type(sms.getView().findViewById(R.id.et_graph_code), LoginFlow.captchaShown(server, sms));
        TextView getCode = sms.getView().findViewById(R.id.tv_login_code);
        tap(getCode);
        // The countdown text appears only once the server has taken the request, so after this the
        // server holds an SMS code for the phone.
        assertTrue(TestBackend.pumpUntil(() -> "60s后重试".equals(getCode.getText().toString())));
    }
}
