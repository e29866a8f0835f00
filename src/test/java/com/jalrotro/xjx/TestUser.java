/*
 * Builds logged-in users for tests through the same presenter and endpoints the screens use. login
 * registers the phone with the server and drives LoginPresenter with a view that saves the session
 * on success and fails on error. It then pumps until the config reports a login. The other helpers
 * add verification and the basic authentication steps on top; they call endpoints synchronously
 * and assert a zero code.
 */
package com.jalrotro.xjx;

import com.jalrotro.xjx.app.App;
import com.jalrotro.xjx.bean.BaseResponse;
import com.jalrotro.xjx.events.LoginEvent;
import com.jalrotro.xjx.http.HttpApi;
import com.jalrotro.xjx.http.HttpManager;
import com.jalrotro.xjx.server.BackendServer;
import com.jalrotro.xjx.ui.login.contract.LoginContract;
import com.jalrotro.xjx.ui.login.presenter.LoginPresenter;
import com.jalrotro.xjx.ui.my.bean.UserInfoBean;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A user registered on the stand-in (its addUser hook) and logged in through the app's LoginPresenter. */
public final class TestUser {

    public static final String PASSWORD = "abc12345";

    private TestUser() {
    }

    public static void login(BackendServer server, String phone) {
        login(server, phone, PASSWORD);
    }

    public static void login(BackendServer server, String phone, String password) {
        // Registers the account that the presenter then logs into.
        server.addUser(phone, password);
        LoginPresenter presenter = new LoginPresenter();
        presenter.attachView(new LoginContract.View() {
            @Override
            public void onPwdLoginSuccess(UserInfoBean data) {
                new LoginEvent(App.getContext(), data); // what LoginFragment posts: saves the session
            }

            @Override
            public void showLoading(String msg) {
            }

            @Override
            public void hideLoading() {
            }

            @Override
            public void showError(String msg, String code) {
                // Any refusal fails the calling test, with the server's message as the failure
                // text.
                throw new AssertionError(msg);
            }
        });
        presenter.login(phone, password);
        // Waits on the config rather than on the view, up to the 10 s limit of pumpUntil; a
        // timeout fails the assertion.
        assertTrue(TestBackend.pumpUntil(() -> App.getConfig().isLoggedIn()));
    }

    /** Logs in a user who has done the verification a loan needs, bound a card and set the trade password "123456". */
    public static void verified(BackendServer server, String phone) {
        server.addUser(phone, PASSWORD);
        // verifyUser comes after addUser and before login; login then calls addUser again with the
        // same phone and password.
        server.verifyUser(phone);
        login(server, phone);
    }

    /** The answer's data, after checking its code is "0". */
    public static <T> T ok(Observable<? extends BaseResponse<T>> call) {
        // Blocks the calling thread until the first answer arrives.
        BaseResponse<T> r = call.toBlocking().first();
        // The server's message becomes the failure text; the expected "0" is compared with the
        // actual code.
        assertEquals(r.getMessage(), "0", r.getCode());
        return r.getData();
    }

    /** For the endpoints that answer no data. */
    @SuppressWarnings("rawtypes")
    public static void done(Observable<BaseResponse> call) {
        BaseResponse r = call.toBlocking().first();
        assertEquals(r.getMessage(), "0", r.getCode());
    }

    /** Personal information as PersonalInformationFragment sends it, for the steps that need it done. */
    public static void savePersonalInformation() {
        Map<String, String> form = new HashMap<>();
        form.put("name", "张三");
        form.put("id_number", "110101199003070011");
        form.put("address_distinct", "浙江省      杭州市      西湖区");
        form.put("address", "文三路 1 号");
        form.put("degrees", "3");
        done(HttpManager.getApi().getRersonInformation(form));
    }

    /** Personal information, emergency contacts and the operator done, through the endpoints their screens call. */
    public static void completeBasics(BackendServer server, String phone) {
        // Personal information goes first, because the operator code request is refused without
        // it.
        savePersonalInformation();
        HttpApi api = HttpManager.getApi();
        done(api.saveContacts("1", "13911112222", "张父", "5", "13933334444", "李四"));
        // Requests the SMS code, then submits the code the server recorded for this phone,
        // together with service password 123456 and query password 888888.
        ok(api.getMobileApproveGetCap(phone, "123456"));
        ok(api.getMobileApproveSub(phone, "123456", server.lastSmsCode(phone), "888888"));
    }
}
