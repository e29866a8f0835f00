/*
 * Tests the product list, which opens on one product kind and pages through its products. setUp
 * starts the server and builds the list screen with a kind id. page waits for the kinds to load
 * into the pager and takes one kind's fragment, and list reaches that fragment's RecyclerView. The
 * paging test reads the next page number kept on the fragment's kind argument, and uses
 * scrollToEnd to make the list ask for more.
 */
package com.jalrotro.xjx.ui.installment;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalrotro.xjx.R;
import com.jalrotro.xjx.TestBackend;
import com.jalrotro.xjx.server.BackendServer;
import com.jalrotro.xjx.ui.installment.activity.ProductDetailsActivity;
import com.jalrotro.xjx.ui.installment.activity.ProductListActivity;
import com.jalrotro.xjx.ui.installment.bean.InstallmentMallIResponseBean;
import com.jalrotro.xjx.ui.installment.bean.InstallmentTypeBean;
import com.jalrotro.xjx.ui.installment.bean.PageBean;
import com.jalrotro.xjx.ui.installment.fragment.ProductListFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.lang.reflect.Method;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class ProductListTest {

    private BackendServer server;
    /**
     * Built and set up in setUp so that each test starts on a live screen, then paused, stopped
     * and destroyed in tearDown before the server stops.
     */
    private ActivityController<ProductListActivity> controller;

    @Before
    public void setUp() {
        // The server has to be up before setup() runs the screen's creation, because the screen
        // loads its kinds from the server straight away.
        server = TestBackend.start();
        // The way there: the mall home's quick entry "电脑" starts this screen with the kind id 2.
        controller = Robolectric.buildActivity(ProductListActivity.class,
                new Intent().putExtra("ARG_TAB_ID", 2)).setup();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        server.stop();
    }

    /**
     * Waits until the kinds have arrived and the pager has an adapter, then takes the fragment at
     * the given position.
     */
    private ProductListFragment page(int position) {
        ViewPager pager = controller.get().findViewById(R.id.view_pager);
        assertTrue(TestBackend.pumpUntil(() -> pager.getAdapter() != null));
        return (ProductListFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(position);
    }

    /**
     * Only valid once the fragment's view exists, which is why the tests wait for getView before
     * calling it.
     */
    private static RecyclerView list(ProductListFragment page) {
        return page.getView().findViewById(R.id.product_recycler_view);
    }

    @Test
    public void kindTabOpensOnItsProductsWithMonthlyPaymentAndLeadsToDetails() {
        ProductListActivity activity = controller.get();
        ProductListFragment laptops = page(1);
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        // The kind id 2 opens on position 1, the second tab, so the starting page follows where
        // the kind sits in the tab list rather than its id.
        assertEquals(3, tabs.getTabCount());
        assertEquals("电脑办公", tabs.getTabAt(1).getText().toString());
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.view_pager)).getCurrentItem());

        // The fragment's view and its first page of products arrive later than the pager, so both
        // are waited for.
        assertTrue(TestBackend.pumpUntil(() -> laptops.getView() != null && list(laptops).getAdapter().getItemCount() == 3));
        MallUser.frames();
        View first = list(laptops).getChildAt(0);
        assertEquals("锐行 14 英寸笔记本", ((TextView) first.findViewById(R.id.name)).getText().toString());
        assertEquals("¥4599.00", ((TextView) first.findViewById(R.id.price)).getText().toString());
        // 4599 over 12 months at 0.8% interest and 0.5% fee a month: 5316.44 in all
        assertEquals("月供 ¥443.04x12", ((TextView) first.findViewById(R.id.installment_price)).getText().toString());
        // The first page said no more follow, so the end row is shown straight away.
        assertEquals("没有更多了～", ((TextView) list(laptops).findViewById(R.id.footer_text)).getText().toString());

        TestBackend.tap(first.findViewById(R.id.root_view));
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductDetailsActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen is told which product to show by the first product's item id.
        assertEquals(2001L, detail.getLongExtra("itemId", 0));
    }

    /** Scrolling to the end asks for the next page only while the last page said there are more. */
    @Test
    public void scrollingLoadsTheNextPageUntilAPageSaysItIsTheLast() throws Exception {
        ProductListFragment phones = page(0);
        assertTrue(TestBackend.pumpUntil(() -> phones.getView() != null && list(phones).getAdapter().getItemCount() == 3));
        MallUser.frames();
        RecyclerView list = list(phones);
        // The end row and the loading row share one parent, with the loading row placed first.
        View footer = (View) list.findViewById(R.id.footer_text).getParent(); // the end row and, before it, the loading row
        View loading = ((android.view.ViewGroup) footer.getParent()).getChildAt(0);

        InstallmentTypeBean kind = (InstallmentTypeBean) phones.getArguments().getSerializable("ARG_TYPE_BEAN");
        // After page 1 has loaded, the kind's argument holds 2 as the next page to ask for.
        assertEquals(2, kind.getPageNum()); // the next page to ask for

        scrollToEnd(list); // page 1 was the only one: nothing is asked
        assertEquals(View.GONE, loading.getVisibility());
        assertEquals(2, kind.getPageNum());

        PageBean<InstallmentMallIResponseBean.IndexItemListBean> more = new Gson().fromJson(
                "{hasMore:true, items:[{itemId:1009, skuId:1, publishTitle:'x', salePrice:1, period:3, eachPeriodRepayAmount:'1'}]}",
                new TypeToken<PageBean<InstallmentMallIResponseBean.IndexItemListBean>>() { }.getType());
        // Fed directly to the fragment as a page with hasMore true, so that the next scroll to the
        // end asks the server for page 3.
        phones.showItemPage(more); // as if page 2 said more follow
        MallUser.frames();
        // While more pages may follow, the loading row is shown and the end row is hidden.
        assertEquals(View.VISIBLE, loading.getVisibility());
        assertEquals(View.GONE, footer.getVisibility());

        scrollToEnd(list); // asks for page 3, which is empty and the last
        assertTrue(TestBackend.pumpUntil(() -> footer.getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, loading.getVisibility());
        assertEquals(3, list.getAdapter().getItemCount() - 1);
        // Page 3 was fetched, so the next page number moved on to 4, and its empty, last reply
        // brought the end row back.
        assertEquals(4, kind.getPageNum());
    }

    /**
     * Scrolling by position alone reports no change of scroll state. Driving the state from
     * dragging to idle by reflection makes the list's scroll listeners see a scroll end, and
     * settle then gives any page request time to go out and its reply to land.
     */
    private static void scrollToEnd(RecyclerView list) throws Exception {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        MallUser.frames();
        Method state = RecyclerView.class.getDeclaredMethod("setScrollState", int.class);
        state.setAccessible(true);
        state.invoke(list, RecyclerView.SCROLL_STATE_DRAGGING);
        state.invoke(list, RecyclerView.SCROLL_STATE_IDLE);
        TestBackend.settle(300);
    }
}
