/*
 * Tests the shop address book: `AddressManagerActivity` lists addresses, while
 * `NewAddressActivity` and `EditAddressActivity` create and change them, all against the backend
 * `MallUser` starts. Each test checks both the screens and what the server holds, through
 * `MallUser.addresses`. Helpers type into fields, tap the title bar's "保存", find the `ListView`
 * inside the region-picker dialog, and choose a name at each picker level once that level has
 * loaded. `tearDown` closes every activity `MallUser` opened before stopping the server.
 */
package com.jalrotro.xjx.ui.installment;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrotro.xjx.R;
import com.jalrotro.xjx.TestBackend;
import com.jalrotro.xjx.server.BackendServer;
import com.jalrotro.xjx.ui.installment.activity.AddressManagerActivity;
import com.jalrotro.xjx.ui.installment.activity.EditAddressActivity;
import com.jalrotro.xjx.ui.installment.activity.NewAddressActivity;
import com.jalrotro.xjx.ui.installment.bean.AddressItemBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import chihane.jdaddressselector.model.City;
import chihane.jdaddressselector.model.County;
import chihane.jdaddressselector.model.Province;

import static com.jalrotro.xjx.ui.installment.MallUser.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class AddressBookTest {

    private BackendServer server;

    @Before
    public void setUp() {
        server = MallUser.start();
    }

    @After
    public void tearDown() {
        MallUser.closeAll();
        server.stop();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** The title bar's "保存". */
    private static void save(Activity a) {
        ArrayList<View> found = new ArrayList<>();
        // Collects views whose text contains "保存", ignoring case, and taps the first. It throws if
        // none is found.
        a.getWindow().getDecorView().findViewsWithText(found, "保存", View.FIND_VIEWS_WITH_TEXT);
        TestBackend.tap(found.get(0));
    }

    /**
     * Depth-first search that returns the first `ListView` under `v`, or null.
     */
    private static ListView listOf(View v) {
        if (v instanceof ListView) {
            return (ListView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView found = listOf(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits for the picker's level that holds this name and picks it. */
    private static void pick(ListView levels, String name) {
        // A one-element array, because the lambda cannot assign a local variable.
        int[] at = {-1};
        assertTrue(name, TestBackend.pumpUntil(() -> {
            ListAdapter a = levels.getAdapter();
            // The adapter can be null, or hold the previous level, until the requested level
            // arrives, so this keeps polling.
            for (int i = 0; a != null && i < a.getCount(); i++) {
                if (name.equals(a.getItem(i))) {
                    at[0] = i;
                    return true;
                }
            }
            return false;
        }));
        // The same `ListView` shows each level in turn; clicking by position moves the picker to
        // the next level.
        levels.performItemClick(null, at[0], at[0]);
    }

    @Test
    public void newAddressIsAddedWithTheRegionPicker() {
        // The way there: the product page's or the order confirmation's address row opens the book.
        ActivityController<AddressManagerActivity> book = open(AddressManagerActivity.class, new Intent());
        RecyclerView rows = book.get().findViewById(R.id.address_recycler_view);
        TestBackend.settle(300);
        // An empty book still has one row, the "add" row.
        assertEquals(1, rows.getAdapter().getItemCount()); // only the "add" row
        TestBackend.tap(book.get().findViewById(R.id.add_layout));
        Intent add = shadowOf(book.get()).getNextStartedActivity();
        assertEquals(NewAddressActivity.class.getName(), add.getComponent().getClassName());

        NewAddressActivity form = open(NewAddressActivity.class, add).get();
        type(form, R.id.et_name, "李小红");
        type(form, R.id.et_phone_num, "13600001111");
        TestBackend.tap(form.findViewById(R.id.address_layout));
        Dialog picker = ShadowDialog.getLatestDialog();
        ListView levels = listOf(picker.getWindow().getDecorView());
        pick(levels, "广东省");
        pick(levels, "广州市");
        pick(levels, "天河区");
        pick(levels, "石牌街道");
        // The four levels are joined with single spaces, and the dialog closes after the fourth
        // pick.
        assertEquals("广东省 广州市 天河区 石牌街道", ((TextView) form.findViewById(R.id.address_text)).getText().toString());
        assertTrue(!picker.isShowing());
        type(form, R.id.et_detail, "华师路1号");
        save(form);
        assertTrue(TestBackend.pumpUntil(form::isFinishing));

        List<AddressItemBean> held = MallUser.addresses();
        assertEquals(1, held.size());
        assertEquals("李小红", held.get(0).getUserName());
        assertEquals("广州市", held.get(0).getCity());
        assertEquals("天河区", held.get(0).getArea());
        // The street level is stored in front of the typed detail.
        assertEquals("石牌街道华师路1号", held.get(0).getAddress());
        assertTrue(held.get(0).isDefault()); // the first address

        // Pausing and resuming the book makes it reload; 2 rows are the new address plus the "add"
        // row.
        book.pause().resume(); // back on the book: it reloads
        assertTrue(TestBackend.pumpUntil(() -> rows.getAdapter().getItemCount() == 2));
    }

    @Test
    public void addressesAreEditedMadeDefaultAndDeleted() {
        MallUser.addAddress("王小明", "科技园1号");
        MallUser.addAddress("王小明", "海岸城2号");
        ActivityController<AddressManagerActivity> book = open(AddressManagerActivity.class, new Intent());
        RecyclerView rows = book.get().findViewById(R.id.address_recycler_view);
        // Three rows: two addresses plus the "add" row.
        assertTrue(TestBackend.pumpUntil(() -> rows.getAdapter().getItemCount() == 3));
        // Lays the list out so `getChildAt` returns views for the rows; child 1 is the second
        // address added.
        MallUser.frames();
        assertEquals("广东省 深圳市 南山区 海岸城2号", ((TextView) rows.getChildAt(1).findViewById(R.id.address_detail_text)).getText().toString());

        TestBackend.tap(rows.getChildAt(1).findViewById(R.id.set_default_layout));
        assertTrue(TestBackend.pumpUntil(() -> "设置默认地址成功".equals(ShadowToast.getTextOfLatestToast())));
        // Setting child 1 as default moves the default flag from the first address to the second.
        assertTrue(MallUser.addresses().get(1).isDefault());
        assertTrue(!MallUser.addresses().get(0).isDefault());

        MallUser.frames();
        TestBackend.tap(rows.getChildAt(0).findViewById(R.id.edit_layout));
        Intent edit = shadowOf(book.get()).getNextStartedActivity();
        assertEquals(EditAddressActivity.class.getName(), edit.getComponent().getClassName());
        EditAddressActivity form = open(EditAddressActivity.class, edit).get();
        EditText name = form.findViewById(R.id.et_name);
        assertTrue(TestBackend.pumpUntil(() -> "王小明".equals(name.getText().toString())));
        // The edit form shows the stored region with a trailing space and no street.
        assertEquals("广东省 深圳市 南山区 ", ((TextView) form.findViewById(R.id.address_text)).getText().toString());
        type(form, R.id.et_name, "王晓明");
        type(form, R.id.et_detail, "科技园8号");
        save(form);
        assertTrue(TestBackend.pumpUntil(form::isFinishing));
        AddressItemBean edited = MallUser.addresses().get(0);
        assertEquals("王晓明", edited.getUserName());
        assertEquals("科技园8号", edited.getAddress());
        // The area is unchanged, because only the name and detail were edited.
        assertEquals("南山区", edited.getArea());

        book.pause().resume();
        TestBackend.settle(300);
        MallUser.frames();
        // Deletes child 0, the edited address. The confirm dialog's positive button sends the
        // request, and the list drops back to one address plus the "add" row.
        TestBackend.tap(rows.getChildAt(0).findViewById(R.id.delete_layout));
        AlertDialog sure = (AlertDialog) ShadowDialog.getLatestDialog();
        TestBackend.tap(sure.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(TestBackend.pumpUntil(() -> rows.getAdapter().getItemCount() == 2));
        assertEquals(1, MallUser.addresses().size());
        assertEquals("海岸城2号", MallUser.addresses().get(0).getAddress());
    }

    /** The form names the first missing field and sends nothing until all are there. */
    @Test
    public void newAddressFormNeedsEveryField() {
        NewAddressActivity form = open(NewAddressActivity.class, new Intent()).get();
        // Five saves, each after one more field is filled. The phone message appears twice: once
        // for a seven-digit number and once more before a full number is typed.
        String[] expected = {"请输入收货人姓名哦~", "请输入正确的手机号哦~", "请输入正确的手机号哦~", "请选择所在地区哦~", "请输入详细的收货地址哦~"};
        for (int step = 0; step < expected.length; step++) {
            if (step == 1) {
                type(form, R.id.et_name, "李小红");
            } else if (step == 2) {
                type(form, R.id.et_phone_num, "1360000");
            } else if (step == 3) {
                type(form, R.id.et_phone_num, "13600001111");
            } else if (step == 4) {
                Province p = new Province();
                p.a = 11;
                p.b = "北京市";
                City c = new City();
                c.a = 1101;
                c.c = "北京市";
                County d = new County();
                d.a = 110105;
                d.c = "朝阳区";
                TestBackend.tap(form.findViewById(R.id.address_layout)); // the picker, answered at county level
                // The picker is opened, then answered directly with hand-built region objects and
                // no street level.
                form.onAddressSelected(p, c, d, null);
            }
            // Runs queued main-thread work so each change applies before the save is tapped.
            shadowOf(Looper.getMainLooper()).idle();
            save(form);
            assertEquals(expected[step], ShadowToast.getTextOfLatestToast());
        }
        TestBackend.settle(200);
        // None of the refused saves reached the server.
        assertEquals(0, MallUser.addresses().size());
        type(form, R.id.et_detail, "三里屯路2号");
        save(form);
        assertTrue(TestBackend.pumpUntil(form::isFinishing));
        assertEquals("三里屯路2号", MallUser.addresses().get(0).getAddress()); // no street: detail as typed
    }
}
