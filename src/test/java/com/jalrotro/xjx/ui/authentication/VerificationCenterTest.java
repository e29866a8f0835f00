/*
 * Tests `PerfectNewInformationActivity`, the verification center that lists required items in
 * `recycler_must_view` and advanced items in `recycler_higher_view` loaded from the test backend.
 * `open` builds the activity from a given intent and pumps until the required list has rows. `row`
 * forces a measure and layout at a fixed size, so the `RecyclerView` creates the view holders the
 * tests tap and read. Tests cover a new user's locked items, item states fed straight into
 * `onInfoLoaded`, and a user with completed basics who reaches the center from the account tab.
 */
package com.jalrotro.xjx.ui.authentication;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jalrotro.xjx.R;
import com.jalrotro.xjx.TestBackend;
import com.jalrotro.xjx.TestUser;
import com.jalrotro.xjx.server.BackendServer;
import com.jalrotro.xjx.ui.authentication.activity.AuthenticationSuccessActivity;
import com.jalrotro.xjx.ui.authentication.activity.PerfectNewInformationActivity;
import com.jalrotro.xjx.ui.authentication.activity.PersonalInformationActivity;
import com.jalrotro.xjx.ui.authentication.bean.PerfectNewInfoBean;
import com.jalrotro.xjx.ui.main.MainActivity;
import com.jalrotro.xjx.ui.main.MainTabs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VerificationCenterTest {

    private BackendServer server;
    private ActivityController<PerfectNewInformationActivity> controller;

    @Before
    public void setUp() {
        server = TestBackend.start();
        TestUser.login(server, "13800000001");
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        server.stop();
    }

    /**
     * A `RecyclerView` makes no view holders until it is measured and laid out, so this does both
     * at 1080 px wide and at most 4000 px high. `findViewHolderForAdapterPosition` returns null
     * for a position not laid out in that space, and reading `itemView` would then throw.
     */
    static View row(PerfectNewInformationActivity center, int listId, int position) {
        RecyclerView list = center.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private PerfectNewInformationActivity open(Intent intent) {
        controller = Robolectric.buildActivity(PerfectNewInformationActivity.class, intent).setup();
        PerfectNewInformationActivity center = controller.get();
        RecyclerView must = center.findViewById(R.id.recycler_must_view);
        // Returns only after the first load has filled the required list.
        assertTrue(TestBackend.pumpUntil(() -> must.getAdapter().getItemCount() > 0));
        return center;
    }

    /** A new user sees the server's items, all to do; personal information opens, the others wait for it. */
    @Test
    public void newUserSeesTheItemsAndOpensPersonalInformation() {
        PerfectNewInformationActivity center = open(new Intent());
        assertEquals(4, ((RecyclerView) center.findViewById(R.id.recycler_must_view)).getAdapter().getItemCount());
        assertEquals(3, ((RecyclerView) center.findViewById(R.id.recycler_higher_view)).getAdapter().getItemCount());
        // A new user has all four required items left, so the step count reads 4.
        assertEquals("剩余4步:", ((TextView) center.findViewById(R.id.tv_surplus_step)).getText().toString());
        assertEquals("基础认证", ((TextView) center.findViewById(R.id.tv_base_titleTwo)).getText().toString());
        assertEquals("个人信息", ((TextView) row(center, R.id.recycler_must_view, 0).findViewById(R.id.tv_title)).getText().toString());

        // Tapping the second required row is refused until personal information is done. Below,
        // the first advanced row is refused until the basics are done.
        TestBackend.tap(row(center, R.id.recycler_must_view, 1));
        assertEquals("请先完善个人信息", ShadowToast.getTextOfLatestToast());
        TestBackend.tap(row(center, R.id.recycler_higher_view, 0));
        assertEquals("请先完善基础认证", ShadowToast.getTextOfLatestToast());
        // Null confirms that neither refused tap started an activity.
        assertNull(shadowOf(center).getNextStartedActivity());

        TestBackend.tap(row(center, R.id.recycler_must_view, 0));
        assertEquals(PersonalInformationActivity.class.getName(), shadowOf(center).getNextStartedActivity().getComponent().getClassName());
    }

    /** Item states from the server: badges for 2/3/4, the step count, "done" when both parts are, done items open the success page. */
    @Test
    public void itemStatesDriveBadgesStepsAndTheSuccessPage() {
        PerfectNewInformationActivity center = open(new Intent());
        // Template for one item, with format slots for `authType`, `status` and `statusName`.
        String item = "{\"type\":\"1\",\"authType\":\"%s\",\"status\":\"%s\",\"statusName\":\"%s\",\"title\":\"t\"}";
        // Five basic items with statuses 1, 2, 1, 3 and 4, an empty advanced list, and both parts
        // with status 1.
        String json = "{\"item\":{\"surplusStep\":1,\"authTip\":\"tip\",\"type\":\"1\",\"authType\":\"personalInfo\","
                + "\"basics\":{\"title\":\"基础认证\",\"status\":1,\"classify\":["
                + String.format(item, "personalInfo", "1", "") + "," + String.format(item, "emergencyInfo", "2", "认证中") + ","
                + String.format(item, "phoneInfo", "1", "") + "," + String.format(item, "x", "3", "已过期") + ","
                + String.format(item, "y", "4", "认证失败") + "]},"
                + "\"advanced\":{\"title\":\"高级认证\",\"status\":1,\"classify\":[]}}}";
        // Feeds the parsed bean in directly, bypassing the server, then idles the main looper so
        // the adapter changes are applied before rows are read.
        center.onInfoLoaded(new Gson().fromJson(json, PerfectNewInfoBean.class));
        shadowOf(android.os.Looper.getMainLooper()).idle();

        // A status-1 row shows no badge.
        assertEquals(View.GONE, row(center, R.id.recycler_must_view, 0).findViewById(R.id.ll_auth_bg).getVisibility());
        String[] badges = {"认证中", "已过期", "认证失败"};
        for (int i = 0; i < 3; i++) {
            // `i + (i == 0 ? 1 : 2)` gives positions 1, 3 and 4 for `i` = 0, 1, 2. These are the
            // rows with statuses 2, 3 and 4; position 2, which has status 1, is skipped.
            View badge = row(center, R.id.recycler_must_view, i + (i == 0 ? 1 : 2)).findViewById(R.id.ll_auth_bg);
            assertEquals(View.VISIBLE, badge.getVisibility());
            assertEquals(badges[i], ((TextView) badge.findViewById(R.id.tv_auth_status)).getText().toString());
        }
        // Although `surplusStep` is 1, the header reads done and the description is hidden,
        // because both parts carry status 1.
        assertEquals("认证完成！", ((TextView) center.findViewById(R.id.tv_surplus_step)).getText().toString());
        assertEquals(View.GONE, center.findViewById(R.id.ll_describe).getVisibility());

        // Position 2 is the status-1 `phoneInfo` item; a done item opens the success page.
        TestBackend.tap(row(center, R.id.recycler_must_view, 2));
        Intent success = shadowOf(center).getNextStartedActivity();
        assertEquals(AuthenticationSuccessActivity.class.getName(), success.getComponent().getClassName());
        ActivityController<AuthenticationSuccessActivity> page = Robolectric.buildActivity(AuthenticationSuccessActivity.class, success).setup();
        assertTrue(TestBackend.pumpUntil(() -> page.get().findViewById(R.id.tv_must_title).getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, page.get().findViewById(R.id.tv_big_title).getVisibility()); // not flagged by the account page
        page.pause().stop().destroy();
    }

    /**
     * With the basics done, from the account page's entry: the Moxie authorization reports its task not completed; the
     * done operator item opens the success page with the server's lists, the big-amount one as the account page flags.
     */
    @Test
    public void basicsDoneMoxieIsNotCompletedAndDoneItemsShowSuccess() {
        // The server marks this user's basics done before the main screen loads.
        TestUser.completeBasics(server, "13800000001");
        ActivityController<MainActivity> main = MainTabs.open();
        TestBackend.tap(main.get().findViewById(R.id.rb_account));
        TextView account = main.get().findViewById(R.id.tv_account);
        assertTrue(TestBackend.pumpUntil(() -> "13800000001".equals(account.getText().toString())));
        TestBackend.settle(600);
        // Drains every activity the main screen started while loading, so the next poll returns
        // only the entry's intent.
        while (shadowOf(main.get()).getNextStartedActivity() != null) {
            continue;
        }
        TestBackend.tap(main.get().findViewById(R.id.layout_perfect)); // the account page's entry
        Intent entry = shadowOf(main.get()).getNextStartedActivity();
        // The main screen is destroyed before the center opens; the entry intent keeps whatever
        // extras the account page set.
        main.pause().stop().destroy();
        PerfectNewInformationActivity center = open(entry);
        assertEquals("剩余1步:", ((TextView) center.findViewById(R.id.tv_surplus_step)).getText().toString());
        // The first advanced row starts the authorization, which reports failure by toast and
        // opens nothing.
        TestBackend.tap(row(center, R.id.recycler_higher_view, 0));
        assertTrue(TestBackend.pumpUntil(() -> "导入失败(魔蝎数据服务异常)".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(shadowOf(center).getNextStartedActivity());

        TestBackend.tap(row(center, R.id.recycler_must_view, 2));
        Intent success = shadowOf(center).getNextStartedActivity();
        assertEquals(AuthenticationSuccessActivity.class.getName(), success.getComponent().getClassName());
        ActivityController<AuthenticationSuccessActivity> page = Robolectric.buildActivity(AuthenticationSuccessActivity.class, success).setup();
        RecyclerView must = page.get().findViewById(R.id.recycler_must);
        // The success page fills its lists asynchronously. The required list has four rows, the
        // promote list three, and the big-amount list four, because this entry carries the account
        // page's flag.
        assertTrue(TestBackend.pumpUntil(() -> must.getAdapter().getItemCount() == 4));
        assertEquals(3, ((RecyclerView) page.get().findViewById(R.id.recycler_promote)).getAdapter().getItemCount());
        assertEquals(4, ((RecyclerView) page.get().findViewById(R.id.recycler_big)).getAdapter().getItemCount());
        page.pause().stop().destroy();
    }
}
