/*
 * Opens the main screen for user 13900000102 against a fresh server, then checks the wallet tab's
 * content and where its taps lead. setUp calls MainTabs.laterStart, logs the user in and only then
 * opens the main screen; tearDown destroys the screen before it stops the server. nextPage reads
 * the url extra of the last started activity, so each tap is checked against a page path on
 * server.baseUrl().
 */
package com.jalrotro.xjx.ui.wallet;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.jalrotro.xjx.R;
import com.jalrotro.xjx.TestBackend;
import com.jalrotro.xjx.TestUser;
import com.jalrotro.xjx.server.BackendServer;
import com.jalrotro.xjx.ui.main.MainActivity;
import com.jalrotro.xjx.ui.main.MainTabs;
import com.jalrotro.xjx.ui.wallet.fragment.WalletFragment;
import com.stx.xhb.xbanner.XBanner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The wallet page (WalletFragment), shown from the main screen's 钱包 tab. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    private BackendServer server;
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() {
        server = TestBackend.start();
        MainTabs.laterStart();
        TestUser.login(server, "13900000102");
        controller = MainTabs.open();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        server.stop();
    }

    private String nextPage() {
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        // Assumes the tap started an activity. If none did, next is null and this line throws.
        return next.getStringExtra("url");
    }

    @Test
    public void theWalletShowsItsNoticeBannersQuickTabsAndHotProducts() {
        // Lets the main screen's first loads run before the tab is tapped.
        TestBackend.settle(300);
        TestBackend.tap(controller.get().findViewById(R.id.rb_wallet));
        // The fragment comes from WalletFragment.getInstance rather than from the view tree. Its
        // view may still be null right after the tap, so the test waits for it.
        WalletFragment wallet = WalletFragment.getInstance();
        assertTrue(TestBackend.pumpUntil(() -> wallet.getView() != null));
        View page = wallet.getView();
        LinearLayout hot = page.findViewById(R.id.hot_layout);
        RecyclerView tabs = page.findViewById(R.id.quick_tab_recycler_view);
        assertTrue(TestBackend.pumpUntil(() -> hot.getChildCount() == 2 && tabs.getChildCount() == 3));
        assertTrue(((RadioButton) controller.get().findViewById(R.id.rb_wallet)).isChecked());
        ViewGroup roll = page.findViewById(R.id.roll_view);
        assertTrue(TestBackend.pumpUntil(() -> roll.getChildCount() > 0));
        // The notice shows the phone masked down to its first three and last four digits.
        assertEquals("用户138****0000成功借款1000元", ((TextView) roll.getChildAt(0)).getText().toString());
        assertEquals("借款记录", ((TextView) tabs.getChildAt(0).findViewById(R.id.text)).getText().toString());

        TestBackend.tap(tabs.getChildAt(0).findViewById(R.id.item_view));
        assertEquals(server.baseUrl() + "page/records", nextPage());
        TestBackend.tap(hot.getChildAt(1));
        assertEquals(server.baseUrl() + "page/loan-product-1", nextPage());
        XBanner banner = page.findViewById(R.id.wallet_banner);
        // The banner's first child is taken to be its ViewPager, and its pages appear only after
        // the banner data arrives.
        ViewPager pages = (ViewPager) banner.getChildAt(0);
        assertTrue(TestBackend.pumpUntil(() -> pages.getChildCount() > 0));
        TestBackend.tap(pages.getChildAt(0));
        assertEquals(server.baseUrl() + "content/activity", nextPage());
        TestBackend.tap(page.findViewById(R.id.msg_text));
        // Each nextPage call takes one started activity, so the four checks match the four taps in
        // order.
        assertEquals(server.baseUrl() + "content/details?id=37", nextPage());
    }
}
