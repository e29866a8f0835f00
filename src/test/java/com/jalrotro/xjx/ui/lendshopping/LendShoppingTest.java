/*
 * Logs a user in, opens the main screen, and checks the loan-product tab: its list rows, the
 * product page a row opens, and the big-loan panel. A user who is only logged in is sent from that
 * panel to the information page. setUp does the login before the main screen opens, so the tab
 * loads as that user. Intents are read in the order they were started.
 */
package com.jalrotro.xjx.ui.lendshopping;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrotro.xjx.R;
import com.jalrotro.xjx.TestBackend;
import com.jalrotro.xjx.TestUser;
import com.jalrotro.xjx.server.BackendServer;
import com.jalrotro.xjx.ui.authentication.activity.PerfectNewInformationActivity;
import com.jalrotro.xjx.ui.lendshopping.fragment.LendShoppingFragment;
import com.jalrotro.xjx.ui.main.MainActivity;
import com.jalrotro.xjx.ui.main.MainTabs;
import com.jalrotro.xjx.ui.main.WebViewActivity;
import com.jalrotro.xjx.ui.wallet.view.LendShoppingItemView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The loan-product supermarket tab (贷超) of a logged-in user. */
@RunWith(RobolectricTestRunner.class)
public class LendShoppingTest {

    private BackendServer server;
    /**
     * Built in setUp after the login, so every test starts logged in on the main screen.
     */
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() {
        server = TestBackend.start();
        MainTabs.laterStart();
        TestUser.login(server, "13900000101");
        controller = MainTabs.open();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        server.stop();
    }

    @Test
    public void theTabListsTheLoanProductsAndATapOpensTheProductPage() {
        MainActivity main = controller.get();
        // Lets the main screen settle before its tab bar is tapped.
        TestBackend.settle(300);
        TestBackend.tap(main.findViewById(R.id.rb_discover));
        // The tab is reached through its static getInstance. The test waits for its view because
        // the tab attaches after the tap.
        Fragment tab = LendShoppingFragment.getInstance();
        assertTrue(TestBackend.pumpUntil(() -> tab.getView() != null));
        LinearLayout list = tab.getView().findViewById(R.id.list_layout);
        // Five children are expected, and the fifth holds footer_text, as checked below.
        assertTrue(TestBackend.pumpUntil(() -> list.getChildCount() == 5));
        LendShoppingItemView first = (LendShoppingItemView) list.getChildAt(0);
        assertEquals("闪电借", ((TextView) first.findViewById(R.id.name_text)).getText().toString());
        assertEquals("500-5000元", ((TextView) first.findViewById(R.id.amount_text)).getText().toString());
        assertEquals("放款快 额度高", ((TextView) first.findViewById(R.id.label_text)).getText().toString());
        assertTrue(list.getChildAt(4).findViewById(R.id.footer_text) != null);

        TestBackend.tap(first);
        // The first row's tap opens WebViewActivity with the backend's page path for product 0.
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(server.baseUrl() + "page/loan-product-0", page.getStringExtra("url"));

        // the big-loan panel below: a user who has not completed the information is sent to it
        TextView bigMoney = tab.getView().findViewById(R.id.tv_big_maxMoney);
        // The panel shows the amount with a thousands separator, and contentEquals compares it by
        // characters.
        assertTrue(TestBackend.pumpUntil(() -> "20,000".contentEquals(bigMoney.getText())));
        assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.ll_bigmoney_layout).getVisibility());
        TestBackend.settle(600);
        TestBackend.tap(tab.getView().findViewById(R.id.ll_big_loan_layout));
        // The WebView intent was already taken off the queue, so this call returns the intent
        // started by the big-loan tap.
        assertEquals(PerfectNewInformationActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
