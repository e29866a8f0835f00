/*
 * Checks the account tab of the main screen against a backend that MyUser.start sets up with a
 * known user. It covers the user data the tab shows, the daily sign-in, and the activity each
 * entry opens. Both tests open the tab through MyUser.accountTab and wait with
 * TestBackend.pumpUntil for server replies to reach the views. Taps go through click, which first
 * waits out the page's click guard and then returns the intent the tap started, so entries can be
 * tapped one after another.
 */
package com.jalrotro.xjx.ui.my;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.jalrotro.xjx.R;
import com.jalrotro.xjx.TestBackend;
import com.jalrotro.xjx.http.HttpManager;
import com.jalrotro.xjx.server.BackendServer;
import com.jalrotro.xjx.ui.authentication.activity.PerfectNewInformationActivity;
import com.jalrotro.xjx.ui.installment.activity.MyOrderActivity;
import com.jalrotro.xjx.ui.main.MainActivity;
import com.jalrotro.xjx.ui.my.activity.CouponActivity;
import com.jalrotro.xjx.ui.my.activity.MoreActivity;
import com.jalrotro.xjx.ui.my.activity.MyBankCardActivity;
import com.jalrotro.xjx.ui.my.activity.TransactionRecordActivity;
import com.jalrotro.xjx.ui.my.bean.SignParams;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountPageTest {

    /**
     * Started in setUp and stopped in tearDown, so each test gets its own.
     */
    private BackendServer server;

    @Before
    public void setUp() {
        server = MyUser.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Returns the next intent the main screen started, which is null if the tap started none.
     */
    private static Intent click(MainActivity main, int id) {
        TestBackend.settle(550); // the page drops clicks within 500 ms of the last one
        TestBackend.tap(main.findViewById(id));
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void accountTabShowsTheUserSignsInAndOpensItsEntries() throws Exception {
        ActivityController<MainActivity> c = MyUser.accountTab();
        MainActivity main = c.get();
        TextView account = main.findViewById(R.id.tv_account);
        // The account line is filled from the server reply, so the test waits for the phone to
        // show before reading the other fields.
        assertTrue(TestBackend.pumpUntil(() -> MyUser.PHONE.equals(account.getText().toString())));
        assertEquals("1张", ((TextView) main.findViewById(R.id.tv_coupon)).getText().toString());
        assertEquals("0", ((TextView) main.findViewById(R.id.tv_my_bank)).getText().toString());
        assertTrue(((TextView) main.findViewById(R.id.tv_invit_code)).getText().toString().startsWith("I"));

        TextView sign = main.findViewById(R.id.text_sign);
        // The sign-in row shows only once the sign state has come from the server.
        assertTrue(TestBackend.pumpUntil(() -> main.findViewById(R.id.layout_sign).isShown()));
        assertEquals("签到", sign.getText().toString());
        // A sign-in turns the label to the signed text and opens a dialog whose score field shows
        // +1, while the orange sign icon is hidden.
        click(main, R.id.layout_sign);
        assertTrue(TestBackend.pumpUntil(() -> "已签到".equals(sign.getText().toString())));
        TextView score = ShadowDialog.getLatestDialog().findViewById(R.id.text_score);
        assertEquals("+1", score.getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.icon_sign_orange).getVisibility());

        // Kept so the same intent can start the settings screen below.
        Intent settings = click(main, R.id.iv_set);
        assertEquals(MoreActivity.class.getName(), settings.getComponent().getClassName());
        assertEquals(TransactionRecordActivity.class.getName(), click(main, R.id.layout_lend_record).getComponent().getClassName());
        assertEquals(MyBankCardActivity.class.getName(), click(main, R.id.layout_bank).getComponent().getClassName());
        assertEquals(CouponActivity.class.getName(), click(main, R.id.layout_coupon).getComponent().getClassName());
        assertEquals(MyOrderActivity.class.getName(), click(main, R.id.layout_mall_order).getComponent().getClassName());
        assertEquals(PerfectNewInformationActivity.class.getName(), click(main, R.id.layout_perfect).getComponent().getClassName());
        // the red packet page gets the session id in its address, so it loads over https
        assertTrue(click(main, R.id.layout_red_packet).getStringExtra("url").startsWith("https://"));

        // The settings screen is built from the intent the tab sent, and must show the same phone
        // and the label for setting a trade password.
        ActivityController<MoreActivity> s = Robolectric.buildActivity(MoreActivity.class, settings).setup();
        assertEquals(MyUser.PHONE, ((TextView) s.get().findViewById(R.id.tv_account)).getText().toString());
        assertEquals("设置交易密码", ((TextView) s.get().findViewById(R.id.tv_pay_pwd)).getText().toString());
        s.pause().stop().destroy();
        c.pause().stop().destroy();
    }

    /** The sign-in state comes from the server: signed elsewhere today, the page shows it and asks nothing more. */
    @Test
    public void aDaySignedAlreadyShowsSignedAndATapSendsNothing() throws Exception {
        // Signs the user in through the API before the tab opens, so the server already reports
        // today as signed; a code of 0 is what the test expects of success.
        SignParams p = new SignParams(MyUser.PHONE);
        assertEquals("0", HttpManager.getApi().doSign(p).toBlocking().first().getCode());
        ActivityController<MainActivity> c = MyUser.accountTab();
        MainActivity main = c.get();
        TextView sign = main.findViewById(R.id.text_sign);
        assertTrue(TestBackend.pumpUntil(() -> "已签到".equals(sign.getText().toString())));
        // Counts the dialogs shown so far, so a new one from the tap would change the count.
        int dialogs = ShadowDialog.getShownDialogs().size();
        ShadowToast.reset();
        click(main, R.id.layout_sign);
        // Gives any reply to the tap time to arrive before checking that neither a dialog nor a
        // toast came and the label is unchanged.
        TestBackend.settle(500);
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        assertNull(ShadowToast.getTextOfLatestToast()); // the server's "already signed" never asked for
        assertEquals("已签到", sign.getText().toString());
        c.pause().stop().destroy();
    }
}
