/*
 * Checks MyBankCardActivity against the server MyUser starts. bind attaches cards through the API
 * before the screen opens. The screen must then list each card with bank name, last four digits
 * and card type, and a tapped row must open WebViewActivity on the card-detail page. With no card
 * bound, the empty text shows and the list holds nothing.
 */
package com.jalrotro.xjx.ui.my;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalrotro.xjx.R;
import com.jalrotro.xjx.TestBackend;
import com.jalrotro.xjx.http.HttpApi;
import com.jalrotro.xjx.http.HttpManager;
import com.jalrotro.xjx.server.BackendServer;
import com.jalrotro.xjx.ui.main.WebViewActivity;
import com.jalrotro.xjx.ui.my.activity.MyBankCardActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BankCardTest {

    private BackendServer server;

    @Before
    public void setUp() {
        server = MyUser.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Binds a card as the verification center's bank step does (SMS code, card number, bank). */
    private void bind(String cardNo, String bankId) {
        // Asks for a card SMS code first, so that the server has one to read back with
        // lastSmsCode. Each call blocks on its first response, so the card exists before the
        // screen loads.
        HttpApi api = HttpManager.getApi();
        api.getCardCode(MyUser.PHONE).toBlocking().first();
        assertEquals("0", api.addBankCard(MyUser.PHONE, server.lastSmsCode(MyUser.PHONE), cardNo, bankId).toBlocking().first().getCode());
    }

    @Test
    public void myCardsListEachBoundCardAndOpenItsDetail() {
        // Two cards with bank ids "1" and "2"; the second row below belongs to the second bound
        // card.
        bind("6222020200001234", "1");
        bind("6227000000005678", "2");
        ActivityController<MyBankCardActivity> c = Robolectric.buildActivity(MyBankCardActivity.class).setup();
        MyBankCardActivity a = c.get();
        RecyclerView rv = a.findViewById(R.id.rv_bank_card);
        assertTrue(TestBackend.pumpUntil(() -> rv.getAdapter().getItemCount() == 2));
        // The RecyclerView has no child views until it is measured and laid out. A 1080 by 1920
        // exact size gives room for both rows, so getChildAt(1) exists.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        View second = rv.getChildAt(1);
        assertEquals("建设银行", ((TextView) second.findViewById(R.id.bank)).getText().toString());
        // The tail is the last four characters of the card number: "6227000000005678" gives
        // "5678".
        assertEquals("5678", ((TextView) second.findViewById(R.id.tv_backcard_tail)).getText().toString());
        assertEquals("储蓄卡", ((TextView) second.findViewById(R.id.bank_type)).getText().toString());
        // The empty text stays hidden while cards are listed.
        assertEquals(View.GONE, a.findViewById(R.id.tv_no_card).getVisibility());

        TestBackend.tap(second.findViewById(R.id.rl_bank_card));
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), detail.getComponent().getClassName());
        // The detail page is opened through the "url" extra, whose address ends with the
        // card-detail path.
        assertTrue(detail.getStringExtra("url").endsWith("page/card-detail"));
        c.pause().stop().destroy();
    }

    @Test
    public void noCardShowsTheEmptyText() {
        ActivityController<MyBankCardActivity> c = Robolectric.buildActivity(MyBankCardActivity.class).setup();
        View none = c.get().findViewById(R.id.tv_no_card);
        // The empty text appears only after the load returns no cards, so it is awaited.
        assertTrue(TestBackend.pumpUntil(() -> none.getVisibility() == View.VISIBLE));
        assertEquals(0, ((RecyclerView) c.get().findViewById(R.id.rv_bank_card)).getAdapter().getItemCount());
        c.pause().stop().destroy();
    }
}
