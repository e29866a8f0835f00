package com.jalrotro.xjx.ui.my;

import android.support.v4.app.Fragment;

import com.jalrotro.xjx.R;
import com.jalrotro.xjx.TestBackend;
import com.jalrotro.xjx.TestUser;
import com.jalrotro.xjx.http.HttpApi;
import com.jalrotro.xjx.http.HttpManager;
import com.jalrotro.xjx.server.BackendServer;
import com.jalrotro.xjx.ui.installment.bean.AddressDetailBean;
import com.jalrotro.xjx.ui.installment.bean.AddressItemBean;
import com.jalrotro.xjx.ui.installment.bean.UserReceiveAddressDtoParams;
import com.jalrotro.xjx.ui.main.MainActivity;
import com.jalrotro.xjx.ui.main.MainTabs;
import com.jalrotro.xjx.ui.my.fragment.MoreFragment;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;

/**
 * A new user of the account tab (TestUser, with this phone), then the main screen with its
 * account tab opened.
 */
final class MyUser {

    static final String PHONE = "13812340000";

    private MyUser() {
    }

    /** The stand-in, started, with this user logged in. */
    static BackendServer start() {
        BackendServer server = TestBackend.start();
        TestUser.login(server, PHONE);
        return server;
    }

    /** The main screen, as started (the tab statics outlive other tests: cleared first). */
    static ActivityController<MainActivity> main() throws Exception {
        MainTabs.reset();
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** The main screen with the account tab chosen. */
    static ActivityController<MainActivity> accountTab() throws Exception {
        ActivityController<MainActivity> c = main();
        c.get().findViewById(R.id.rb_account).performClick();
        TestBackend.settle(100);
        return c;
    }

    /** n unpaid shop orders of product 1002 (as if placed earlier in the mall), to one new address. */
    static void orders(int n) {
        AddressDetailBean a = new AddressDetailBean();
        a.setName("王小明");
        a.setPhone(PHONE);
        a.setProvince("广东省");
        a.setProvinceId(44);
        a.setCity("深圳市");
        a.setCityId(4403);
        a.setDistrict("南山区");
        a.setAreaId(440305);
        a.setAddressDetail("科技园1号");
        a.setAddressId("");
        HttpApi api = HttpManager.getApi();
        assertEquals("0", api.addAddress(a).toBlocking().first().getCode());
        AddressItemBean item = api.addressList().toBlocking().first().getData().get(0);
        for (int i = 0; i < n; i++) {
            UserReceiveAddressDtoParams p = new UserReceiveAddressDtoParams();
            UserReceiveAddressDtoParams.UserReceiveAddressDtoBean dto = new UserReceiveAddressDtoParams.UserReceiveAddressDtoBean();
            dto.setAddressId(item.getId());
            p.setUserReceiveAddressDto(dto);
            p.setUserAddressId(item.getId());
            p.setItemId(1002);
            p.setSkuId(100201);
            p.setBuyNumber(1);
            assertEquals("0", api.productConfirm(p).toBlocking().first().getCode());
        }
    }

    static MoreFragment more(MainActivity main) {
        Fragment f = main.getSupportFragmentManager().findFragmentById(R.id.container);
        for (Fragment x : main.getSupportFragmentManager().getFragments()) {
            if (x instanceof MoreFragment) {
                return (MoreFragment) x;
            }
        }
        return (MoreFragment) f;
    }
}
