/*
 * Drives the small-loan flow from the lend home against a fresh test backend for each test.
 * openHome builds the main screen and waits until the home shows the user's credit line, and each
 * test then works through the screens the home starts. The first test goes from the home to the
 * confirm screen, where it tries the trade password three times and then returns to the home's
 * review card. The second test checks where an unverified user is sent, and the third checks the
 * repayment card and a reminder that is shown once a day.
 */
package com.jalrotro.xjx.ui.lend;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jalrotro.xjx.R;
import com.jalrotro.xjx.TestBackend;
import com.jalrotro.xjx.TestUser;
import com.jalrotro.xjx.dialog.AlertNewFragmentDialog;
import com.jalrotro.xjx.events.FragmentRefreshEvent;
import com.jalrotro.xjx.http.HttpManager;
import com.jalrotro.xjx.server.BackendServer;
import com.jalrotro.xjx.ui.authentication.activity.PerfectNewInformationActivity;
import com.jalrotro.xjx.ui.lend.activity.LendConfirmLoanActivity;
import com.jalrotro.xjx.ui.main.MainActivity;
import com.jalrotro.xjx.ui.main.MainTabs;
import com.jalrotro.xjx.ui.main.WebViewActivity;

import org.greenrobot.eventbus.EventBus;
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

/** The small loan from the lend home: the calculator's amount and term, the confirmation, the trade password. */
@RunWith(RobolectricTestRunner.class)
public class SmallLoanApplyTest {

    /**
     * Created in setUp and stopped in tearDown, so no users or loans carry over from one test to
     * the next.
     */
    private BackendServer server;
    /**
     * Only openHome sets this, and every test calls it; tearDown dereferences it, so a test that
     * skips openHome would fail in tearDown.
     */
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() {
        server = TestBackend.start();
        // Marks the start as a later one (guide seen) before any test builds the main screen.
        MainTabs.laterStart();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        server.stop();
    }

    private MainActivity openHome() {
        controller = MainTabs.open();
        MainActivity main = controller.get();
        // Both conditions are needed: the label must exist and must read 2000.00, which means the
        // home has loaded the user's figures. contentEquals compares characters, so styled text
        // matches too.
        assertTrue(TestBackend.pumpUntil(() -> main.findViewById(R.id.tv_loanMoney) != null
                && "2000.00".contentEquals(((TextView) main.findViewById(R.id.tv_loanMoney)).getText())));
        // Gives the home's remaining requests and posted UI work time to finish before the tests
        // tap anything.
        TestBackend.settle(600);
        return main;
    }

    @Test
    public void aVerifiedUserBorrowsTheChosenAmountWithTheTradePassword() {
        TestUser.verified(server, "13900000201");
        MainActivity main = openHome();
        assertEquals("您的授信额度为:2000元", ((TextView) main.findViewById(R.id.tv_text1)).getText().toString());
        ((SeekBar) main.findViewById(R.id.sb_money)).setProgress(900);
        TestBackend.tap(main.findViewById(R.id.tv_rent_btn));
        // peek waits without taking the intent off the queue; getNextStartedActivity then takes
        // it, so the confirm screen is built from the very intent the home sent.
        assertTrue(TestBackend.pumpUntil(() -> shadowOf(main).peekNextStartedActivity() != null));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LendConfirmLoanActivity.class.getName(), next.getComponent().getClassName());

        // setup runs the activity through create, start and resume with the home's intent, so the
        // amount and term reach it as extras.
        ActivityController<LendConfirmLoanActivity> confirmController = Robolectric.buildActivity(LendConfirmLoanActivity.class, next).setup();
        LendConfirmLoanActivity confirm = confirmController.get();
        assertEquals("1000元", ((TextView) confirm.findViewById(R.id.money_text)).getText().toString());
        assertEquals("14天", ((TextView) confirm.findViewById(R.id.period_text)).getText().toString());
        assertEquals("14.00元", ((TextView) confirm.findViewById(R.id.fee_text)).getText().toString());
        // The four expected figures are consistent: 1000 less the 14.00 fee gives the 986.00
        // received.
        assertEquals("986.00元", ((TextView) confirm.findViewById(R.id.true_money_text)).getText().toString());
        EditText pwd = confirm.findViewById(R.id.pay_pwd_edit);
        pwd.setText("12345");
        TestBackend.tap(confirm.findViewById(R.id.confirm_button));
        // This is asserted right after the tap without pumping, so the five-digit password is
        // refused on the device before any answer from the backend.
        assertEquals("请输入6位交易密码", ShadowToast.getTextOfLatestToast());
        pwd.setText("654321");
        TestBackend.tap(confirm.findViewById(R.id.confirm_button));
        // Six wrong digits pass the length check, and the refusal comes back from the backend, so
        // the test pumps until the toast appears.
        assertTrue(TestBackend.pumpUntil(() -> "交易密码错误".equals(ShadowToast.getTextOfLatestToast())));
        pwd.setText("123456");
        TestBackend.tap(confirm.findViewById(R.id.confirm_button));
        // With the right password the confirm screen finishes itself once the application
        // succeeds.
        assertTrue(TestBackend.pumpUntil(confirm::isFinishing));
        assertEquals("申请成功", ShadowToast.getTextOfLatestToast());
        confirmController.pause().stop().destroy();

        // the lend home reloads and shows the loan under review
        View review = main.findViewById(R.id.rl_check_order);
        // The reload is asynchronous, so the test waits for the card. It must echo the confirmed
        // 1000 and 14 days.
        assertTrue(TestBackend.pumpUntil(() -> review.getVisibility() == View.VISIBLE));
        assertEquals("1000元", ((TextView) main.findViewById(R.id.tv_check_loan_money)).getText().toString());
        assertEquals("14天", ((TextView) main.findViewById(R.id.tv_check_loan_day)).getText().toString());
    }

    @Test
    public void anUnverifiedUserIsSentToTheVerificationPage() {
        TestUser.login(server, "13900000202");
        MainActivity main = openHome();
        TestBackend.tap(main.findViewById(R.id.tv_rent_btn));
        // A user who is only logged in is sent to the information page instead of the confirm
        // screen.
        assertEquals(PerfectNewInformationActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        TestBackend.settle(600);
        // The previous getNextStartedActivity already took the first intent, so the next call sees
        // only what this tap starts.
        TestBackend.tap(main.findViewById(R.id.ll_shopping_layout));
        assertEquals(server.baseUrl() + "solve/personal", shadowOf(main).getNextStartedActivity().getStringExtra("improveUrl"));
    }

    @Test
    public void aLoanDueForRepaymentRemindsOnceADayAndLeadsToTheRepaymentPage() {
        TestUser.verified(server, "13900000203");
        // Applies through the API and blocks, so the loan already exists when the home first
        // loads.
        HttpManager.getApi().applyLoan("1000", "14", "123456", "").toBlocking().first();
        server.setLoanStatus("13900000203", 9);
        MainActivity main = openHome();
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_repay_order).getVisibility());
        // The repayment card writes the amount as 1000.0元, while the review card writes 1000元.
        assertEquals("1000.0元", ((TextView) main.findViewById(R.id.tv_repay_loan_money)).getText().toString());
        assertEquals("离还款还有14天", ((TextView) main.findViewById(R.id.tv_repay_day)).getText().toString());
        // If the reminder was never shown, the tag lookup returns null and getView throws.
        DialogFragment reminder = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag(AlertNewFragmentDialog.TAG);
        View dialog = reminder.getView();
        assertEquals("您剩余还款时间为14天，应还金额为1000.0元，按时还款还有最高2000元额度提升哦！",
                ((TextView) dialog.findViewById(R.id.widget_alert_content)).getText().toString());
        TestBackend.tap(dialog.findViewById(R.id.widget_alert_right));
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(server.baseUrl() + "loanark-h5/", page.getStringExtra("url"));
        TestBackend.settle(100);
        // After the tap, the dialog's fragment is gone from the manager once the short settle has
        // run.
        assertEquals(null, main.getSupportFragmentManager().findFragmentByTag(AlertNewFragmentDialog.TAG));

        // the same day, a reload shows the card again but not the reminder
        EventBus.getDefault().post(new FragmentRefreshEvent(2));
        // The posted event makes the home reload, and 1500 gives the reload time to answer before
        // the checks.
        TestBackend.settle(1500);
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_repay_order).getVisibility());
        assertEquals(null, main.getSupportFragmentManager().findFragmentByTag(AlertNewFragmentDialog.TAG));
    }
}
