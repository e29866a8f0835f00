package com.jalrotro.xjx.ui.installment;

import android.app.Activity;
import android.os.Looper;

import com.jalrotro.xjx.R;
import com.jalrotro.xjx.TestBackend;
import com.jalrotro.xjx.TestUser;
import com.jalrotro.xjx.bean.BaseResponse;
import com.jalrotro.xjx.http.HttpApi;
import com.jalrotro.xjx.http.HttpManager;
import com.jalrotro.xjx.server.BackendServer;
import com.jalrotro.xjx.ui.installment.bean.AddressDetailBean;
import com.jalrotro.xjx.ui.installment.bean.AddressItemBean;
import com.jalrotro.xjx.ui.installment.bean.UserReceiveAddressDtoParams;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A new mall user as fixture (TestUser, with this phone); optionally with a trade password, the
 * verification that opens installment, an address and an order.
 */
final class MallUser {

    static final String PHONE = "13912345678";
    static final String PAY_PWD = "135790";

    private MallUser() {
    }

    static <T> T ok(Observable<? extends BaseResponse<T>> call) {
        BaseResponse<T> r = call.toBlocking().first();
        assertEquals(r.getMessage(), "0", r.getCode());
        return r.getData();
    }

    /** For the endpoints that answer no data. */
    @SuppressWarnings("rawtypes")
    static void done(Observable<BaseResponse> call) {
        BaseResponse r = call.toBlocking().first();
        assertEquals(r.getMessage(), "0", r.getCode());
    }

    /** The stand-in, started, with this user logged in. */
    static BackendServer start() {
        BackendServer server = TestBackend.start();
        TestUser.login(server, PHONE);
        return server;
    }

    /** (Trade password,) personal info, contacts and operator: the stand-in then grants the installment quota. */
    static void openInstallment(BackendServer server, boolean tradePassword) {
        HttpApi api = HttpManager.getApi();
        if (tradePassword) {
            done(api.setPayPwd(PAY_PWD));
        }
        Map<String, String> info = new HashMap<>();
        info.put("name", "王小明");
        info.put("id_number", "110101199001011234");
        info.put("address_distinct", "北京市东城区");
        info.put("address", "东华门街道1号");
        done(api.getRersonInformation(info));
        done(api.saveContacts("1", "13700000001", "王大明", "2", "13700000002", "李小红"));
        ok(api.getMobileApproveGetCap(PHONE, "888888"));
        ok(api.getMobileApproveSub(PHONE, "888888", server.lastSmsCode(PHONE), ""));
    }

    static void addAddress(String name, String detail) {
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
    static long order() {
        AddressItemBean a = addresses().get(0);
        UserReceiveAddressDtoParams p = new UserReceiveAddressDtoParams();
        UserReceiveAddressDtoParams.UserReceiveAddressDtoBean dto = new UserReceiveAddressDtoParams.UserReceiveAddressDtoBean();
        dto.setAddressId(a.getId());
        p.setUserReceiveAddressDto(dto);
        p.setUserAddressId(a.getId());
        p.setItemId(1002);
        p.setSkuId(100201);
        p.setBuyNumber(1);
        return ok(HttpManager.getApi().productConfirm(p)).getOrderId();
    }

    /** Types the password on the trade-password screen's own keyboard. */
    static void typePassword(Activity keyboard, String pwd) {
        for (char c : pwd.toCharArray()) {
            keyboard.findViewById(R.id.llCustomerKb).findViewWithTag(String.valueOf(c)).performClick();
        }
    }

    /** Runs the main looper with the clock moving on, so that layout passes and timers run. */
    static void frames() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
