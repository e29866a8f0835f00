/*
 * Drives the mall ordering flow under Robolectric against a backend started by MallUser.start. The
 * flow runs from the product page and its spec dialog, through the order confirmation with its
 * address and coupon picks, to the order the server stores. Each test begins with one address,
 * which is the default. Screens are opened with open and moved by tapping views. The result of a
 * child screen is handed back to its parent by hand with receiveResult. Placed orders are read
 * back through HttpManager.getApi() to check what the server keeps.
 */
package com.jalrotro.xjx.ui.installment;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrotro.xjx.R;
import com.jalrotro.xjx.TestBackend;
import com.jalrotro.xjx.dialog.MallProductDialog;
import com.jalrotro.xjx.http.HttpManager;
import com.jalrotro.xjx.server.BackendServer;
import com.jalrotro.xjx.ui.installment.activity.AddressManagerActivity;
import com.jalrotro.xjx.ui.installment.activity.OrderConfirmationActivity;
import com.jalrotro.xjx.ui.installment.activity.ProductDetailsActivity;
import com.jalrotro.xjx.ui.installment.activity.SelectPayWayActivity;
import com.jalrotro.xjx.ui.installment.bean.AddressItemBean;
import com.jalrotro.xjx.ui.installment.bean.MallOrderDetailBean;
import com.jalrotro.xjx.ui.installment.bean.SelectPayIntentParams;
import com.jalrotro.xjx.ui.installment.bean.UserReceiveAddressDtoParams;
import com.jalrotro.xjx.ui.my.activity.CouponActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static com.jalrotro.xjx.TestUser.done;
import static com.jalrotro.xjx.TestUser.ok;
import static com.jalrotro.xjx.ui.installment.MallUser.open;
import static com.jalrotro.xjx.ui.installment.MallUser.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class OrderFlowTest {

    /**
     * Kept so tearDown can stop the same server that setUp started.
     */
    private BackendServer server;

    @Before
    public void setUp() {
        // The server starts first, so the address added next exists before any screen opens; as
        // the first address, it is the one the product page shows as default.
        server = MallUser.start();
        MallUser.addAddress("王小明", "科技园1号");
    }

    @After
    public void tearDown() {
        // Screens opened during the test are closed before the server goes down.
        MallUser.closeAll();
        server.stop();
    }

    /** The option (or other text view) of the dialog that shows exactly this text. */
    private static View option(View root, String label) {
        // FIND_VIEWS_WITH_TEXT also matches views whose text only contains the label, ignoring
        // case, so the exact equals check below picks the one option that shows the label itself.
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) {
            if (label.equals(((TextView) v).getText().toString())) {
                return v;
            }
        }
        // Fails the test when no view shows exactly this label.
        throw new AssertionError("no " + label);
    }

    /** From the product page with a chosen spec to an order placed for the address picked on the confirmation. */
    @Test
    public void productDetailsTakeASpecAndCountAndTheOrderGoesToThePickedAddress() {
        // A second address, so the confirmation can switch away from the default one.
        MallUser.addAddress("李小红", "海岸城2号");
        // The way there: a product row of the mall home or of a kind list (ProductDetailsActivity.start).
        ProductDetailsActivity details = open(ProductDetailsActivity.class, new Intent()
                .putExtra("skuId", 100101L).putExtra("itemId", 1001L).putExtra("productImageUrl", "img/1E88E5/s9-front.png")).get();
        // The product loads asynchronously, so the test waits for the title before checking any
        // other field.
        assertTrue(TestBackend.pumpUntil(() -> "星河 S9 智能手机".equals(text(details, R.id.tv_product_title))));
        assertEquals("¥ 2999.00", text(details, R.id.tv_product_money));
        assertEquals("广东省 深圳市 南山区 科技园1号", text(details, R.id.address_text)); // the default address
        // Apply stays disabled until a spec is chosen in the dialog.
        assertFalse(details.findViewById(R.id.btn_apply).isEnabled());
        assertEquals(3, ((RecyclerView) details.findViewById(R.id.term_recycler_view)).getAdapter().getItemCount());
        assertEquals(2, ((RecyclerView) details.findViewById(R.id.images_recycler_view)).getAdapter().getItemCount());
        TestBackend.tap(((ViewGroup) details.findViewById(R.id.tablayout)).getChildAt(1)); // the sale notes tab
        MallUser.frames();
        assertEquals("全国联保一年，7天无理由退货。", text(details.findViewById(R.id.tab_content), R.id.text));

        TestBackend.settle(550); // past the screen's half-second guard against double taps
        TestBackend.tap(details.findViewById(R.id.ll_product_config));
        MallUser.frames();
        // The dialog is a fragment, so its view is reached through the tag it was shown with.
        View dialog = ((DialogFragment) details.getSupportFragmentManager().findFragmentByTag(MallProductDialog.TAG)).getView();
        TestBackend.tap(option(dialog, "曜石黑"));
        MallUser.frames();
        // Choosing one option updates which options of the other spec can still be picked.
        assertFalse(option(dialog, "128G").isEnabled()); // black 128G is sold out
        TestBackend.tap(option(dialog, "曜石黑")); // cleared: the other colour can be picked again
        MallUser.frames();
        TestBackend.tap(option(dialog, "星空蓝"));
        MallUser.frames();
        TestBackend.tap(option(dialog, "128G"));
        MallUser.frames();
        // One tap on add raises the count from 1 to 2, which shows on the page as "2件".
        TestBackend.tap(dialog.findViewById(R.id.tv_add));
        TestBackend.tap(dialog.findViewById(R.id.tv_confirm));
        MallUser.frames();

        // The chosen options are joined with two spaces; trim drops the padding at the ends.
        assertEquals("星空蓝  128G", text(details, R.id.tv_product_config).trim());
        // After a spec is chosen, the price shows with one decimal, unlike the "¥ 2999.00" shown
        // on load.
        assertEquals("¥ 3399.0", text(details, R.id.tv_product_money));
        assertEquals("2件", text(details, R.id.tv_product_amount));
        assertTrue(details.findViewById(R.id.btn_apply).isEnabled());
        TestBackend.settle(550);
        TestBackend.tap(details.findViewById(R.id.btn_apply));

        // Apply starts the next screen only after its own work is done, so the test waits until a
        // started activity appears.
        assertTrue(TestBackend.pumpUntil(() -> shadowOf(details).peekNextStartedActivity() != null));
        Intent next = shadowOf(details).getNextStartedActivity();
        assertEquals(OrderConfirmationActivity.class.getName(), next.getComponent().getClassName());
        // The order travels under the extra key "PRODUCT_ID" as a UserReceiveAddressDtoParams.
        UserReceiveAddressDtoParams order = (UserReceiveAddressDtoParams) next.getSerializableExtra("PRODUCT_ID");
        assertEquals(2, order.getBuyNumber());
        assertEquals(3399.0, order.getProductPrice(), 0);
        assertEquals("星空蓝  128G", order.getSpecificationDesc().trim());
        assertEquals("0", order.getPostage());
        assertEquals(100102, order.getSkuId()); // the sku of 星空蓝 128G

        OrderConfirmationActivity confirm = open(OrderConfirmationActivity.class, next).get();
        TestBackend.tap(confirm.findViewById(R.id.ll_address));
        // The confirmation starts the address book for a result; the same intent opens that book
        // here.
        Intent pick = shadowOf(confirm).getNextStartedActivityForResult().intent;
        AddressManagerActivity book = open(AddressManagerActivity.class, pick).get();
        RecyclerView rows = book.findViewById(R.id.address_recycler_view);
        // Frames run inside the wait so the RecyclerView lays out its rows once the list has
        // loaded.
        assertTrue(TestBackend.pumpUntil(() -> {
            MallUser.frames();
            return rows.getChildCount() == 3; // two addresses and the "add" row
        }));
        // Row order is not fixed, so the row is chosen by the receiver name of the second address.
        View other = "李小红".equals(text(rows.getChildAt(0), R.id.name_text)) ? rows.getChildAt(0) : rows.getChildAt(1);
        TestBackend.tap(other.findViewById(R.id.root_view));
        // Feeds the book's result back into the confirmation screen, which then shows the picked
        // address.
        shadowOf(confirm).receiveResult(pick, shadowOf(book).getResultCode(), shadowOf(book).getResultIntent());
        assertEquals("广东省 深圳市 南山区 海岸城2号", text(confirm, R.id.purchaser_address_text));
        TestBackend.tap(confirm.findViewById(R.id.submit_btn));
        // Submitting finishes the confirmation once the order exists; the pay screen it starts
        // carries the order id in ARG_PARAMS.
        assertTrue(TestBackend.pumpUntil(confirm::isFinishing));
        long orderId = ((SelectPayIntentParams) shadowOf(confirm).getNextStartedActivity().getSerializableExtra("ARG_PARAMS")).getOrderId();
        // The server's copy of the order shows whether the picked spec and address were actually
        // sent.
        MallOrderDetailBean placed = ok(HttpManager.getApi().getMallOrderDetail(orderId));
        // The server stores the spec with a single space, unlike the two spaces shown on the page.
        assertEquals("星空蓝 128G", placed.getShoppingInfo().getProductInfoList().get(0).getSpec());
        assertEquals("李小红", placed.getDeliveryInfo().getReceiver());
    }

    /**
     * The spec dialog confirms only with one option of every spec, a second tap on an option clears
     * it, the count stays at or above the product's minimum; without an address the apply button
     * stays off.
     */
    @Test
    public void specDialogNeedsEverySpecAndApplyNeedsAnAddress() {
        // Deletes the only address, so the product page has no address to show.
        done(com.jalrotro.xjx.http.HttpManager.getApi().deleteAddress(String.valueOf(MallUser.addresses().get(0).getId())));
        // Only itemId is given, so no spec is preselected.
        ActivityController<ProductDetailsActivity> screen = open(ProductDetailsActivity.class, new Intent().putExtra("itemId", 1001L));
        assertTrue(TestBackend.pumpUntil(() -> "星河 S9 智能手机".equals(text(screen.get(), R.id.tv_product_title))));
        TestBackend.settle(550); // past the screen's half-second guard against double taps
        TestBackend.tap(screen.get().findViewById(R.id.ll_product_config));
        MallUser.frames();
        // a rotation while the dialog shows closes it; the spec row opens it again
        ProductDetailsActivity details = screen.recreate().get();
        MallUser.frames();
        // After recreation, no dialog fragment with this tag is left.
        assertNull(details.getSupportFragmentManager().findFragmentByTag(MallProductDialog.TAG));
        assertTrue(TestBackend.pumpUntil(() -> "星河 S9 智能手机".equals(text(details, R.id.tv_product_title))));
        TestBackend.settle(550);
        TestBackend.tap(details.findViewById(R.id.ll_product_config));
        MallUser.frames();
        View dialog = ((DialogFragment) details.getSupportFragmentManager().findFragmentByTag(MallProductDialog.TAG)).getView();
        // The count field, which the add and reduce taps change.
        TextView count = dialog.findViewById(R.id.tv_num);

        // Reduce at the minimum of 1 leaves the count at 1.
        TestBackend.tap(dialog.findViewById(R.id.tv_reduce));
        assertEquals("1", count.getText().toString());
        TestBackend.tap(dialog.findViewById(R.id.tv_add));
        TestBackend.tap(dialog.findViewById(R.id.tv_add));
        // From 1, two adds and one reduce give 2.
        TestBackend.tap(dialog.findViewById(R.id.tv_reduce));
        assertEquals("2", count.getText().toString());

        // Confirm with no option chosen only shows the toast and leaves the dialog open.
        TestBackend.tap(dialog.findViewById(R.id.tv_confirm));
        assertEquals("请选择商品属性", ShadowToast.getTextOfLatestToast());
        TestBackend.tap(option(dialog, "曜石黑"));
        MallUser.frames();
        // With black chosen, 128G is disabled, so only 64G can complete the spec.
        assertFalse(option(dialog, "128G").isEnabled());
        TestBackend.tap(dialog.findViewById(R.id.tv_confirm));
        assertEquals("请选择商品属性", ShadowToast.getTextOfLatestToast()); // the storage is missing
        TestBackend.tap(option(dialog, "曜石黑")); // cleared
        MallUser.frames();
        assertTrue(option(dialog, "128G").isEnabled());

        TestBackend.tap(option(dialog, "曜石黑"));
        MallUser.frames();
        TestBackend.tap(option(dialog, "64G"));
        MallUser.frames();
        // With both specs chosen, confirm closes the dialog and copies price and count to the
        // page.
        TestBackend.tap(dialog.findViewById(R.id.tv_confirm));
        MallUser.frames();
        assertEquals("¥ 2999.0", text(details, R.id.tv_product_money));
        assertEquals("2件", text(details, R.id.tv_product_amount));
        // With no address, the placeholder text shows and apply stays disabled even though a spec
        // is chosen.
        assertEquals("请选择收货地址", text(details, R.id.address_text));
        assertFalse(details.findViewById(R.id.btn_apply).isEnabled());
    }

    /** What the product page hands over after a successful apply, for the default address. */
    private static UserReceiveAddressDtoParams applied(double price, int count, String postage) {
        AddressItemBean a = MallUser.addresses().get(0);
        UserReceiveAddressDtoParams p = new UserReceiveAddressDtoParams();
        UserReceiveAddressDtoParams.UserReceiveAddressDtoBean dto = new UserReceiveAddressDtoParams.UserReceiveAddressDtoBean();
        dto.setAddressId(a.getId());
        dto.setReceiveProvince(a.getProvince());
        dto.setReceiveCity(a.getCity());
        dto.setReceiveArea(a.getArea());
        dto.setReceiveAddr(a.getAddress());
        p.setUserReceiveAddressDto(dto);
        p.setUserName(a.getUserName());
        p.setPhone(a.getPhone());
        p.setItemId(1002);
        p.setSkuId(100201);
        p.setProductName("轻听 Pro 无线耳机");
        // The "||" separators in this value are shown on the confirmation as "白色;", as the last
        // test checks.
        p.setSpecificationDesc("白色||");
        p.setSpecificationJson("{1:13}");
        p.setProductPrice(price);
        p.setBuyNumber(count);
        p.setPostage(postage);
        p.setTraceNo("A1");
        return p;
    }

    @Test
    public void orderConfirmationTakesACouponAndCreatesTheUnpaidOrder() {
        // 499.0 x 2 = 998.00; postage "0" shows as free shipping, so the amount due equals the
        // goods price.
        OrderConfirmationActivity confirm = open(OrderConfirmationActivity.class,
                new Intent().putExtra("PRODUCT_ID", applied(499.0, 2, "0"))).get();
        assertEquals("广东省 深圳市 南山区 科技园1号", text(confirm, R.id.purchaser_address_text));
        assertEquals("¥998.00", text(confirm, R.id.price_text));
        assertEquals("免运费", text(confirm, R.id.tv_postage));
        assertEquals("¥998.00", text(confirm, R.id.repayment_amount_text));

        for (int pickCount = 0; pickCount < 2; pickCount++) { // a coupon picked again replaces the first, not both off
            TestBackend.tap(confirm.findViewById(R.id.select_coupon_layout));
            Intent pick = shadowOf(confirm).getNextStartedActivityForResult().intent;
            assertEquals(CouponActivity.class.getName(), pick.getComponent().getClassName());
            CouponActivity coupons = open(CouponActivity.class, pick).get();
            ListView list = coupons.findViewById(R.id.lv_coupon);
            // The coupon list loads asynchronously, so the test waits until the adapter has at
            // least one row.
            assertTrue(TestBackend.pumpUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0));
            // Clicking position 0 selects the first coupon and sets the screen's result.
            list.performItemClick(null, 0, 0); // the new user's 20 yuan coupon
            shadowOf(confirm).receiveResult(pick, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
            // 998.00 minus the 20.00 coupon gives 978.00; the same figures after the second pass
            // show the coupons did not stack.
            assertEquals("-¥20.00", text(confirm, R.id.tv_discounts));
            assertEquals("¥978.00", text(confirm, R.id.repayment_amount_text));
        }

        TestBackend.tap(confirm.findViewById(R.id.submit_btn));
        assertTrue(TestBackend.pumpUntil(confirm::isFinishing));
        // Submitting finishes the confirmation and starts SelectPayWayActivity with the amount
        // due.
        Intent pay = shadowOf(confirm).getNextStartedActivity();
        assertEquals(SelectPayWayActivity.class.getName(), pay.getComponent().getClassName());
        SelectPayIntentParams params = (SelectPayIntentParams) pay.getSerializableExtra("ARG_PARAMS");
        assertEquals(978.0, params.getMoney(), 0);
        // Reads the stored order through the API, so the checks below test the server's state and
        // not only the screen.
        MallOrderDetailBean.OrderInfoBean placed = ok(HttpManager.getApi().getMallOrderDetail(params.getOrderId())).getOrderInfo();
        assertEquals("待支付", placed.getPayType()); // the server holds it, unpaid
        assertEquals(978.0, placed.getPayAmount(), 0); // with the coupon taken off
    }

    /** Amount due = price x count + postage; "0" postage is free shipping. */
    @Test
    public void orderAmountAddsPostageToPriceTimesCount() {
        OrderConfirmationActivity confirm = open(OrderConfirmationActivity.class,
                new Intent().putExtra("PRODUCT_ID", applied(519.5, 3, "10"))).get();
        // The unit price 519.5 shows with two decimals.
        assertEquals("¥519.50", text(confirm, R.id.price_tv));
        assertEquals("x3", text(confirm, R.id.tv_buy_number));
        // 519.5 x 3 = 1558.50.
        assertEquals("¥1558.50", text(confirm, R.id.price_text));
        // Postage that is not "0" is shown as a number, without the currency sign.
        assertEquals("10.00", text(confirm, R.id.tv_postage));
        // 1558.50 + 10 postage = 1568.50.
        assertEquals("¥1568.50", text(confirm, R.id.repayment_amount_text));
        assertEquals("白色;", text(confirm, R.id.tv_specification_desc));

    }
}
