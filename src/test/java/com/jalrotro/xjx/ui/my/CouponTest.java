/*
 * Checks CouponActivity against the server MyUser starts. Opened plainly, it shows three tab
 * fragments for unused, used and expired coupons, each loading one coupon into its RecyclerView.
 * Started through CouponActivity.start with an amount, it hides the tabs, lists the usable coupons
 * in a ListView and returns the tapped one as its result. Paging is driven by calling the
 * fragment's load-more and refresh directly, then settling before the rows are counted.
 */
package com.jalrotro.xjx.ui.my;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrotro.xjx.R;
import com.jalrotro.xjx.TestBackend;
import com.jalrotro.xjx.server.BackendServer;
import com.jalrotro.xjx.ui.my.activity.CouponActivity;
import com.jalrotro.xjx.ui.my.bean.CouponNewBean;
import com.jalrotro.xjx.ui.my.fragment.CouponOneFragment;
import com.jalrotro.xjx.ui.my.fragment.CouponThreeFragment;
import com.jalrotro.xjx.ui.my.fragment.CouponTwoFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CouponTest {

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
     * Each tab fragment's list lives under the id swipe_target.
     */
    private static RecyclerView list(Fragment f) {
        return f.getView().findViewById(R.id.swipe_target);
    }

    /**
     * Returns the first fragment of the given class that the activity's fragment manager holds. It
     * fails with that class's simple name when none is present.
     */
    private static <T extends Fragment> T tab(CouponActivity a, Class<T> cls) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        throw new AssertionError(cls.getSimpleName());
    }

    /**
     * Measures and lays out the list so that row 0 exists as a child view, then reads that row's
     * coupon name.
     */
    private static String firstRowName(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return ((TextView) rv.getChildAt(0).findViewById(R.id.tv_coupon_name)).getText().toString();
    }

    @Test
    public void myCouponsShowUnusedUsedAndExpiredTabs() {
        ActivityController<CouponActivity> c = Robolectric.buildActivity(CouponActivity.class).setup();
        CouponActivity a = c.get();
        RecyclerView unused = list(tab(a, CouponOneFragment.class));
        RecyclerView used = list(tab(a, CouponTwoFragment.class));
        RecyclerView expired = list(tab(a, CouponThreeFragment.class));
        // All three tabs load asynchronously, so the wait lasts until every list holds its one
        // coupon.
        assertTrue(TestBackend.pumpUntil(() -> unused.getAdapter().getItemCount() == 1
                && used.getAdapter().getItemCount() == 1 && expired.getAdapter().getItemCount() == 1));
        assertEquals("新人借款券", firstRowName(unused));
        assertEquals("注册礼券", firstRowName(used));
        assertEquals("限时免息券", firstRowName(expired));

        assertFalse(a.findViewById(R.id.tv_cantUse).isShown()); // "去逛逛" shows only on an empty tab
        c.pause().stop().destroy();
    }

    @Test
    public void orderConfirmationPicksAnUnusedCoupon() {
        // A plain host activity calls start(), which launches CouponActivity for a result with the
        // amount 199.0. The intent taken from the host carries that mode into the activity built
        // next.
        ActivityController<Activity> host = Robolectric.buildActivity(Activity.class).setup();
        CouponActivity.start(host.get(), 199.0);
        Intent intent = shadowOf(host.get()).getNextStartedActivityForResult().intent;
        ActivityController<CouponActivity> c = Robolectric.buildActivity(CouponActivity.class, intent).setup();
        CouponActivity a = c.get();
        ListView lv = a.findViewById(R.id.lv_coupon);
        // In picking mode the tab layout is hidden.
        assertEquals(View.GONE, a.findViewById(R.id.tabLayout).getVisibility());
        // The adapter is set only once the coupons arrive, so it is checked for null before its
        // count.
        assertTrue(TestBackend.pumpUntil(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 1));
        assertTrue(lv.getAdapter().getItem(0).toString().contains("新人借款券"));

        // Tapping row 0 sets RESULT_OK and puts the chosen coupon under "ARG_COUPON_BEAN".
        shadowOf(lv).performItemClick(0);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        CouponNewBean chosen = (CouponNewBean) shadowOf(a).getResultIntent().getSerializableExtra("ARG_COUPON_BEAN");
        assertEquals("新人借款券", chosen.getCouponName());
        // The amount comes back as the text "20.00".
        assertEquals("20.00", chosen.getMoney());
        c.pause().stop().destroy();
        host.pause().stop().destroy();
    }

    /** Paging: a page past the end adds nothing, a refresh starts again at page 1 without doubling. */
    @Test
    public void pagingPastTheEndKeepsTheListAndARefreshDoesNotDoubleIt() {
        ActivityController<CouponActivity> c = Robolectric.buildActivity(CouponActivity.class).setup();
        CouponOneFragment one = tab(c.get(), CouponOneFragment.class);
        RecyclerView rv = list(one);
        assertTrue(TestBackend.pumpUntil(() -> rv.getAdapter().getItemCount() == 1));
        // Asks for the next page directly. The unused tab holds one coupon, so that page adds
        // nothing and the count stays 1.
        one.onLoadMore();
        TestBackend.settle(800);
        assertEquals(1, rv.getAdapter().getItemCount());
        // A refresh starts again at page 1 and replaces the rows, so the count stays 1 instead of
        // rising to 2.
        one.onRefresh();
        TestBackend.settle(800);
        assertEquals(1, rv.getAdapter().getItemCount());
        // The no-data view stays hidden while the list holds a row.
        assertEquals(View.GONE, one.getView().findViewById(R.id.ll_nodata).getVisibility());
        c.pause().stop().destroy();
    }
}
