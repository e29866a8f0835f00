/*
 * Runs Robolectric tests of the big loan, starting from the lend tab of MainActivity. The covered
 * steps are pricing on LendPrepareBigActivity, the repayment plan, the confirm screen, and what
 * the lend home shows afterwards. Each test starts the backend and sets up a verified user before
 * MainActivity opens, so the tab loads as that user. Child screens are built from the intents
 * their parents started, and each test tears them down itself.
 */
package com.jalrotro.xjx.ui.lend;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrotro.xjx.R;
import com.jalrotro.xjx.TestBackend;
import com.jalrotro.xjx.TestUser;
import com.jalrotro.xjx.server.BackendServer;
import com.jalrotro.xjx.ui.lend.activity.LendConfirmBigActivity;
import com.jalrotro.xjx.ui.lend.activity.LendPrepareBigActivity;
import com.jalrotro.xjx.ui.lend.activity.RepaymentPlanActivity;
import com.jalrotro.xjx.ui.main.MainActivity;
import com.jalrotro.xjx.ui.main.MainTabs;
import com.jalrotro.xjx.ui.main.WebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The big loan: amount and periods priced by the stand-in, the repayment plan, apply, confirm with the trade password. */
@RunWith(RobolectricTestRunner.class)
public class BigLoanTest {

    private BackendServer server;
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() {
        // The server starts first, and the user is created before MainActivity opens, so the lend
        // tab loads that user's limits.
        server = TestBackend.start();
        MainTabs.laterStart();
        TestUser.verified(server, "13900000301");
        controller = MainTabs.open();
    }

    @After
    public void tearDown() {
        // The main screen is torn down before the server stops.
        controller.pause().stop().destroy();
        server.stop();
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Waits until the lend tab shows the 20,000 limit and the loan money, lets time pass, then
     * opens the prepare screen; holder receives the screen's controller so the caller can destroy
     * it.
     */
    private LendPrepareBigActivity openPrepare(ActivityController<?>[] holder) {
        MainActivity main = controller.get();
        assertTrue(TestBackend.pumpUntil(() -> main.findViewById(R.id.tv_big_maxMoney) != null
                && "20,000".equals(text(main, R.id.tv_big_maxMoney))
                && "2000.00".equals(text(main, R.id.tv_loanMoney))));
        TestBackend.settle(600);
        TestBackend.tap(main.findViewById(R.id.ll_big_loan_layout));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LendPrepareBigActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<LendPrepareBigActivity> c = Robolectric.buildActivity(LendPrepareBigActivity.class, next).setup();
        holder[0] = c;
        return c.get();
    }

    /**
     * IME_ACTION_DONE runs the screen's editor-action handling, which clamps and rounds the amount
     * and then requests a price.
     */
    private static void enterAmount(LendPrepareBigActivity prepare, String amount) {
        EditText input = prepare.findViewById(R.id.input_money_edit_text);
        input.setText(amount);
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    @Test
    public void aVerifiedUserPricesAppliesAndConfirmsABigLoan() {
        ActivityController<?>[] holder = new ActivityController<?>[1];
        LendPrepareBigActivity prepare = openPrepare(holder);
        assertEquals("借款范围3000-20000元", ((EditText) prepare.findViewById(R.id.input_money_edit_text)).getHint().toString());
        RecyclerView periods = prepare.findViewById(R.id.rv_loan_deadline);
        // Twelve period options are offered.
        assertEquals(12, periods.getAdapter().getItemCount());

        enterAmount(prepare, "12345");
        // 12345 is rounded up to the next hundred, 12400.
        assertEquals("12400", text(prepare, R.id.input_money_edit_text));
        // In these tests, interest is 1.5% of the amount per period: 12400 x 0.015 = 186.00 for
        // one period.
        assertTrue(TestBackend.pumpUntil(() -> "总利息: 186.00元".equals(text(prepare, R.id.all_interest_text))));
        // The money paid out, 12276.0, is 124 less than the 12400 borrowed.
        assertEquals("12276.0元", text(prepare, R.id.real_money_text));
        TestBackend.tap(periods.getChildAt(2).findViewById(R.id.tv_loan_dead));
        // The third option is three periods: 186.00 x 3 = 558.00.
        assertTrue(TestBackend.pumpUntil(() -> "总利息: 558.00元".equals(text(prepare, R.id.all_interest_text))));

        TestBackend.tap(prepare.findViewById(R.id.refund_layout));
        Intent planIntent = shadowOf(prepare).getNextStartedActivity();
        ActivityController<RepaymentPlanActivity> planController = Robolectric.buildActivity(RepaymentPlanActivity.class, planIntent).setup();
        LinearLayout plan = planController.get().findViewById(R.id.plan_layout);
        assertEquals(3, plan.getChildCount());
        // Three plan rows; the first is 12958 / 3 = 4319.33.
        assertEquals("4319.33元", ((TextView) plan.getChildAt(0).findViewById(R.id.amount_text)).getText().toString());
        planController.pause().stop().destroy();

        TestBackend.settle(600);
        TestBackend.tap(prepare.findViewById(R.id.apply_btn));
        assertTrue(TestBackend.pumpUntil(() -> shadowOf(prepare).peekNextStartedActivity() != null));
        Intent confirmIntent = shadowOf(prepare).getNextStartedActivity();
        assertEquals(LendConfirmBigActivity.class.getName(), confirmIntent.getComponent().getClassName());
        ActivityController<LendConfirmBigActivity> confirmController = Robolectric.buildActivity(LendConfirmBigActivity.class, confirmIntent).setup();
        LendConfirmBigActivity shown = confirmController.get();
        assertEquals("12400元", text(shown, R.id.money_text));
        assertEquals("3个月", text(shown, R.id.period_text));
        // 12400 borrowed plus 558 interest = 12958.00.
        assertEquals("12958.00元", text(shown, R.id.repayment_text));
        TestBackend.tap(shown.findViewById(R.id.cost_detail_text));
        TestBackend.settle(100);
        // the cost dialog is shown again after a rotation
        LendConfirmBigActivity confirm = confirmController.recreate().get();
        TestBackend.settle(100);
        DialogFragment costs = (DialogFragment) confirm.getSupportFragmentManager().findFragmentByTag("CostDetailsDialog");
        assertNotNull(costs);
        // 682.00 is the 558.00 interest plus the 124 by which the 12276 paid out falls short of
        // 12400.
        assertEquals("682.00元", ((TextView) costs.getView().findViewById(R.id.tv_total_profit)).getText().toString());

        ((EditText) confirm.findViewById(R.id.pay_pwd_edit)).setText("123456");
        TestBackend.tap(confirm.findViewById(R.id.confirm_button));
        assertTrue(TestBackend.pumpUntil(confirm::isFinishing));
        assertEquals("申请成功", ShadowToast.getTextOfLatestToast());
        // A successful confirm also finishes the prepare screen, so the user returns to the lend
        // home.
        assertTrue(prepare.isFinishing());
        confirmController.pause().stop().destroy();
        holder[0].pause().stop().destroy();

        // the lend home now shows the big loan under review
        MainActivity main = controller.get();
        View review = main.findViewById(R.id.rl_big_check_order);
        assertTrue(TestBackend.pumpUntil(() -> review.getVisibility() == View.VISIBLE));
        // After the confirm, the lend home shows the amount with two decimals.
        assertEquals("12400.00元", text(main, R.id.tv_big_check_loan_money));
        assertEquals("3个月", text(main, R.id.tv_big_check_loan_day));
        // its progress page gets the user and order ids in its address, so it loads over https
        TestBackend.settle(600);
        TestBackend.tap(main.findViewById(R.id.ll_big_check_btn));
        assertTrue(shadowOf(main).getNextStartedActivity().getStringExtra(WebViewActivity.EXTRA_NO_PARAM_URL).startsWith("https://"));
    }

    @Test
    public void theAmountIsClampedToTheLimitsAndRoundedUpToAHundred() {
        ActivityController<?>[] holder = new ActivityController<?>[1];
        LendPrepareBigActivity prepare = openPrepare(holder);
        // An amount of 0 shows the zero text without any price request.
        enterAmount(prepare, "0");
        assertEquals("总利率 0元", text(prepare, R.id.all_interest_text));
        // each amount is priced before the next is typed (answers to quick requests may cross)
        enterAmount(prepare, "100");
        // 100 is below the lower limit, so it is raised to 3000 with a toast; 3000 x 0.015 =
        // 45.00.
        assertEquals("最低可借额度为3000", ShadowToast.getTextOfLatestToast());
        assertEquals("3000", text(prepare, R.id.input_money_edit_text));
        assertTrue(TestBackend.pumpUntil(() -> "总利息: 45.00元".equals(text(prepare, R.id.all_interest_text))));
        // 20001 is above the upper limit, so it is cut to 20000; 20000 x 0.015 = 300.00.
        enterAmount(prepare, "20001");
        assertEquals("最高可借额度为20000", ShadowToast.getTextOfLatestToast());
        assertEquals("20000", text(prepare, R.id.input_money_edit_text));
        assertTrue(TestBackend.pumpUntil(() -> "总利息: 300.00元".equals(text(prepare, R.id.all_interest_text))));
        // 5001 is rounded up to 5100; 5100 x 0.015 = 76.50.
        enterAmount(prepare, "5001");
        assertEquals("5100", text(prepare, R.id.input_money_edit_text));
        assertTrue(TestBackend.pumpUntil(() -> "总利息: 76.50元".equals(text(prepare, R.id.all_interest_text))));
        // An exact hundred is kept as typed: 5000 gives 75.00.
        enterAmount(prepare, "5000");
        assertEquals("5000", text(prepare, R.id.input_money_edit_text));
        assertTrue(TestBackend.pumpUntil(() -> "总利息: 75.00元".equals(text(prepare, R.id.all_interest_text))));
        holder[0].pause().stop().destroy();

        // a plan page opened without a plan says it is empty
        ActivityController<RepaymentPlanActivity> empty = Robolectric.buildActivity(RepaymentPlanActivity.class).setup();
        assertEquals(View.VISIBLE, empty.get().findViewById(R.id.empty_text).getVisibility());
        assertEquals(0, ((LinearLayout) empty.get().findViewById(R.id.plan_layout)).getChildCount());
        empty.pause().stop().destroy();
    }
}
