/*
 * Drives the mobile operator authorization screen against a running BackendServer, as a logged-in
 * user. The flow starts with the service password; tapping tv_get_code then requests an SMS code,
 * which reveals the code field and its submit button. Submitting opens an OperatorDialog fragment,
 * where the query password is entered. The test listens on EventBus for AuthenticationCenterEvent
 * and records each message, so it can check what the screen announced.
 */
package com.jalrotro.xjx.ui.authentication;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.EditText;

import com.jalrotro.xjx.R;
import com.jalrotro.xjx.TestBackend;
import com.jalrotro.xjx.TestUser;
import com.jalrotro.xjx.events.AuthenticationCenterEvent;
import com.jalrotro.xjx.http.HttpManager;
import com.jalrotro.xjx.server.BackendServer;
import com.jalrotro.xjx.ui.authentication.activity.MobileOperatorActivity;
import com.jalrotro.xjx.ui.authentication.bean.PerfectNewInfoBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MobileOperatorTest {

    private static final String PHONE = "13800000004";
    private BackendServer server;
    private ActivityController<MobileOperatorActivity> controller;
    private MobileOperatorActivity screen;
    /**
     * Messages in arrival order; the last entry is the most recent post.
     */
    private final List<String> events = new ArrayList<>();

    @Subscribe
    public void onEvent(AuthenticationCenterEvent event) {
        events.add(event.getMessage());
    }

    @Before
    public void setUp() {
        server = TestBackend.start();
        TestUser.login(server, PHONE);
        // Registered after login, so events posted during login are not recorded; tearDown
        // unregisters it so the default bus drops this instance.
        EventBus.getDefault().register(this);
        controller = Robolectric.buildActivity(MobileOperatorActivity.class, new Intent()).setup();
        screen = controller.get();
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        controller.pause().stop().destroy();
        server.stop();
    }

    private DialogFragment openDialog(String code) {
        ((EditText) screen.findViewById(R.id.et_captcha)).setText(code);
        TestBackend.tap(screen.findViewById(R.id.tv_submit));
        // Idling commits the dialog fragment's transaction before the lookup by tag; null here
        // means the screen opened no dialog.
        shadowOf(Looper.getMainLooper()).idle();
        return (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("OperatorDialog");
    }

    private static void submit(DialogFragment dialog, String queryPassword) {
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife lets the next click through once idle
        ((EditText) dialog.getView().findViewById(R.id.et_content)).setText(queryPassword);
        TestBackend.tap(dialog.getView().findViewById(R.id.tv_submit));
    }

    /** Service password, SMS code, query password in the dialog: authorized, "SubSuccess" posted, the screen closes. */
    @Test
    public void userAuthorizesTheMobileOperator() {
        TestUser.savePersonalInformation();
        // The phone field is prefilled with the logged-in user's number.
        assertEquals(PHONE, ((EditText) screen.findViewById(R.id.et_phone)).getText().toString());
        ((EditText) screen.findViewById(R.id.et_service_pwd)).setText("123456");
        TestBackend.tap(screen.findViewById(R.id.tv_get_code));
        // The code field is shown after the server answers, so the test pumps until it is visible.
        assertTrue(TestBackend.pumpUntil(() -> screen.findViewById(R.id.ll_captcha).getVisibility() == View.VISIBLE));
        assertEquals("验证码已发送至" + PHONE, ShadowToast.getTextOfLatestToast());

        // Uses the code the server recorded as sent to this phone.
        DialogFragment dialog = openDialog(server.lastSmsCode(PHONE));
        submit(dialog, "888888");
        assertTrue(TestBackend.pumpUntil(screen::isFinishing));
        assertEquals("SubSuccess", events.get(events.size() - 1));
        assertEquals("运营商认证成功", ShadowToast.getTextOfLatestToast());

        PerfectNewInfoBean center = HttpManager.getApi().getNewPerfectInfo().toBlocking().first().getData();
        // After authorization, index 2 of the basic classifications must report status "1".
        assertEquals("1", center.getItem().getBasics().getClassify().get(2).getStatus());
    }

    /** Before personal information the code is refused; an empty query password or a wrong code keeps the dialog open. */
    @Test
    public void refusalsAreShownAndNothingIsAuthorized() {
        TestBackend.tap(screen.findViewById(R.id.tv_get_code));
        // With no service password the screen refuses locally, so the toast is checked without
        // pumping.
        assertEquals("请输入手机号和服务密码", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.et_service_pwd)).setText("123456");
        TestBackend.tap(screen.findViewById(R.id.tv_get_code));
        // Without personal information the server refuses the code request, and its answer arrives
        // asynchronously.
        assertTrue(TestBackend.pumpUntil(() -> "请先完善个人信息".equals(ShadowToast.getTextOfLatestToast())));

        assertFalse(screen.findViewById(R.id.tv_submit).isShown()); // submit shows with the code field

        TestUser.savePersonalInformation();
        TestBackend.tap(screen.findViewById(R.id.tv_get_code));
        assertTrue(TestBackend.pumpUntil(() -> screen.findViewById(R.id.tv_submit).isShown()));
        DialogFragment dialog = openDialog("000000");
        // A blank query password is refused inside the dialog itself, so no pump is needed.
        submit(dialog, " ");
        assertEquals("请重新输入查询密码", ShadowToast.getTextOfLatestToast());
        // The same dialog is reused; "000000" was not the code sent, so the server refuses it.
        submit(dialog, "888888");
        assertTrue(TestBackend.pumpUntil(() -> "短信验证码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(screen.isFinishing());
        // None of the refused steps posted an event.
        assertTrue(events.isEmpty());
    }
}
