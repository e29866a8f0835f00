/*
 * Drives three settings-page entries end to end against the backend. Each test taps an entry
 * through MyUser.fromSettings, checks which activity the intent names, builds that activity from
 * the intent and waits with TestBackend.pumpUntil for the server's answer to reach the screen.
 * setUp logs MyUser.PHONE in on a fresh server before every test and tearDown stops it, so no data
 * carries from one test to the next.
 */
package com.jalrotro.xjx.ui.my;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrotro.xjx.R;
import com.jalrotro.xjx.TestBackend;
import com.jalrotro.xjx.http.HttpManager;
import com.jalrotro.xjx.server.BackendServer;
import com.jalrotro.xjx.ui.my.activity.FeedBackActivity;
import com.jalrotro.xjx.ui.my.activity.LotteryActivity;
import com.jalrotro.xjx.ui.repayment.activity.RepaymentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The settings page's entries to feedback, lottery records and repayments. */
@RunWith(RobolectricTestRunner.class)
public class SettingsEntriesTest {

    private BackendServer server;

    @Before
    public void setUp() {
        server = MyUser.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Taps a settings entry and builds the screen it starts. */
    private static <T extends android.app.Activity> ActivityController<T> open(int entry, Class<T> cls) {
        Intent next = MyUser.fromSettings(entry);
        // Fails early if the entry opens a different screen than expected, before that screen is
        // built.
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup();
    }

    @Test
    public void feedbackReachesTheServer() {
        ActivityController<FeedBackActivity> c = open(R.id.tv_feedback, FeedBackActivity.class);
        ((EditText) c.get().findViewById(R.id.et_feedback)).setText("还款提醒能否提前一天");
        TestBackend.tap(c.get().findViewById(R.id.tv_submit));
        // Waits for the screen to close before checking the toast and the text the server stored.
        assertTrue(TestBackend.pumpUntil(() -> c.get().isFinishing()));
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.singletonList("还款提醒能否提前一天"), server.feedbackTexts());
        c.pause().stop().destroy();
    }

    @Test
    public void lotteryRecordsOfAUserWhoNeverDrewAreEmpty() {
        ActivityController<LotteryActivity> c = open(R.id.tv_lottery, LotteryActivity.class);
        TextView text = c.get().findViewById(R.id.tv_lottery);
        // The same id, tv_lottery, names both the settings entry and the text on the lottery
        // screen. Here it is read from the lottery activity.
        assertTrue(TestBackend.pumpUntil(() -> "暂无抽奖记录".equals(text.getText().toString())));
        c.pause().stop().destroy();
    }

    @Test
    public void repaymentsListTheUsersLoansOrSayThereAreNone() {
        ActivityController<RepaymentActivity> none = open(R.id.tv_repayment, RepaymentActivity.class);
        View empty = none.get().findViewById(R.id.tv_no_repayment);
        assertTrue(TestBackend.pumpUntil(() -> empty.getVisibility() == View.VISIBLE));
        none.pause().stop().destroy();

        // The loan is applied for directly through the API after the user is verified on the
        // server, so the second screen opens with exactly one loan to list. "0" is the success
        // code the tests expect from the API.
        server.verifyUser(MyUser.PHONE);
        assertEquals("0", HttpManager.getApi().applyLoan("500", "7", "123456", "").toBlocking().first().getCode());
        ActivityController<RepaymentActivity> c = open(R.id.tv_repayment, RepaymentActivity.class);
        ListView lv = c.get().findViewById(R.id.lv_repayment);
        assertTrue(TestBackend.pumpUntil(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 1));
        // Only the amount and the label are compared; the text after them is not checked.
        assertTrue(lv.getAdapter().getItem(0).toString().startsWith("500.00元  应还日期："));
        assertEquals(View.GONE, c.get().findViewById(R.id.tv_no_repayment).getVisibility());
        c.pause().stop().destroy();
    }
}
