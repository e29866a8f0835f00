/*
 * Covers the trade password: setting it from the settings page, the entry rules of the six-digit
 * pad, setting one on the way to a small loan, changing it with the old one, and setting it again
 * after an SMS code. Each test runs against a fresh server with MyUser.PHONE logged in. The
 * helpers read the pad's six mask views, the tip line and, through getInfo, the server's
 * pay-password status, which the tests expect as "0" before any password is set and "1" after.
 * Screens are built from the intents the app starts, captured with shadowOf, and each hop is
 * checked by its component class before it is driven.
 */
package com.jalrotro.xjx.ui.my;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalrotro.xjx.R;
import com.jalrotro.xjx.TestBackend;
import com.jalrotro.xjx.TestUser;
import com.jalrotro.xjx.app.App;
import com.jalrotro.xjx.dialog.AlertFragmentDialog;
import com.jalrotro.xjx.http.HttpApi;
import com.jalrotro.xjx.http.HttpManager;
import com.jalrotro.xjx.server.BackendServer;
import com.jalrotro.xjx.ui.installment.MallUser;
import com.jalrotro.xjx.ui.lend.bean.ConfirmLoanBean;
import com.jalrotro.xjx.ui.login.activity.ResetPwdActivity;
import com.jalrotro.xjx.ui.my.activity.ForgetPayPwdActivity;
import com.jalrotro.xjx.ui.my.activity.MoreActivity;
import com.jalrotro.xjx.ui.my.activity.SetTradePwdActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TradePasswordTest {

    /**
     * One view per digit of the pad. A visible mask means that digit has been typed, so the number
     * of visible masks is the number of digits entered.
     */
    private static final int[] MASKS = {R.id.ed_pwd_key1, R.id.ed_pwd_key2, R.id.ed_pwd_key3, R.id.ed_pwd_key4,
            R.id.ed_pwd_key5, R.id.ed_pwd_key6};

    private BackendServer server;

    @Before
    public void setUp() {
        server = MyUser.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * After "12" and one delete this gives 1, after six digits it gives 6, and it gives 0 once the
     * pad clears for the confirmation.
     */
    private static int masksShown(Activity a) {
        int n = 0;
        for (int id : MASKS) {
            n += a.findViewById(id).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        return n;
    }

    private static String tip(Activity a) {
        return ((TextView) a.findViewById(R.id.tv_tip)).getText().toString();
    }

    /**
     * Asks the server fresh on every call by blocking on getInfo, so the result reflects what was
     * saved rather than what the screen shows.
     */
    private static String payPwdStatus() {
        return HttpManager.getApi().getInfo().toBlocking().first().getData().getItem().getVerify_info().getReal_pay_pwd_status();
    }

    /** Types a password twice on the set screen and confirms the success dialog. */
    private static void setTwice(SetTradePwdActivity a, String pwd) {
        MallUser.typePassword(a, pwd);
        // The second entry has to wait for the confirmation prompt, which appears only after the
        // first six digits.
        assertTrue(TestBackend.pumpUntil(() -> tip(a).equals("请确认六位交易密码")));
        MallUser.typePassword(a, pwd);
        assertTrue(TestBackend.pumpUntil(() -> a.getSupportFragmentManager().findFragmentByTag(AlertFragmentDialog.TAG) != null));
        AlertFragmentDialog d = (AlertFragmentDialog) a.getSupportFragmentManager().findFragmentByTag(AlertFragmentDialog.TAG);
        assertEquals("交易密码设置成功", ((TextView) d.getDialog().findViewById(R.id.widget_alert_content)).getText().toString());
        TestBackend.tap(d.getDialog().findViewById(R.id.widget_alert_right));
        // Confirming the dialog closes the set screen at once, with no further pumping.
        assertTrue(a.isFinishing());
    }

    /** Set from the settings page, which then offers to change it. */
    @Test
    public void settingsSetsATradePasswordEnteredTwice() {
        ActivityController<MoreActivity> more = MyUser.settings();
        TextView entry = more.get().findViewById(R.id.tv_pay_pwd);
        // Before any password is set the entry offers to set one. The same view is read again
        // after setting to check that its text has changed.
        assertEquals("设置交易密码", entry.getText().toString());
        TestBackend.tap(entry);
        Intent intent = shadowOf(more.get()).getNextStartedActivity();
        assertEquals(SetTradePwdActivity.class.getName(), intent.getComponent().getClassName());
        // Settings opens the set screen with entrance type "0"; the loan flow below passes "1".
        assertEquals("0", intent.getStringExtra("entranceType"));
        ActivityController<SetTradePwdActivity> c = Robolectric.buildActivity(SetTradePwdActivity.class, intent).setup();
        setTwice(c.get(), "135790");
        assertEquals("1", payPwdStatus());
        c.pause().stop().destroy();

        // The text updates on the settings page that is still running, and a second tap now leads
        // to ResetPwdActivity instead of the set screen.
        assertEquals("修改交易密码", entry.getText().toString());
        TestBackend.tap(entry);
        assertEquals(ResetPwdActivity.class.getName(), shadowOf(more.get()).getNextStartedActivity().getComponent().getClassName());
        more.pause().stop().destroy();
    }

    /** Six digits at most, delete takes the last one back, and a confirmation that differs starts over. */
    @Test
    public void entryRulesSixDigitsDeleteAndMismatch() {
        Intent intent = new Intent(App.getContext(), SetTradePwdActivity.class).putExtra("entranceType", "0");
        ActivityController<SetTradePwdActivity> c = Robolectric.buildActivity(SetTradePwdActivity.class, intent).setup();
        SetTradePwdActivity a = c.get();
        MallUser.typePassword(a, "12");
        // The delete key is found by its view tag inside the custom keyboard layout, not by an id.
        TestBackend.tap(a.findViewById(R.id.llCustomerKb).findViewWithTag("delete"));
        assertEquals(1, masksShown(a));
        MallUser.typePassword(a, "23456"); // first entry now 123456
        assertEquals(6, masksShown(a));
        // Six digits end the first entry on their own. The masks are all shown at first and clear
        // once the tip turns to the confirmation prompt.
        assertTrue(TestBackend.pumpUntil(() -> tip(a).equals("请确认六位交易密码")));
        assertEquals(0, masksShown(a));
        MallUser.typePassword(a, "123450"); // differs from 123456
        assertTrue(TestBackend.pumpUntil(() -> "两次密码不一致,请重新输入".equals(ShadowToast.getTextOfLatestToast())));
        // A mismatch returns to the first prompt with an empty pad, and nothing is saved on the
        // server, as the status check shows.
        assertEquals("请设置六位交易密码", tip(a));
        assertEquals(0, masksShown(a));
        assertEquals("0", payPwdStatus());
        c.pause().stop().destroy();
    }

    /** The small-loan confirmation sends a user without a trade password here; once set, the loan is applied for. */
    @Test
    public void aLoanWithoutATradePasswordSetsOneAndApplies() {
        // The user's basics are completed first, so that toLoan answers the 500 / 7 request with a
        // confirmation bean.
        TestUser.completeBasics(server, MyUser.PHONE);
        HttpApi api = HttpManager.getApi();
        ConfirmLoanBean bean = api.toLoan("500", "7").toBlocking().first().getData().getConfirmLoan();
        assertEquals("0", bean.getRealPayPwdStatus());

        Intent intent = new Intent(App.getContext(), SetTradePwdActivity.class) // as LendConfirmLoanActivity starts it
                .putExtra("BEAN", bean).putExtra("entranceType", "1").putExtra("OPERATE", "LEND");
        ActivityController<SetTradePwdActivity> c = Robolectric.buildActivity(SetTradePwdActivity.class, intent).setup();
        SetTradePwdActivity a = c.get();
        MallUser.typePassword(a, "135790");
        assertTrue(TestBackend.pumpUntil(() -> tip(a).equals("请确认六位交易密码")));
        MallUser.typePassword(a, "135790");
        assertTrue(TestBackend.pumpUntil(() -> a.getSupportFragmentManager().findFragmentByTag(AlertFragmentDialog.TAG) != null));
        AlertFragmentDialog d = (AlertFragmentDialog) a.getSupportFragmentManager().findFragmentByTag(AlertFragmentDialog.TAG);
        assertTrue(((TextView) d.getDialog().findViewById(R.id.widget_alert_content)).getText().toString().startsWith("申请成功"));
        // Exactly one loan exists afterwards, so setting the password and applying for the loan
        // both happened in the one flow.
        assertEquals(1, api.getMyLoan().toBlocking().first().getData().getData().size());
        assertEquals("1", payPwdStatus());
        c.pause().stop().destroy();
    }

    @Test
    public void settingsChangesTheTradePasswordWithTheOldOne() {
        // The password is set through the API rather than the screen, so the settings entry
        // already leads to the change screen.
        assertEquals("0", HttpManager.getApi().setPayPwd("135790").toBlocking().first().getCode());
        Intent intent = MyUser.fromSettings(R.id.tv_pay_pwd);
        assertEquals(ResetPwdActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<ResetPwdActivity> c = Robolectric.buildActivity(ResetPwdActivity.class, intent).setup();
        ResetPwdActivity a = c.get();
        ((EditText) a.findViewById(R.id.et_old_pwd)).setText("000000");
        ((EditText) a.findViewById(R.id.et_new_pwd)).setText("246810");
        TestBackend.tap(a.findViewById(R.id.tv_submit));
        // A wrong old password is answered with a toast and the screen stays open, so the same
        // screen is retried with the right one.
        assertTrue(TestBackend.pumpUntil(() -> "原交易密码错误".equals(ShadowToast.getTextOfLatestToast())));
        ((EditText) a.findViewById(R.id.et_old_pwd)).setText("135790");
        TestBackend.tap(a.findViewById(R.id.tv_submit));
        assertTrue(TestBackend.pumpUntil(() -> "交易密码修改成功".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(a.isFinishing());
        // A second change through the API, with 246810 as the old password, proves the new
        // password was stored.
        assertEquals("0", HttpManager.getApi().changePayPassWord("246810", "112233").toBlocking().first().getCode());
        c.pause().stop().destroy();
    }

    @Test
    public void aForgottenTradePasswordIsSetAgainAfterTheSmsCode() {
        assertEquals("0", HttpManager.getApi().setPayPwd("135790").toBlocking().first().getCode());
        Intent intent = MyUser.fromSettings(R.id.tv_forget_pay_pwd);
        ActivityController<ForgetPayPwdActivity> c = Robolectric.buildActivity(ForgetPayPwdActivity.class, intent).setup();
        ForgetPayPwdActivity a = c.get();
        assertEquals(MyUser.PHONE, ((TextView) a.findViewById(R.id.tv_phone_number)).getText().toString());
        TestBackend.tap(a.findViewById(R.id.tv_verification));
        // The code is read from the server's record of sent SMS once the tap's request has been
        // answered.
        assertTrue(TestBackend.pumpUntil(() -> server.lastSmsCode(MyUser.PHONE) != null));
        ((EditText) a.findViewById(R.id.et_verification)).setText(server.lastSmsCode(MyUser.PHONE));
        TestBackend.tap(a.findViewById(R.id.tv_submit));
        // Once the code is accepted, the forget screen finishes and starts the set screen, whose
        // intent is taken from it.
        assertTrue(TestBackend.pumpUntil(a::isFinishing));
        Intent set = shadowOf(a).getNextStartedActivity();
        assertEquals(SetTradePwdActivity.class.getName(), set.getComponent().getClassName());

        ActivityController<SetTradePwdActivity> s = Robolectric.buildActivity(SetTradePwdActivity.class, set).setup();
        setTwice(s.get(), "975310");
        // The API change succeeds with 975310 as the old password, which shows that the new
        // password replaced 135790.
        assertEquals("0", HttpManager.getApi().changePayPassWord("975310", "112233").toBlocking().first().getCode());
        s.pause().stop().destroy();
        c.pause().stop().destroy();
    }
}
