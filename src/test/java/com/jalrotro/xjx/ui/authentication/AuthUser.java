package com.jalrotro.xjx.ui.authentication;

import com.jalrotro.xjx.TestBackend;
import com.jalrotro.xjx.app.App;
import com.jalrotro.xjx.events.LoginEvent;
import com.jalrotro.xjx.http.HttpApi;
import com.jalrotro.xjx.http.HttpManager;
import com.jalrotro.xjx.server.BackendServer;
import com.jalrotro.xjx.ui.login.contract.LoginContract;
import com.jalrotro.xjx.ui.login.presenter.LoginPresenter;
import com.jalrotro.xjx.ui.my.bean.UserInfoBean;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertTrue;

/** A new user of the verification center: registered on the stand-in (addUser), then logged in through the app's LoginPresenter. */
final class AuthUser {

    static final String PASSWORD = "abc12345";

    private AuthUser() {
    }

    static void login(BackendServer server, String phone) {
        server.addUser(phone, PASSWORD);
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
                throw new AssertionError(msg);
            }
        });
        presenter.login(phone, PASSWORD);
        assertTrue(TestBackend.pumpUntil(() -> App.getConfig().isLoggedIn()));
    }

    /** Personal information as PersonalInformationFragment sends it, for the steps that need it done. */
    static void savePersonalInformation() {
        Map<String, String> form = new HashMap<>();
        form.put("name", "张三");
        form.put("id_number", "110101199003070011");
        form.put("address_distinct", "浙江省      杭州市      西湖区");
        form.put("address", "文三路 1 号");
        form.put("degrees", "3");
        HttpManager.getApi().getRersonInformation(form).toBlocking().first();
    }

    /** Personal information, emergency contacts and the operator done, through the endpoints their screens call. */
    static void completeBasics(BackendServer server, String phone) {
        savePersonalInformation();
        HttpApi api = HttpManager.getApi();
        api.saveContacts("1", "13911112222", "张父", "5", "13933334444", "李四").toBlocking().first();
        api.getMobileApproveGetCap(phone, "123456").toBlocking().first();
        api.getMobileApproveSub(phone, "123456", server.lastSmsCode(phone), "888888").toBlocking().first();
    }
}
