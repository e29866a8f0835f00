/*
 * Checks the launch screen GuideActivity against a BackendServer started per test. On a first run
 * the guide shows three pages, and the last page's button stores FirstLogin -1 and starts
 * MainActivity. On a later run, with FirstLogin already -1, the guide passes straight on to
 * MainActivity, which is then opened with that intent to check that its tabs follow the server's
 * switches.
 */
package com.jalrotro.xjx.ui.main;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.jalrotro.xjx.R;
import com.jalrotro.xjx.TestBackend;
import com.jalrotro.xjx.server.BackendServer;
import com.jalrotro.xjx.util.SpUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    private BackendServer server;

    @Before
    public void setUp() {
        server = TestBackend.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void firstRunShowsTheGuideAndItsLastPageOpensTheMainScreen() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pager = guide.findViewById(R.id.viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        // Nothing is started until the button on the last page is tapped.
        assertTrue(shadowOf(guide).getNextStartedActivity() == null);

        // Index 2 is the last of the three pages. settle(50) lets the page change land before the
        // button is tapped.
        pager.setCurrentItem(2, false);
        TestBackend.settle(50);
        TestBackend.tap(guide.findViewById(R.id.btn_next));

        // -1 marks the guide as seen; the second test stores it directly to skip the guide.
        assertEquals(-1, SpUtil.getInt("FirstLogin"));
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void laterStartsGoToTheMainScreenWithItsTabsFromTheServer() {
        SpUtil.putInt("FirstLogin", -1);
        // With these switches the test expects the discover tab to go and the installment tab to
        // stay.
        server.setMainTabs(true, true, false);
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, next).setup();
        MainActivity main = controller.get();
        View discover = main.findViewById(R.id.rb_discover);
        // The tab switches arrive from the server asynchronously, so the hidden tab is awaited
        // rather than read at once.
        assertTrue(TestBackend.pumpUntil(() -> discover.getVisibility() == View.GONE));
        assertEquals(View.VISIBLE, main.findViewById(R.id.rb_installment).getVisibility());
        // A tab fragment has been put into the container.
        assertNotNull(main.getSupportFragmentManager().findFragmentById(R.id.container));
        controller.pause().stop().destroy();
    }
}
