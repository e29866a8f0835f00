package com.jalrotro.xjx;

import com.jalrotro.xjx.app.App;
import com.jalrotro.xjx.events.LoginEvent;
import com.jalrotro.xjx.server.BackendServer;
import com.jalrotro.xjx.ui.login.contract.LoginContract;
import com.jalrotro.xjx.ui.login.presenter.LoginPresenter;
import com.jalrotro.xjx.ui.my.bean.UserInfoBean;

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
                throw new AssertionError(msg);
            }
        });
        presenter.login(phone, password);
        assertTrue(TestBackend.pumpUntil(() -> App.getConfig().isLoggedIn()));
    }

    /** Logs in a user who has done the verification a loan needs, bound a card and set the trade password "123456". */
    public static void verified(BackendServer server, String phone) {
        server.addUser(phone, PASSWORD);
        server.verifyUser(phone);
        login(server, phone);
    }
}
