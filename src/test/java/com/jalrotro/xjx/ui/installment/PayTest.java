/*
 * Drives the installment pay screen through its paths against a local backend. setUp starts the
 * server, adds an address and places a 499 yuan order, and payScreen opens the screen for that
 * order. The screen is then walked through choosing a plan, reading the monthly breakdown,
 * agreeing, and typing the trade password on a separate keyboard screen whose result is handed
 * back by hand. Each test ends by reading the order back from the server to see its status.
 */
package com.jalrotro.xjx.ui.installment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jalrotro.xjx.R;
import com.jalrotro.xjx.dialog.AlertNewFragmentDialog;
import com.jalrotro.xjx.TestBackend;
import com.jalrotro.xjx.http.HttpManager;
import com.jalrotro.xjx.server.BackendServer;
import com.jalrotro.xjx.ui.authentication.activity.PerfectNewInformationActivity;
import com.jalrotro.xjx.ui.installment.activity.MallPayPwdActivity;
import com.jalrotro.xjx.ui.installment.activity.MyOrderActivity;
import com.jalrotro.xjx.ui.installment.activity.PayResultInstallmentActivity;
import com.jalrotro.xjx.ui.installment.activity.SelectPayWayActivity;
import com.jalrotro.xjx.ui.installment.bean.MallOrderDetailBean;
import com.jalrotro.xjx.ui.installment.bean.SelectPayIntentParams;
import com.jalrotro.xjx.ui.main.WebViewActivity;
import com.jalrotro.xjx.ui.my.activity.ForgetPayPwdActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.jalrotro.xjx.TestUser.ok;
import static com.jalrotro.xjx.ui.installment.MallUser.open;
import static com.jalrotro.xjx.ui.installment.MallUser.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The tall screen leaves room for the lists to lay out the rows that the tests reach with
 * getChildAt.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class PayTest {

    /**
     * Started fresh for each test in setUp and stopped in tearDown after MallUser has closed its
     * screens.
     */
    private BackendServer server;
    /**
     * Id of the order placed in setUp; payScreen passes it to the screen and serverOrder reads the
     * order back by it.
     */
    private long orderId;

    @Before
    public void setUp() {
        // The server must be running before the address and the order are created, since both go
        // through it.
        server = MallUser.start();
        MallUser.addAddress("王小明", "科技园1号");
        orderId = MallUser.order(); // 499 yuan, as the order confirmation creates it
    }

    @After
    public void tearDown() {
        MallUser.closeAll();
        server.stop();
    }

    /** The pay screen as the order confirmation starts it. */
    private SelectPayWayActivity payScreen() {
        // The amount matches the 499 yuan order, so the plan is priced for the same sum the order
        // holds.
        SelectPayIntentParams params = new SelectPayIntentParams();
        params.setOrderId(orderId);
        params.setMoney(499.0);
        SelectPayWayActivity pay = open(SelectPayWayActivity.class, new Intent().putExtra("ARG_PARAMS", params)).get();
        // The total stays empty until the pricing reply has been applied, so callers can read the
        // plan figures as soon as this returns.
        assertTrue(TestBackend.pumpUntil(() -> text(pay, R.id.total_installment_money_text).length() > 0));
        return pay;
    }

    /** Opens the password screen from the pay screen, types it on its keyboard and hands the result back. */
    private void enterTradePassword(SelectPayWayActivity pay, String pwd) {
        TestBackend.settle(50);
        TestBackend.tap(pay.findViewById(R.id.confirm_installment_btn));
        // The password screen is started for a result; its intent is kept so the result can be
        // matched to it in receiveResult below.
        ShadowActivity.IntentForResult asked = shadowOf(pay).getNextStartedActivityForResult();
        assertEquals(MallPayPwdActivity.class.getName(), asked.intent.getComponent().getClassName());
        MallPayPwdActivity keyboard = open(MallPayPwdActivity.class, asked.intent).get();
        MallUser.typePassword(keyboard, pwd);
        // Typing the whole password finishes the keyboard with its result already set.
        assertTrue(keyboard.isFinishing());
        // Results are not carried between activities built on their own, so the keyboard's code
        // and intent are delivered to the pay screen's onActivityResult here.
        shadowOf(pay).receiveResult(asked.intent, shadowOf(keyboard).getResultCode(), shadowOf(keyboard).getResultIntent());
    }

    private MallOrderDetailBean.OrderInfoBean serverOrder() {
        // Reads the order through the app's own API instead of the screen, so the status checks
        // see what the server holds.
        return ok(HttpManager.getApi().getMallOrderDetail(orderId)).getOrderInfo();
    }

    @Test
    public void installmentPlanChosenAndPaidWithTheTradePasswordShowsTheUnpaidResult() {
        MallUser.openInstallment(server, true);
        SelectPayWayActivity pay = payScreen();
        // 89.65 × 6 is about 537.9, and 537.92 = 499 + 23.95 + 14.97, where 23.95 ≈ 499 × 0.8% × 6
        // and 14.97 = 499 × 0.5% × 6.
        assertEquals("￥89.65", text(pay, R.id.periods_money_text)); // 499 over 6 months (the default)
        assertEquals("￥537.92", text(pay, R.id.total_installment_money_text));
        assertEquals("含： 利息23.95 手续费14.97", text(pay, R.id.total_money_hint_text));

        TestBackend.tap(pay.findViewById(R.id.installment_pay_layout));
        RecyclerView periods = pay.findViewById(R.id.periods_recycler_view);
        // Lets the period list lay out its rows before getChildAt reads them.
        MallUser.frames();
        assertEquals("3期", ((TextView) periods.getChildAt(0).findViewById(R.id.periods_text)).getText().toString());
        TestBackend.tap(periods.getChildAt(0).findViewById(R.id.item_view));
        // For 3 periods: interest 499 × 0.8% × 3 = 11.98 and fee 499 × 0.5% × 3 = 7.49, giving a
        // total of 518.47, or 172.82 a month.
        assertTrue(TestBackend.pumpUntil(() -> "￥172.82".equals(text(pay, R.id.periods_money_text))));
        assertEquals("￥518.47", text(pay, R.id.total_installment_money_text));
        TestBackend.tap(pay.findViewById(R.id.periods_money_text)); // the plan, month by month
        Dialog plan = ShadowDialog.getLatestDialog();
        RecyclerView months = plan.findViewById(R.id.installment_money_rv);
        MallUser.frames();
        assertEquals(3, months.getAdapter().getItemCount());
        assertEquals("应还 ￥172.82", ((TextView) months.getChildAt(0).findViewById(R.id.date_text)).getText().toString());
        // 166.33 is 499 / 3 and 3.99 is 499 × 0.8%; the row's text goes on past this prefix, so
        // only the start is compared.
        assertTrue(((TextView) months.getChildAt(0).findViewById(R.id.money_text)).getText().toString().startsWith("本金166.33,  利息3.99"));
        TestBackend.tap(plan.findViewById(R.id.close_img));
        assertFalse(plan.isShowing());

        // The confirm button stays disabled until the agreement box is checked.
        assertFalse(pay.findViewById(R.id.confirm_installment_btn).isEnabled());
        ((CheckBox) pay.findViewById(R.id.agreement_checkbox)).setChecked(true);
        assertTrue(pay.findViewById(R.id.confirm_installment_btn).isEnabled());
        enterTradePassword(pay, MallUser.PAY_PWD);

        // The screen finishes only once the server has accepted the payment, so the result screen
        // can be checked right after.
        assertTrue(TestBackend.pumpUntil(pay::isFinishing));
        Intent result = shadowOf(pay).getNextStartedActivity();
        assertEquals(PayResultInstallmentActivity.class.getName(), result.getComponent().getClassName());
        PayResultInstallmentActivity shown = open(PayResultInstallmentActivity.class, result).get();
        // The result shows the order amount of 499.0, not the 518.47 installment total.
        assertEquals("￥499.0", text(shown, R.id.money_text));
        TestBackend.tap(shown.findViewById(R.id.see_order_text));
        assertEquals(MyOrderActivity.class.getName(), shadowOf(shown).getNextStartedActivity().getComponent().getClassName());
        assertEquals(10, serverOrder().getStatus()); // the billing service did not complete it
    }

    /**
     * Without a trade password the first entry sets it; a wrong one is refused and the screen stays;
     * the password screen leads to the forgotten-password page; normal pay opens the cashier page.
     */
    @Test
    public void tradePasswordBranchesAndNormalPay() {
        MallUser.openInstallment(server, false);
        SelectPayWayActivity pay = payScreen();
        TestBackend.tap(pay.findViewById(R.id.installment_pay_layout));
        ((CheckBox) pay.findViewById(R.id.agreement_checkbox)).setChecked(true);

        // The first entry gets no result screen; an AlertNewFragmentDialog is shown and the screen
        // stays open.
        enterTradePassword(pay, "246801"); // sets it, then asks to confirm again
        assertTrue(TestBackend.pumpUntil(() -> pay.getSupportFragmentManager().findFragmentByTag(AlertNewFragmentDialog.TAG) != null));
        assertFalse(pay.isFinishing());
        enterTradePassword(pay, "111111");
        assertTrue(TestBackend.pumpUntil(() -> "交易密码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(pay.isFinishing());
        assertEquals(10, serverOrder().getStatus());

        // Built with an empty intent, since only its forgotten-password link is used here.
        MallPayPwdActivity keyboard = open(MallPayPwdActivity.class, new Intent()).get();
        // Drains the screens already started, so the next read sees only what the tap below
        // starts.
        while (shadowOf(keyboard).getNextStartedActivity() != null) {
            // drops the screens started so far
        }
        TestBackend.tap(keyboard.findViewById(R.id.tv_forget_pay_pwd));
        assertTrue(TestBackend.pumpUntil(() -> shadowOf(keyboard).peekNextStartedActivity() != null));
        assertEquals(ForgetPayPwdActivity.class.getName(), shadowOf(keyboard).getNextStartedActivity().getComponent().getClassName());

        // Runs the pending main-thread work so that the pay screen is idle before the normal-pay
        // taps.
        shadowOf(Looper.getMainLooper()).idle();
        TestBackend.tap(pay.findViewById(R.id.normal_pay_layout));
        TestBackend.tap(pay.findViewById(R.id.pay_btn));
        assertTrue(TestBackend.pumpUntil(pay::isFinishing));
        Intent cashier = shadowOf(pay).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), cashier.getComponent().getClassName());
        // The cashier page is addressed by order id, and the order stays at status 10 until that
        // page pays it.
        assertTrue(cashier.getStringExtra(WebViewActivity.EXTRA_URL).contains("pay/cashier?orderId=" + orderId));
        assertEquals(10, serverOrder().getStatus());
    }

    /** A new user without the verification has no installment quota: the screen sends them to verify first. */
    @Test
    public void installmentNotOpenedLeadsToTheVerificationCenter() {
        SelectPayWayActivity pay = payScreen();
        // No installment quota was opened in this test, so the hint offers activation instead of a
        // plan.
        assertEquals("最高10000，立即激活", text(pay, R.id.installment_hint));
        TestBackend.tap(pay.findViewById(R.id.installment_pay_layout));
        assertEquals(View.VISIBLE, pay.findViewById(R.id.open_installment_btn).getVisibility());
        assertEquals(View.GONE, pay.findViewById(R.id.confirm_installment_btn).getVisibility());
        TestBackend.tap(pay.findViewById(R.id.open_installment_btn));
        assertEquals(PerfectNewInformationActivity.class.getName(),
                shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
    }
}
