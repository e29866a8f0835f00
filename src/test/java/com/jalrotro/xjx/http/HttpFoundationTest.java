/*
 * Checks the whole request path, from LoginPresenter through HttpManager.getApi() to a running
 * BackendServer, with no activity involved. Each test starts a fresh server with one registered
 * user, attaches a recording view, and logs in. It then pumps the main looper until the view is
 * told that loading ended. The server is stopped after every test.
 */
package com.jalrotro.xjx.http;

import com.jalrotro.xjx.TestBackend;
import com.jalrotro.xjx.server.BackendServer;
import com.jalrotro.xjx.ui.login.contract.LoginContract;
import com.jalrotro.xjx.ui.login.presenter.LoginPresenter;
import com.jalrotro.xjx.ui.my.bean.UserInfoBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The foundation as the app joins it: a presenter's request goes through HttpManager.getApi() to the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HttpFoundationTest {

    private static final String PHONE = "13800000011";
    private BackendServer server;
    /**
     * JUnit creates a new instance for each test, so every test starts with an empty Recorder.
     */
    private final Recorder view = new Recorder();

    @Before
    public void setUp() {
        server = TestBackend.start();
        server.addUser(PHONE, "abc12345");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void loginReachesTheServerAndTheViewGetsTheUser() {
        LoginPresenter presenter = new LoginPresenter();
        presenter.attachView(view);
        presenter.login(PHONE, "abc12345");
        // hideLoading is the callback that both outcomes reach, so it marks completion in either
        // test.
        assertTrue(TestBackend.pumpUntil(() -> view.finished));
        assertEquals(PHONE, view.user.getUsername());
        // The uid must equal the id the server assigned when the user was registered.
        assertEquals(server.userId(PHONE), view.user.getUid());
        assertTrue(view.user.getSessionid().length() > 0);
        // Exactly one showLoading call was made.
        assertEquals("[登录中...]", view.loading.toString());
        assertNull(view.error);
    }

    @Test
    public void aWrongPasswordReachesTheViewAsTheServersMessage() {
        LoginPresenter presenter = new LoginPresenter();
        presenter.attachView(view);
        presenter.login(PHONE, "wrong999");
        assertTrue(TestBackend.pumpUntil(() -> view.finished));
        assertEquals("用户名或密码错误", view.error);
        assertNull(view.user);
    }

    private static final class Recorder implements LoginContract.View {
        final List<String> loading = new ArrayList<>();
        UserInfoBean user;
        String error;
        boolean finished;

        @Override
        public void onPwdLoginSuccess(UserInfoBean data) {
            user = data;
        }

        @Override
        public void showLoading(String msg) {
            loading.add(msg);
        }

        @Override
        public void hideLoading() {
            // Set on success and on error alike, so the tests wait on this instead of on user or
            // error.
            finished = true;
        }

        @Override
        public void showError(String msg, String code) {
            error = msg;
        }
    }
}
