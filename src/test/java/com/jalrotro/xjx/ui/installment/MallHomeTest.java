/*
 * Drives the mall tab of the main screen against a fresh test backend and checks each home row it
 * renders: the banner pager, the quick-entry grid, the timed sale with its countdown, and the hot
 * list. Each tap is checked by taking the intent Robolectric records for the screen that would
 * start next. A second test binds sale rows to the adapter directly, with end times the test
 * builds, so the countdown can be checked against a known clock. That test covers three cases:
 * time still running, already ended, and an end text that is not a date.
 */
package com.jalrotro.xjx.ui.installment;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jalrotro.xjx.R;
import com.jalrotro.xjx.TestBackend;
import com.jalrotro.xjx.server.BackendServer;
import com.jalrotro.xjx.ui.installment.activity.ProductDetailsActivity;
import com.jalrotro.xjx.ui.installment.activity.ProductListActivity;
import com.jalrotro.xjx.ui.installment.adapter.MultiDelegateAdapter;
import com.jalrotro.xjx.ui.installment.bean.MallBean;
import com.jalrotro.xjx.ui.installment.bean.MallTopBean;
import com.jalrotro.xjx.ui.main.MainActivity;
import com.jalrotro.xjx.ui.main.MainTabs;
import com.jalrotro.xjx.ui.main.WebViewActivity;
import com.stx.xhb.xbanner.XBanner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import cn.iwgang.countdownview.CountdownView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The very tall screen lets the recycler lay out every home row at once, so findViewById reaches
 * the banner, sale and hot rows without scrolling.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h4000dp")
public class MallHomeTest {

    private BackendServer server;

    @Before
    public void setUp() {
        // Every test gets its own backend, and tearDown stops it, so no state carries from one
        // test to the next.
        server = TestBackend.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void mallTabShowsBannersQuickEntriesSaleAndHomeLists() {
        ActivityController<MainActivity> controller = MainTabs.open();
        MainActivity main = controller.get();
        // Tapping the installment radio button switches the main screen to the mall page, which
        // then loads its home data from the backend.
        TestBackend.tap(main.findViewById(R.id.rb_installment));
        RecyclerView list = main.findViewById(R.id.product_recycler_view);
        // The adapter is set only after the home response arrives, so pumpUntil keeps the looper
        // running until it appears or reports failure.
        assertTrue(TestBackend.pumpUntil(() -> list.getAdapter() != null));

        List<Integer> types = new ArrayList<>();
        for (MallBean row : ((MultiDelegateAdapter) list.getAdapter()).getData()) {
            types.add(row.getItemType());
        }
        assertEquals(Arrays.asList(7, 3, 4, 6, 5), types); // quick entries, ad, sale, hot list, picture grid
        // frames moves the clock on each round; without it the banner row would never get a layout
        // pass and the lookup would stay null.
        assertTrue(TestBackend.pumpUntil(() -> {
            MallUser.frames();
            return list.findViewById(R.id.mall_list_banner) != null;
        }));
        // The pager is taken as the XBanner's first child, and its adapter count shows how many
        // banners the backend sent.
        ViewPager banners = (ViewPager) ((XBanner) list.findViewById(R.id.mall_list_banner)).getChildAt(0);
        assertEquals(2, banners.getAdapter().getCount());
        TestBackend.tap(banners.getChildAt(0));
        // getNextStartedActivity removes the intent it returns, so each tap below is matched
        // against its own intent, in order.
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra(WebViewActivity.EXTRA_URL).endsWith("page/activity/phone"));

        RecyclerView quick = list.findViewById(R.id.quick_recycler);
        assertEquals(4, quick.getAdapter().getItemCount());
        View pc = quick.getChildAt(1);
        assertEquals("电脑", ((TextView) pc.findViewById(R.id.text)).getText().toString());
        TestBackend.tap(pc.findViewById(R.id.item_view));
        Intent kind = shadowOf(main).getNextStartedActivity();
        assertEquals(ProductListActivity.class.getName(), kind.getComponent().getClassName());
        // The extra defaults to 0 when absent, so reading 2 proves that the second entry passed
        // its own tab id.
        assertEquals(2, kind.getIntExtra("ARG_TAB_ID", 0));

        assertEquals("限时秒杀", ((TextView) list.findViewById(R.id.title_text)).getText().toString());
        CountdownView countdown = list.findViewById(R.id.cv_countdownView);
        assertEquals(View.VISIBLE, countdown.getVisibility());
        shadowOf(Looper.getMainLooper()).idle(); // the countdown's first tick
        // The bounds are 18,000,000 < remaining ≤ 21,600,000 ms, meaning the sale the backend
        // serves ends between five and six hours after the first tick.
        assertTrue(countdown.getRemainTime() > 5 * 3600_000L && countdown.getRemainTime() <= 6 * 3600_000L);
        RecyclerView sale = list.findViewById(R.id.second_kill_recycler);
        // Sale prices are shown with two decimals, while the hot list below shows its price with a
        // single decimal (¥2999.0).
        assertEquals("¥2799.00", ((TextView) sale.getChildAt(0).findViewById(R.id.price_text)).getText().toString());
        TestBackend.tap(sale.getChildAt(0).findViewById(R.id.item_view));
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(ProductDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1001L, detail.getLongExtra("itemId", 0));

        RecyclerView hot = list.findViewById(R.id.subtopic_recycler);
        assertEquals("¥2999.0", ((TextView) hot.getChildAt(0).findViewById(R.id.tv_price)).getText().toString());
        // The controller came from MainTabs.open and not from MallUser.open, so MallUser.closeAll
        // would not reach it; it is destroyed here.
        controller.pause().stop().destroy();
    }

    @Test
    public void saleCountdownRunsUntilItsEndAndHidesOnceEnded() {
        // A bare Activity is enough to host the adapter, which keeps the sale row free of the home
        // screen and of the backend.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The pattern has whole seconds only, so each end time is cut down by up to 999 ms when it
        // is formatted.
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        long now = System.currentTimeMillis();
        List<MallBean> rows = new ArrayList<>();
        // The three end times are 90 s ahead, 1 s past, and a text that cannot be parsed as a
        // date.
        for (String end : new String[]{f.format(new Date(now + 90_000)), f.format(new Date(now - 1000)), "soon"}) {
            MallBean row = new MallBean();
            row.setItemType(4);
            // Gson reads the unquoted names and single quotes leniently; the empty skus list keeps
            // the row down to its title and countdown.
            row.setSeckill(new Gson().fromJson("{startTime:'秒杀', endTime:'" + end + "', skus:[]}", MallTopBean.SeckillBean.class));
            rows.add(row);
        }
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(new MultiDelegateAdapter(host, rows));
        host.setContentView(list);
        MallUser.frames();

        CountdownView running = list.getChildAt(0).findViewById(R.id.cv_countdownView);
        assertEquals(View.VISIBLE, running.getVisibility());
        // A second 100 ms frame starts the timer, so by now at most about 90,000 − 999
        // (truncation) − 200 ms ≈ 88,800 ms can remain, which is within the asserted
        // 85,000–90,000.
        MallUser.frames();
        long left = running.getRemainTime();
        assertTrue(left > 85_000 && left <= 90_000);
        shadowOf(host.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Three seconds of clock should take about 3000 ms off; the 2000 ms margin allows for the
        // tick granularity.
        assertTrue(running.getRemainTime() <= left - 2000);
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.cv_countdownView).getVisibility()); // ended
        assertEquals(View.GONE, list.getChildAt(2).findViewById(R.id.cv_countdownView).getVisibility()); // no date
    }
}
