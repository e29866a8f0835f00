/*
 * Checks the transaction-records screen, built directly from an intent with the ARG_ORDERTYPE
 * extra, against a fresh server with MyUser.PHONE logged in. Its tabs are found as the
 * DribbletFragment instances the fragment manager holds, and each tab's rows are read through the
 * BaseRecyclerAdapter of its swipe_target list. The tests call the fragments' onLoadMore and
 * onRefresh directly, then pump until the adapter counts reach the expected values.
 */
package com.jalrotro.xjx.ui.my;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.jalrotro.xjx.R;
import com.jalrotro.xjx.TestBackend;
import com.jalrotro.xjx.app.App;
import com.jalrotro.xjx.server.BackendServer;
import com.jalrotro.xjx.ui.my.activity.TransactionRecordActivity;
import com.jalrotro.xjx.ui.my.fragment.DribbletFragment;
import com.jalrotro.xjx.widget.recycler.BaseRecyclerAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TransactionRecordTest {

    private BackendServer server;

    @Before
    public void setUp() {
        server = MyUser.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The records screen as the account page opens it (ARG_ORDERTYPE 1: the user has orders). */
    private static ActivityController<TransactionRecordActivity> open(int orderType) {
        Intent intent = new Intent(App.getContext(), TransactionRecordActivity.class)
                .putExtra("ARG_ORDERTYPE", orderType).putExtra("shouyijie_url", "about:blank");
        return Robolectric.buildActivity(TransactionRecordActivity.class, intent).setup();
    }

    /**
     * Keeps the fragment manager's order, which the tests take as the tab order, with the
     * small-loan tab first.
     */
    private static List<DribbletFragment> tabs(TransactionRecordActivity a) {
        List<DribbletFragment> out = new ArrayList<>();
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof DribbletFragment) {
                out.add((DribbletFragment) f);
            }
        }
        return out;
    }

    private static BaseRecyclerAdapter adapter(DribbletFragment f) {
        // Needs the fragment's view to exist; getView is null before it is created.
        return (BaseRecyclerAdapter) ((RecyclerView) f.getView().findViewById(R.id.swipe_target)).getAdapter();
    }

    @Test
    public void recordsShowTwoTabsAndPageToTheEnd() {
        // Twelve orders make two pages of ten: the first load shows 10 rows, and one load-more
        // adds the last 2.
        MyUser.orders(12);
        ActivityController<TransactionRecordActivity> c = open(1);
        TransactionRecordActivity a = c.get();
        TabLayout tabLayout = a.findViewById(R.id.tabLayout);
        // Both the tab count and the number of fragments must reach 2 before the tabs are read.
        assertTrue(TestBackend.pumpUntil(() -> tabLayout.getTabCount() == 2 && tabs(a).size() == 2));
        assertEquals("小额极速贷", tabLayout.getTabAt(0).getText().toString());
        assertEquals("大额分期贷", tabLayout.getTabAt(1).getText().toString());
        assertEquals(0, ((ViewPager) a.findViewById(R.id.viewpager)).getCurrentItem());

        DribbletFragment small = tabs(a).get(0);
        BaseRecyclerAdapter rows = adapter(small);
        assertEquals(10, rows.getDataCount());
        // The second tab also shows a first page of 10.
        assertEquals(10, adapter(tabs(a).get(1)).getDataCount());
        small.onLoadMore();
        assertTrue(TestBackend.pumpUntil(() -> rows.getDataCount() == 12));
        small.onLoadMore(); // past the end: nothing more, nothing lost
        TestBackend.settle(800);
        assertEquals(12, rows.getDataCount());
        // A refresh goes back to the first page, so 12 rows become 10.
        small.onRefresh();
        assertTrue(TestBackend.pumpUntil(() -> rows.getDataCount() == 10));
        c.pause().stop().destroy();
    }

    /** A user with no records gets the one big-loan tab; pulled to refresh, it shows the "no record" view. */
    @Test
    public void noRecordsShowOneTabAndARefreshShowsTheEmptyView() {
        ActivityController<TransactionRecordActivity> c = open(0);
        TransactionRecordActivity a = c.get();
        // With ARG_ORDERTYPE 0 only one fragment is created, and the pager's adapter has a single
        // page.
        assertTrue(TestBackend.pumpUntil(() -> tabs(a).size() == 1));
        assertEquals(1, ((ViewPager) a.findViewById(R.id.viewpager)).getAdapter().getCount());
        DribbletFragment only = tabs(a).get(0);
        only.onRefresh();
        // The empty state is a footer view on the adapter, with no data rows behind it.
        assertTrue(TestBackend.pumpUntil(() -> adapter(only).getFooterViewCount() == 1));
        assertEquals(0, adapter(only).getDataCount());
        c.pause().stop().destroy();
    }
}
