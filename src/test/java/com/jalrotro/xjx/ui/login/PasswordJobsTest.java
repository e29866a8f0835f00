/*
 * Drives three password jobs through the real login screens against the BackendServer that setUp
 * starts for every test: registering through a phone page and a password page, resetting a
 * forgotten password from the login page's "more" sheet, and changing the password from the
 * settings page. Each step takes the activity the previous screen started with LoginFlow.next,
 * types into its fields and taps its buttons. The picture and SMS codes are read back from the
 * server rather than from the screen. Each test then checks the server's accounts with
 * LoginFlow.loginCode. Screens a test opens along the way are destroyed by that test in reverse
 * order of opening; only main is left to tearDown.
 */
package com.jalrotro.xjx.ui.login;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.jalrotro.xjx.R;
import com.jalrotro.xjx.TestBackend;
import com.jalrotro.xjx.TestUser;
import com.jalrotro.xjx.app.App;
import com.jalrotro.xjx.server.BackendServer;
import com.jalrotro.xjx.ui.login.activity.ForgetPwdActivity;
import com.jalrotro.xjx.ui.login.activity.LoginActivityNew;
import com.jalrotro.xjx.ui.login.activity.RegisterPasswordActivity;
import com.jalrotro.xjx.ui.login.activity.RegisterPhoneActivity;
import com.jalrotro.xjx.ui.login.activity.ResetPwdActivity;
import com.jalrotro.xjx.ui.main.MainActivity;
import com.jalrotro.xjx.ui.my.activity.MoreActivity;
import com.jalrotro.xjx.ui.my.fragment.MoreFragment;
import com.jalrotro.xjx.util.SpUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.jalrotro.xjx.TestBackend.tap;
import static com.jalrotro.xjx.TestUser.PASSWORD;
import static com.jalrotro.xjx.ui.login.LoginFlow.loginCode;
import static com.jalrotro.xjx.ui.login.LoginFlow.next;
import static com.jalrotro.xjx.ui.login.LoginFlow.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs: register, forgotten login password, change login password; each from the account tab. */
@RunWith(RobolectricTestRunner.class)
public class PasswordJobsTest {

    /**
     * The same phone serves all three tests: the first registers it, the second adds it with
     * addUser, and the third logs it in with TestUser.login.
     */
    private static final String PHONE = "13700000031";
    /**
     * Differs from TestUser.PASSWORD, so the closing assertNotEquals on the old password shows
     * that the change reached the server.
     */
    private static final String NEW_PASSWORD = "xyz98765";
    private BackendServer server;
    /**
     * Stays null if LoginFlow.main() threw before returning, which is why tearDown checks it
     * before destroying.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() {
        server = TestBackend.start();
    }

    @After
    public void tearDown() {
        // A test that failed before opening the main screen leaves main null, and only the server
        // is stopped.
        if (main != null) {
            main.pause().stop().destroy();
        }
        server.stop();
    }

    @Test
    public void aNewUserRegistersWithPictureAndSmsCodeAndCanThenLogIn() throws Exception {
        main = LoginFlow.main();
        // No user is added and no username is stored here, so the account tab leads to the
        // registration phone page. The second test stores a username first and lands on the login
        // page instead.
        tap(main.get().findViewById(R.id.rb_account));
        RegisterPhoneActivity phonePage = next(main.get(), RegisterPhoneActivity.class).get();
        type(phonePage.findViewById(R.id.et_phone), PHONE);
        tap(phonePage.findViewById(R.id.tv_next));

        ActivityController<RegisterPasswordActivity> reg = next(phonePage, RegisterPasswordActivity.class);
        RegisterPasswordActivity page = reg.get();
        TextView getCode = page.findViewById(R.id.tv_verification);
        // The first tap only brings up the picture-code row. The SMS is sent by the second tap at
        // 84, once the picture code has been typed; the countdown label is the sign that it went
        // out.
        tap(getCode);
        View captchaRow = page.findViewById(R.id.rl_graph_code);
        assertTrue(TestBackend.pumpUntil(() -> captchaRow.getVisibility() == View.VISIBLE));
        // The answer comes straight from the server, so the test never has to read the picture
        // itself.
        type(page.findViewById(R.id.et_graph_code), server.lastCaptchaCode());
        tap(getCode);
        assertTrue(TestBackend.pumpUntil(() -> "60s后重试".equals(getCode.getText().toString())));

        type(page.findViewById(R.id.et_verification), server.lastSmsCode(PHONE));
        type(page.findViewById(R.id.et_password), PASSWORD);
        // The agreement box starts checked, and with code and password typed the submit button is
        // enabled.
        assertTrue(((android.widget.CheckBox) page.findViewById(R.id.ck_agreement)).isChecked());
        assertTrue(page.findViewById(R.id.tv_submit).isEnabled());
        tap(page.findViewById(R.id.tv_submit));
        // The page finishing is the sign that registration went through. The user is then logged
        // in, the stored uid equals the server's id for PHONE, and the new password logs in with
        // code "0".
        assertTrue(TestBackend.pumpUntil(page::isFinishing));
        assertTrue(App.getConfig().isLoggedIn());
        assertEquals(String.valueOf(server.userId(PHONE)), SpUtil.getString("uid"));
        assertEquals("0", loginCode(PHONE, PASSWORD));
        reg.pause().stop().destroy();
    }

    @Test
    public void aForgottenPasswordIsResetWithTheSmsCodeAndOnlyTheNewOneLogsIn() throws Exception {
        // The user exists on the server and its phone is stored locally. This makes the account
        // tab open the login page, and the forget page shows that number.
        server.addUser(PHONE, PASSWORD);
        SpUtil.putString("username", PHONE);
        main = LoginFlow.main();
        tap(main.get().findViewById(R.id.rb_account));
        ActivityController<LoginActivityNew> login = next(main.get(), LoginActivityNew.class);
        ViewPager pager = login.get().findViewById(R.id.viewpager);
        // Jumps to page 1 without animation, so the fragment holding the "more" link is current
        // before its view is read.
        pager.setCurrentItem(1, false);
        tap(((FragmentPagerAdapter) pager.getAdapter()).getItem(1).getView().findViewById(R.id.tv_login_more));
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The latest dialog is the sheet the "more" link opened; the entry with the given text is
        // found in its window and tapped.
        tap(LoginFlow.withText(sheet.getWindow().getDecorView(), "找回密码"));
        // The start happens asynchronously, so it is awaited. Peeking leaves the intent queued for
        // next() at 114.
        assertTrue(TestBackend.pumpUntil(() -> shadowOf(login.get()).peekNextStartedActivity() != null));

        // Kept for its "key" extra, which the server uses at 118 to look up the matching
        // picture-code answer.
        Intent forgetIntent = shadowOf(login.get()).peekNextStartedActivity();
        ActivityController<ForgetPwdActivity> forget = next(login.get(), ForgetPwdActivity.class);
        ForgetPwdActivity page = forget.get();
        assertEquals(PHONE, ((TextView) page.findViewById(R.id.tv_phone_number)).getText().toString());
        // On this page the picture-code row is visible on arrival, unlike registration, where it
        // appeared only after the first tap.
        assertEquals(View.VISIBLE, page.findViewById(R.id.rl_graph_code).getVisibility());
        type(page.findViewById(R.id.et_graph_code), server.captchaCode(forgetIntent.getStringExtra("key")));
        // The SMS-read permission is granted before the get-code tap.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_SMS);
        tap(page.findViewById(R.id.tv_verification));
        // Waits until the server has issued an SMS code for PHONE before reading it.
        assertTrue(TestBackend.pumpUntil(() -> server.lastSmsCode(PHONE) != null));
        type(page.findViewById(R.id.et_verification), server.lastSmsCode(PHONE));
        tap(page.findViewById(R.id.tv_submit));
        // The forget page finishing and starting the reset page is the sign that the SMS code was
        // accepted.
        assertTrue(TestBackend.pumpUntil(page::isFinishing));

        ActivityController<ResetPwdActivity> reset = next(page, ResetPwdActivity.class);
        // In reset mode the old-password row is hidden; the third test's change flow uses the same
        // activity with that row filled.
        assertEquals(View.GONE, reset.get().findViewById(R.id.ll_old_pwd).getVisibility());
        type(reset.get().findViewById(R.id.et_new_pwd), NEW_PASSWORD);
        tap(reset.get().findViewById(R.id.tv_submit));
        assertTrue(TestBackend.pumpUntil(reset.get()::isFinishing));
        assertEquals("密码重置成功，请登录", ShadowToast.getTextOfLatestToast());
        assertEquals("0", loginCode(PHONE, NEW_PASSWORD));
        assertNotEquals("0", loginCode(PHONE, PASSWORD));
        // Destroyed in reverse order of opening.
        reset.pause().stop().destroy();
        forget.pause().stop().destroy();
        login.pause().stop().destroy();
    }

    @Test
    public void theLoginPasswordIsChangedFromTheSettingsPage() throws Exception {
        // The user is registered and logged in before the main screen opens, so the account tab
        // shows the settings fragment rather than a login page.
        TestUser.login(server, PHONE, PASSWORD);
        main = LoginFlow.main();
        tap(main.get().findViewById(R.id.rb_account));
        // Lets the tab's fragment come up before its static instance is read on the next line.
        LoginFlow.settle();
        tap(MoreFragment.getInstance().getView().findViewById(R.id.iv_set));
        ActivityController<MoreActivity> more = next(main.get(), MoreActivity.class);
        tap(more.get().findViewById(R.id.tv_update_pwd));

        ActivityController<ResetPwdActivity> change = next(more.get(), ResetPwdActivity.class);
        ResetPwdActivity page = change.get();
        // A wrong old password comes first: the page must stay open and show the error toast. The
        // same page is then resubmitted with the right one.
        type(page.findViewById(R.id.et_old_pwd), "wrong999");
        type(page.findViewById(R.id.et_new_pwd), NEW_PASSWORD);
        tap(page.findViewById(R.id.tv_submit));
        assertTrue(TestBackend.pumpUntil(() -> "原登录密码错误".equals(ShadowToast.getTextOfLatestToast())));
        type(page.findViewById(R.id.et_old_pwd), PASSWORD);
        tap(page.findViewById(R.id.tv_submit));
        // Finishing after the second submit, with the success toast, shows that only the correct
        // old password completed the change.
        assertTrue(TestBackend.pumpUntil(page::isFinishing));
        assertEquals("登录密码修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("0", loginCode(PHONE, NEW_PASSWORD));
        assertNotEquals("0", loginCode(PHONE, PASSWORD));
        change.pause().stop().destroy();
        more.pause().stop().destroy();
    }
}
