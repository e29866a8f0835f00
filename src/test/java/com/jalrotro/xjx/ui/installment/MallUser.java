/*
 * Provides shared fixtures for the mall tests. start brings up a backend and logs the fixed phone
 * in, and the other helpers call the backend API on that session: saving a trade password,
 * completing the basic profile, adding an address, and placing an order. open and closeAll share
 * one static list of built screens, so every test that opens screens through open must call
 * closeAll in tearDown. The view helpers read a TextView by id and type on the trade-password
 * keyboard. frames advances the main looper's clock.
 */
package com.jalrotro.xjx.ui.installment;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.jalrotro.xjx.R;
import com.jalrotro.xjx.TestBackend;
import com.jalrotro.xjx.TestUser;
import com.jalrotro.xjx.http.HttpManager;
import com.jalrotro.xjx.server.BackendServer;
import com.jalrotro.xjx.ui.installment.bean.AddressDetailBean;
import com.jalrotro.xjx.ui.installment.bean.AddressItemBean;
import com.jalrotro.xjx.ui.installment.bean.UserReceiveAddressDtoParams;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static com.jalrotro.xjx.TestUser.done;
import static com.jalrotro.xjx.TestUser.ok;
import static org.robolectric.Shadows.shadowOf;

/**
 * A new mall user as fixture (TestUser, with this phone); optionally with a trade password, the
 * verification that opens installment, an address and an order.
 */
public final class MallUser {

    /**
     * PAY_PWD is the trade password that setPayPwd stores and that typePassword later enters, so
     * the two must stay equal.
     */
    static final String PHONE = "13912345678";
    static final String PAY_PWD = "135790";

    /**
     * The list is static and so outlives a single test; closeAll empties it, so screens from one
     * test are never destroyed again by the next.
     */
    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    private MallUser() {
    }

    /** The stand-in, started, with this user logged in. */
    static BackendServer start() {
        BackendServer server = TestBackend.start();
        TestUser.login(server, PHONE);
        return server;
    }

    /** (Trade password,) personal info, contacts and operator: the stand-in then grants the installment quota. */
    static void openInstallment(BackendServer server, boolean tradePassword) {
        // The trade password is saved before the profile is completed, so that it is already in
        // place when the quota is granted.
        if (tradePassword) {
            done(HttpManager.getApi().setPayPwd(PAY_PWD));
        }
        TestUser.completeBasics(server, PHONE);
    }

    /**
     * Only the name and street detail vary; the region is always the same province, city and
     * district with their fixed ids, and the phone is always PHONE.
     */
    public static void addAddress(String name, String detail) {
        AddressDetailBean a = new AddressDetailBean();
        a.setName(name);
        a.setPhone(PHONE);
        a.setProvince("广东省");
        a.setProvinceId(44);
        a.setCity("深圳市");
        a.setCityId(4403);
        a.setDistrict("南山区");
        a.setAreaId(440305);
        a.setAddressDetail(detail);
        a.setAddressId("");
        done(HttpManager.getApi().addAddress(a));
    }

    static List<AddressItemBean> addresses() {
        return ok(HttpManager.getApi().addressList());
    }

    /** An unpaid order of product 1002 (one pair of earphones), to the default address. */
    public static long order() {
        // Takes the first address the backend lists, so at least one address must have been added,
        // otherwise get(0) throws.
        AddressItemBean a = addresses().get(0);
        UserReceiveAddressDtoParams p = new UserReceiveAddressDtoParams();
        UserReceiveAddressDtoParams.UserReceiveAddressDtoBean dto = new UserReceiveAddressDtoParams.UserReceiveAddressDtoBean();
        dto.setAddressId(a.getId());
        p.setUserReceiveAddressDto(dto);
        p.setUserAddressId(a.getId());
        // Item 1002 and sku 100201 are fixed, with a count of 1, so every order made here is for
        // the same product.
        p.setItemId(1002);
        p.setSkuId(100201);
        p.setBuyNumber(1);
        // The order id comes from the confirm response, and the order-list and detail tests look
        // the order up by it.
        return ok(HttpManager.getApi().productConfirm(p)).getOrderId();
    }

    /** Types the password on the trade-password screen's own keyboard. */
    public static void typePassword(Activity keyboard, String pwd) {
        for (char c : pwd.toCharArray()) {
            // Each key is found by a tag equal to its digit, so every character in pwd needs a
            // matching key on the keyboard, or tap gets null.
            TestBackend.tap(keyboard.findViewById(R.id.llCustomerKb).findViewWithTag(String.valueOf(c)));
        }
    }

    /** Builds the screen, to be destroyed by closeAll. */
    static <T extends Activity> ActivityController<T> open(Class<T> type, Intent intent) {
        // setup runs the screen through its whole start-up before the controller is recorded for
        // closeAll.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        OPENED.add(c);
        return c;
    }

    /** Destroys the screens open built. */
    static void closeAll() {
        for (ActivityController<?> c : OPENED) {
            // pause, stop and destroy run in lifecycle order, so each screen ends as it would on
            // the device.
            c.pause().stop().destroy();
        }
        OPENED.clear();
    }

    static String text(Activity a, int id) {
        // Searching from the decor view covers the whole window and not only the content layout.
        return text(a.getWindow().getDecorView(), id);
    }

    static String text(View v, int id) {
        // The view under id must be a TextView; any other type throws ClassCastException, and a
        // missing id throws NullPointerException.
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Runs the main looper with the clock moving on, so that layout passes and timers run. */
    static void frames() {
        // Advancing 100 ms of clock, and not just idling, is what lets the posted layout passes
        // and countdown ticks run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
