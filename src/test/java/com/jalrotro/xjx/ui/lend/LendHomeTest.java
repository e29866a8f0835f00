/*
 * Checks the lend home as a logged-out user sees it. setUp starts the server and opens the main
 * screen, and loaded waits until the index reply has filled the page. The tests then read the
 * figures and controls the index filled in. They drive the amount slider and term rows and check
 * the interest those produce. They let the banner timer run, and close the announcement before
 * sending a refresh event.
 */
package com.jalrotro.xjx.ui.lend;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jalrotro.xjx.R;
import com.jalrotro.xjx.TestBackend;
import com.jalrotro.xjx.events.FragmentRefreshEvent;
import com.jalrotro.xjx.server.BackendServer;
import com.jalrotro.xjx.ui.login.activity.RegisterPhoneActivity;
import com.jalrotro.xjx.ui.main.MainActivity;
import com.jalrotro.xjx.ui.main.MainTabs;
import com.jalrotro.xjx.ui.main.WebViewActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The lend home (LendNewFragment in the main screen's lend tab) of a user who is not logged in. */
@RunWith(RobolectricTestRunner.class)
public class LendHomeTest {

    private BackendServer server;
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() {
        server = TestBackend.start();
        MainTabs.laterStart();
        controller = MainTabs.open();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        server.stop();
    }

    /**
     * Reads from the current main activity each time, so it can be polled inside pumpUntil.
     */
    private String text(int id) {
        return ((TextView) controller.get().findViewById(id)).getText().toString();
    }

    private MainActivity loaded() {
        MainActivity main = controller.get();
        // The loan amount shows 2000.00 only once the index reply has been applied.
        assertTrue(TestBackend.pumpUntil(() -> main.findViewById(R.id.tv_loanMoney) != null && "2000.00".equals(text(R.id.tv_loanMoney))));
        return main;
    }

    @Test
    public void theIndexFillsTheLendHome() {
        MainActivity main = loaded();
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_small_lend).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.refresh).getVisibility());
        assertEquals("系统公告：借款请认准官方渠道", text(R.id.customer_announcement_text_view));
        assertEquals("100元", text(R.id.tv_minMoney));
        assertEquals("2000元", text(R.id.tv_maxMoney));
        assertEquals("20,000", text(R.id.tv_big_maxMoney));
        // The index gives two term rows.
        assertEquals(2, ((LinearLayout) main.findViewById(R.id.ll_day_list)).getChildCount());

        // a banner opens its page; applying sends a logged-out user (no phone known yet) to register
        ViewPager banners = main.findViewById(R.id.viewPager);
        TestBackend.tap(banners.getChildAt(0));
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // The banner link is served from the local server.
        assertTrue(page.getStringExtra("url").startsWith(server.baseUrl()));
        TestBackend.settle(600);
        TestBackend.tap(main.findViewById(R.id.tv_rent_btn));
        // A user who is not logged in is sent to register when applying.
        assertEquals(RegisterPhoneActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theCalculatorPricesEachAmountAndTermAndThePageKeepsItsRules() {
        MainActivity main = loaded();
        // 2000 yuan for the longer term (14 days, selected) at 0.1% a day
        assertEquals("28.00元", text(R.id.tv_total_profit));
        LinearLayout days = main.findViewById(R.id.ll_day_list);
        assertTrue(days.getChildAt(1).isSelected());
        // the slider steps 100 yuan per hundred of progress, rounding to the nearest step
        SeekBar seekBar = main.findViewById(R.id.sb_money);
        // Progress 949 is 9.49 hundreds and rounds to 9, giving 100 + 900 = 1000; 950 rounds to
        // 10, giving 1100; 0 gives the 100 minimum. The interest is 1000 × 0.1% × 14 = 14.00.
        seekBar.setProgress(949);
        assertEquals("1000.00", text(R.id.tv_loanMoney));
        assertEquals("14.00元", text(R.id.tv_total_profit));
        seekBar.setProgress(950);
        assertEquals("1100.00", text(R.id.tv_loanMoney));
        seekBar.setProgress(0);
        assertEquals("100.00", text(R.id.tv_loanMoney));
        seekBar.setProgress(900);
        // Progress 900 gives 1000 again, and on the 7-day term that is 1000 × 0.1% × 7 = 7.00.
        TestBackend.tap(days.getChildAt(0));
        assertTrue(days.getChildAt(0).isSelected());
        assertTrue(!days.getChildAt(1).isSelected());
        assertEquals("7.00元", text(R.id.tv_total_profit));

        // the banners advance every 3 s
        ViewPager banners = main.findViewById(R.id.viewPager);
        int first = banners.getCurrentItem();
        // Just over one 3 s interval, so the banner advances exactly once.
        shadowOf(Looper.getMainLooper()).idleFor(3100, TimeUnit.MILLISECONDS);
        assertEquals(first + 1, banners.getCurrentItem());

        // a closed announcement stays closed when the page reloads
        TestBackend.settle(600);
        TestBackend.tap(main.findViewById(R.id.close_customer_announcement_image));
        assertEquals(View.GONE, main.findViewById(R.id.customer_announcement_layout).getVisibility());
        // Makes the lend home reload, and settle waits for the reload to finish before the check
        // that follows.
        EventBus.getDefault().post(new FragmentRefreshEvent(2));
        TestBackend.settle(1500);
        assertEquals(View.GONE, main.findViewById(R.id.customer_announcement_layout).getVisibility());
    }
}
