/*
 * Checks the order screens against orders placed through the API: the status tabs of the order
 * list, the order detail, the loan detail, receiving a shipped order with the trade password, and
 * paging of the list. Each test starts with a logged-in user and one address, because
 * MallUser.order sends orders to the first address. Screens are built through MallUser.open, since
 * Robolectric only records the intents a screen starts. Each recorded intent is then opened by
 * hand, and a result is passed back with receiveResult. closeAll in tearDown destroys them.
 */
package com.jalrotro.xjx.ui.installment;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalrotro.xjx.R;
import com.jalrotro.xjx.TestBackend;
import com.jalrotro.xjx.http.HttpManager;
import com.jalrotro.xjx.server.BackendServer;
import com.jalrotro.xjx.ui.installment.activity.MallLendDetailsActivity;
import com.jalrotro.xjx.ui.installment.activity.MallOrderDetailActivity;
import com.jalrotro.xjx.ui.installment.activity.MallPayPwdActivity;
import com.jalrotro.xjx.ui.installment.activity.MyOrderActivity;
import com.jalrotro.xjx.ui.installment.fragment.MyOrderListFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static com.jalrotro.xjx.TestUser.done;
import static com.jalrotro.xjx.TestUser.ok;
import static com.jalrotro.xjx.ui.installment.MallUser.open;
import static com.jalrotro.xjx.ui.installment.MallUser.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The very tall screen lets every order row and the footer be laid out without scrolling.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h4000dp")
public class MyOrdersTest {

    private BackendServer server;

    @Before
    public void setUp() {
        server = MallUser.start();
        // MallUser.order always uses the first listed address, so each test here has one before it
        // places an order.
        MallUser.addAddress("王小明", "科技园1号");
    }

    @After
    public void tearDown() {
        // closeAll runs before the backend stops, so screens are destroyed while their requests
        // can still be served.
        MallUser.closeAll();
        server.stop();
    }

    private static RecyclerView list(MyOrderActivity orders, int tab) {
        ViewPager pager = orders.findViewById(R.id.view_pager);
        // The fragment for a tab is taken from the pager's adapter by index, and its view is
        // expected to have been created already.
        MyOrderListFragment page = (MyOrderListFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab);
        return page.getView().findViewById(R.id.order_recycler_view);
    }

    @Test
    public void ordersAreListedByStatusAndOpenTheirDetail() {
        long orderId = MallUser.order();
        // The way there: the account page's order entry, or "查看订单" after paying.
        MyOrderActivity orders = open(MyOrderActivity.class, new Intent()).get();
        TabLayout tabs = orders.findViewById(R.id.tab_layout);
        assertEquals(5, tabs.getTabCount());
        RecyclerView all = list(orders, 0);
        // Both conditions are needed: the data can arrive before the recycler has laid out a child
        // to read.
        assertTrue(TestBackend.pumpUntil(() -> all.getAdapter().getItemCount() >= 1 && all.getChildCount() > 0));
        MallUser.frames();
        View row = all.getChildAt(0);
        assertEquals("待支付", text(row, R.id.tv_pay_status));
        assertEquals("轻听 Pro 无线耳机", text(row, R.id.tv_name));
        assertEquals("x1", text(row, R.id.tv_count));
        assertEquals("499.00", text(row, R.id.tv_amount));

        // Selecting the third tab loads that status page; with no order at that status, only its
        // footer row appears.
        tabs.getTabAt(2).select(); // 待发货
        RecyclerView toShip = list(orders, 2);
        assertTrue(TestBackend.pumpUntil(() -> toShip.findViewById(R.id.footer_text) != null));
        assertEquals("没有更多订单了～", text(toShip, R.id.footer_text));

        TestBackend.tap(row.findViewById(R.id.ll_product));
        // The tap only records the detail intent; the screen is then opened from that intent, so
        // it gets the same extras the list passed.
        Intent detail = shadowOf(orders).getNextStartedActivity();
        assertEquals(MallOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        MallOrderDetailActivity page = open(MallOrderDetailActivity.class, detail).get();
        assertTrue(TestBackend.pumpUntil(() -> text(page.getWindow().getDecorView(), R.id.product_name_text).length() > 0));
        View d = page.getWindow().getDecorView();
        assertEquals("轻听 Pro 无线耳机", text(d, R.id.product_name_text));
        // The order number shown is matched against the one the backend reports for the same order
        // id, not against a fixed value.
        assertEquals(ok(HttpManager.getApi().getMallOrderDetail(orderId)).getOrderInfo().getOrderNo(), text(d, R.id.order_num_text));
        assertTrue(text(d, R.id.order_time_text).matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));
        assertEquals("未支付", text(d, R.id.pay_type_text));
        assertEquals("待支付", text(d, R.id.status_text));
        assertEquals("免运费", text(d, R.id.freight_text));
        assertEquals("￥499.00", text(d, R.id.order_money_text));
        assertEquals("-￥0.00", text(d, R.id.discounts_money_text));
        assertEquals("￥499.00", text(d, R.id.real_pay_text));
        assertEquals("合计：￥499.00", text(d, R.id.order_total_money_text));
        // The transport block stays hidden while the order is unpaid.
        assertEquals(View.GONE, d.findViewById(R.id.layout_transport).getVisibility());
        assertTrue(text(d, R.id.user_info_text).startsWith("王小明"));
        assertEquals("广东省深圳市南山区科技园1号", text(d, R.id.location_text));

        // The loan detail of the same order (from the transaction records): no receipt to confirm while unpaid.
        MallLendDetailsActivity loan = open(MallLendDetailsActivity.class, new Intent().putExtra("loanId", orderId)).get();
        View l = loan.getWindow().getDecorView();
        assertTrue(TestBackend.pumpUntil(() -> text(l, R.id.tv_product_name).length() > 0));
        assertEquals("轻听 Pro 无线耳机", text(l, R.id.tv_product_name));
        assertEquals("499.0元", text(l, R.id.tv_order_amount));
        // While the order is unpaid the button row is hidden, so there is no receipt to confirm.
        assertEquals(View.GONE, l.findViewById(R.id.ll_btn).getVisibility());
    }

    @Test
    public void shippedOrderIsReceivedFromItsLoanDetailWithTheTradePassword() {
        // Confirming receipt asks for the trade password, so one is saved before the order is
        // placed.
        done(HttpManager.getApi().setPayPwd(MallUser.PAY_PWD));
        long orderId = MallUser.order();
        // shipOrder changes the order on the backend side, which is what makes the loan detail
        // show its button row.
        server.shipOrder(orderId); // the warehouse ships it
        MallLendDetailsActivity loan = open(MallLendDetailsActivity.class, new Intent().putExtra("loanId", orderId)).get();
        View l = loan.getWindow().getDecorView();
        assertTrue(TestBackend.pumpUntil(() -> l.findViewById(R.id.ll_btn).getVisibility() == View.VISIBLE));
        assertEquals("待收货", text(l, R.id.tv_delivery_state));
        assertTrue(text(l, R.id.tv_delivery_date).endsWith("自动确认收货"));

        TestBackend.tap(l.findViewById(R.id.submit_btn));
        // The submit tap starts the keyboard for a result; the recorded intent is opened, and the
        // keyboard's result code and intent are passed back to the loan detail.
        ShadowActivity.IntentForResult asked = shadowOf(loan).getNextStartedActivityForResult();
        MallPayPwdActivity keyboard = open(MallPayPwdActivity.class, asked.intent).get();
        MallUser.typePassword(keyboard, MallUser.PAY_PWD);
        shadowOf(loan).receiveResult(asked.intent, shadowOf(keyboard).getResultCode(), shadowOf(keyboard).getResultIntent());
        assertTrue(TestBackend.pumpUntil(loan::isFinishing));
        assertEquals("收货成功", ShadowToast.getTextOfLatestToast());
        // Afterwards the backend reports status 25 for the order, so receipt is checked on the
        // server as well as through the toast.
        assertEquals(25, ok(HttpManager.getApi().getMallOrderDetail(orderId)).getOrderInfo().getStatus());
    }

    /** Pages hold 15 orders; a full page lets the list ask for the next, a shorter one ends it. */
    @Test
    public void orderListPagesUntilAShortPage() {
        // Sixteen orders give a full first page of 15 and a second page of 1.
        for (int i = 0; i < 16; i++) {
            MallUser.order();
        }
        MyOrderActivity orders = open(MyOrderActivity.class, new Intent()).get();
        RecyclerView all = list(orders, 0);
        assertTrue(TestBackend.pumpUntil(() -> {
            MallUser.frames();
            // frames is run in the loop so the list can scroll-trigger its next page; it only
            // reaches 17 items after both pages have loaded.
            return all.getAdapter().getItemCount() == 17; // 16 orders and the end row
        }));
        // Waiting longer and checking the count again shows that the short page stopped paging and
        // no third request added rows.
        TestBackend.settle(300);
        MallUser.frames();
        assertEquals(17, all.getAdapter().getItemCount());
        // Positions 0 to 15 hold the orders, so position 16 is the end row.
        View end = all.getLayoutManager().findViewByPosition(16);
        assertEquals("没有更多数据了", ((TextView) ((android.view.ViewGroup) end).getChildAt(0)).getText().toString());
    }
}
