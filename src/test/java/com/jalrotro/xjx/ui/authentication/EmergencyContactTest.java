/*
 * Drives the emergency contact screen against a running BackendServer, as a logged-in user who has
 * already saved personal information. choose opens a relation picker by tapping its label and
 * clicks one row of the resulting dialog. fill types the four text fields. Each test then taps
 * save and checks the toast, whether the screen finishes, and what getContacts returns from the
 * server.
 */
package com.jalrotro.xjx.ui.authentication;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.jalrotro.xjx.R;
import com.jalrotro.xjx.TestBackend;
import com.jalrotro.xjx.TestUser;
import com.jalrotro.xjx.http.HttpManager;
import com.jalrotro.xjx.server.BackendServer;
import com.jalrotro.xjx.ui.authentication.activity.AuthEmergencyContactActivity;
import com.jalrotro.xjx.ui.authentication.bean.GetRelationBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EmergencyContactTest {

    private BackendServer server;
    private ActivityController<AuthEmergencyContactActivity> controller;
    private AuthEmergencyContactActivity screen;

    @Before
    public void setUp() {
        server = TestBackend.start();
        TestUser.login(server, "13800000003");
        TestUser.savePersonalInformation();
        controller = Robolectric.buildActivity(AuthEmergencyContactActivity.class, new Intent()).setup();
        screen = controller.get();
        // Half a second lets the screen's startup requests finish before a test touches it.
        TestBackend.settle(500);
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        server.stop();
    }

    private void choose(int relationId, int which) {
        TestBackend.tap(screen.findViewById(relationId));
        // Taken as the newest dialog, so choose relies on the tap having opened one.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // which serves as both position and id; for example, choose(R.id.tv_lineal_relation, 1)
        // picks the second row, whose text the first test then asserts.
        dialog.getListView().performItemClick(null, which, which);
        // Idling lets the dialog's click handler update the label before the caller reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void fill(String linealMobile, String otherName, String otherMobile) {
        ((EditText) screen.findViewById(R.id.et_lineal_name)).setText("张父");
        ((EditText) screen.findViewById(R.id.et_lineal_mobile)).setText(linealMobile);
        ((EditText) screen.findViewById(R.id.et_other_name)).setText(otherName);
        ((EditText) screen.findViewById(R.id.et_other_mobile)).setText(otherMobile);
    }

    /** Two contacts with their relations are saved; the server holds them and the screen closes. */
    @Test
    public void newUserSavesTwoContacts() {
        choose(R.id.tv_lineal_relation, 1);
        choose(R.id.tv_other_relation, 0);
        assertEquals("母亲", ((TextView) screen.findViewById(R.id.tv_lineal_relation)).getText().toString());
        fill("13911112222", "李四", "13933334444");
        TestBackend.tap(screen.findViewById(R.id.tv_save));
        // The save answers asynchronously, so the test pumps until the screen finishes instead of
        // checking at once.
        assertTrue(TestBackend.pumpUntil(screen::isFinishing));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        // Read back from the server through the app's own API, so this checks what was stored
        // rather than what the screen shows.
        GetRelationBean saved = HttpManager.getApi().getContacts().toBlocking().first().getData();
        assertEquals("2", saved.getType());
        assertEquals("13911112222", saved.getMobile());
        assertEquals("5", saved.getRelation_spare());
        assertEquals("李四", saved.getName_spare());
    }

    /** Incomplete contacts are not sent; the server's refusal (own number) is shown and the screen stays. */
    @Test
    public void incompleteOrRefusedContactsAreNotSaved() {
        fill("13911112222", "李四", "13933334444");
        TestBackend.tap(screen.findViewById(R.id.tv_save));
        // Checked without pumping: the missing lineal relation is caught on the screen before any
        // request is sent.
        assertEquals("请完善直系亲属信息", ShadowToast.getTextOfLatestToast());

        choose(R.id.tv_lineal_relation, 0);
        fill("13911112222", "", "13933334444");
        TestBackend.tap(screen.findViewById(R.id.tv_save));
        // Also caught locally: the empty name of the other contact stops the save.
        assertEquals("请完善其他联系人信息", ShadowToast.getTextOfLatestToast());

        choose(R.id.tv_other_relation, 1);
        // The lineal mobile is now the logged-in user's own number, which only the server refuses
        // here; its answer comes later and needs pumping.
        fill("13800000003", "李四", "13933334444");
        TestBackend.tap(screen.findViewById(R.id.tv_save));
        assertTrue(TestBackend.pumpUntil(() -> "联系人手机号不能重复或为本人号码".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(screen.isFinishing());
        // A null type means nothing was stored for this user.
        assertEquals(null, HttpManager.getApi().getContacts().toBlocking().first().getData().getType());
    }
}
