/*
 * Robolectric tests drive the personal-information form against a test backend. `setUp` starts the
 * server, logs a user in and makes the camera feature and permission available before building the
 * activity, then waits; `tearDown` undoes this in reverse order. Helpers tap form views, pick a
 * labelled row from the latest bottom-sheet dialog, and fake a camera shot by writing an image
 * into the file named by the capture intent before answering `RESULT_OK`. One test checks that
 * both scan options end in a refusal toast with nothing started. The other fills every field,
 * saves, and reads the stored record back through the same API the app uses.
 */
package com.jalrotro.xjx.ui.authentication;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.jalrotro.xjx.R;
import com.jalrotro.xjx.TestBackend;
import com.jalrotro.xjx.TestUser;
import com.jalrotro.xjx.app.App;
import com.jalrotro.xjx.dialog.PickerViewFragmentDialog;
import com.jalrotro.xjx.http.HttpManager;
import com.jalrotro.xjx.server.BackendServer;
import com.jalrotro.xjx.ui.authentication.activity.AuthEmergencyContactActivity;
import com.jalrotro.xjx.ui.authentication.activity.GDMapActivity;
import com.jalrotro.xjx.ui.authentication.activity.PersonalInformationActivity;
import com.jalrotro.xjx.ui.authentication.activity.ShowSinglePictureActivity;
import com.jalrotro.xjx.ui.authentication.bean.PersonalInformationBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PersonalInformationTest {

    private BackendServer server;
    /**
     * Kept so `tearDown` can walk the activity through pause, stop and destroy after each test.
     */
    private ActivityController<PersonalInformationActivity> controller;
    private PersonalInformationActivity screen;

    @Before
    public void setUp() {
        server = TestBackend.start();
        TestUser.login(server, "13800000002");
        // Both the camera feature and the permission are set before the activity is built, so it
        // sees them from its first lifecycle call.
        shadowOf(App.getContext().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        shadowOf(org.robolectric.RuntimeEnvironment.application).grantPermissions(Manifest.permission.CAMERA);
        controller = Robolectric.buildActivity(PersonalInformationActivity.class, new Intent()).setup();
        screen = controller.get();
        // Lets work queued during setup run before the first tap.
        TestBackend.settle(800);
    }

    @After
    public void tearDown() {
        // The activity is torn down before the server stops, the reverse of `setUp`.
        controller.pause().stop().destroy();
        server.stop();
    }

    /** Clicks a view of the form; the fragment drops clicks within 500 ms of the previous one. */
    private void tap(int id) {
        TestBackend.tap(screen.findViewById(id));
    }

    private static void chooseSheetItem(String text) {
        // Reads the most recently shown dialog, so this must follow the tap that opened the sheet.
        // It matches a `TextView` row by exact text and throws an `AssertionError` naming the
        // label when no row matches.
        Dialog sheet = ShadowDialog.getLatestDialog();
        ViewGroup items = sheet.findViewById(R.id.widget_sheet_items);
        for (int i = 0; i < items.getChildCount(); i++) {
            View item = items.getChildAt(i);
            if (item instanceof TextView && text.equals(((TextView) item).getText().toString())) {
                TestBackend.tap(item);
                return;
            }
        }
        throw new AssertionError("no sheet item " + text);
    }

    /** Takes a photo with the camera app: the shot lands in the file the app named, then the camera answers OK. */
    private void takePhoto(int imageId, String sheetItem) throws IOException {
        tap(imageId);
        chooseSheetItem(sheetItem);
        // `getNextStartedActivity` removes the intent from the queue, so each photo is checked
        // against its own capture request.
        Intent camera = shadowOf(screen).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri shot = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output `Uri`'s path, with a leading "/external/" removed, is resolved under external
        // storage; for example, a path "/external/a.jpg" becomes the file "a.jpg" in that
        // directory.
        File newest = new File(Environment.getExternalStorageDirectory(), shot.getPath().replaceFirst("^/external/", ""));
        try (FileOutputStream out = new FileOutputStream(newest)) {
            // Writes a small, real 16×16 image, so the file exists with decodable content before
            // the result arrives.
            Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The same capture intent is answered with null data, because the picture is already in
        // the file the app named.
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
        TestBackend.settle(600);
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** The intelligent ID-card and face scans ask Megvii for a licence: it is refused and the app says so. */
    @Test
    public void smartScanIsRefusedByTheLicenceServer() {
        // Runs the face image and the ID-front image in turn; each sheet labels its scan option
        // differently.
        for (int id : new int[]{R.id.iv_face_pic, R.id.iv_idcard_facade}) {
            tap(id);
            chooseSheetItem(id == R.id.iv_face_pic ? "智能识别（优先）" : "智能扫描（优先）");
            // `pumpUntil` returns false if the toast never appears, which fails the assertion.
            assertTrue(TestBackend.pumpUntil(() -> "联网授权失败，请检查网络！".equals(ShadowToast.getTextOfLatestToast())));
            // Null proves no scan screen was started after the refusal.
            assertNull(shadowOf(screen).getNextStartedActivity());
            // Clears the toast so the next pass cannot match the previous iteration's message.
            ShadowToast.reset();
        }
    }

    /** Photos by camera (one viewed large), name and ID number, degree, area by hand, address: saved, and emergency contacts come next. */
    @Test
    public void newUserFillsTheFormAndSavesIt() throws IOException {
        View next = screen.findViewById(R.id.tv_next);
        assertFalse(next.isEnabled());
        takePhoto(R.id.iv_face_pic, "拍摄手持身份证照片");
        takePhoto(R.id.iv_idcard_facade, "拍摄身份证正面照片");
        takePhoto(R.id.iv_idcard_contrary, "拍摄身份证反面照片");
        // A second tap on an image that already holds a photo offers the view-large option.
        tap(R.id.iv_idcard_facade);
        chooseSheetItem("查看大图");
        Intent large = shadowOf(screen).getNextStartedActivity();
        assertEquals(ShowSinglePictureActivity.class.getName(), large.getComponent().getClassName());
        assertTrue(large.getStringExtra("path").endsWith(".jpg"));
        type(screen, R.id.et_card_name, "张三");
        type(screen, R.id.et_card_number, "11010119900307001");
        assertFalse(next.isEnabled()); // 17 characters are not an ID number

        // Eighteen characters pass the length check, but `next` stays disabled until the area and
        // address are filled.
        type(screen, R.id.et_card_number, "110101199003070011");
        tap(R.id.layout_choose_degree);
        // The picker is found by its fragment tag. Setting index 2 shows "本科" on the form and is
        // saved as degree "3", as the later assertions show.
        DialogFragment picker = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(PickerViewFragmentDialog.TAG);
        ((NumberPicker) picker.getView().findViewById(R.id.widget_picker)).setValue(2);
        TestBackend.tap(picker.getView().findViewById(R.id.widget_picker_confirm));
        assertEquals("本科", ((TextView) screen.findViewById(R.id.tv_degree)).getText().toString());

        tap(R.id.layout_choose_home_area);
        Intent mapIntent = shadowOf(screen).getNextStartedActivity();
        // The map screen is built from the intent the form started and runs on its own; its result
        // is carried back to the form by hand below.
        ActivityController<GDMapActivity> map = Robolectric.buildActivity(GDMapActivity.class, mapIntent).setup();
        type(map.get(), R.id.et_province, "浙江省");
        type(map.get(), R.id.et_city, "杭州市");
        type(map.get(), R.id.et_district, "西湖区");
        TestBackend.tap(map.get().findViewById(R.id.tv_confirm));
        assertTrue(map.get().isFinishing());
        // Passes the map's recorded result code and intent into the form's result handling, as the
        // system would when the map finishes.
        shadowOf(screen).receiveResult(mapIntent, shadowOf(map.get()).getResultCode(), shadowOf(map.get()).getResultIntent());
        map.pause().stop().destroy();
        // Still disabled, because the home address is empty.
        assertFalse(next.isEnabled());

        type(screen, R.id.et_home_address, "文三路 1 号");
        assertTrue(next.isEnabled());
        tap(R.id.tv_next);
        assertTrue(TestBackend.pumpUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(AuthEmergencyContactActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // Reads the record back synchronously, taking the first emission of the API call.
        PersonalInformationBean saved = HttpManager.getApi().getPersonalInformation().toBlocking().first().getData().getItem();
        assertEquals("张三", saved.getName());
        assertEquals("110101199003070011", saved.getIdNumber());
        // The three area parts are joined with six spaces between each.
        assertEquals("浙江省      杭州市      西湖区", saved.getAddressDistinct());
        assertEquals("3", saved.getDegrees());
        assertNotNull(saved.getFaceUrl());
        assertNotNull(saved.getIdCardFrontUrl());
        assertNotNull(saved.getIdCardBackUrl());
    }
}
