/*
 * Checks reports that are sent without a screen of their own. The first test grants location
 * permission, gives the shadow LocationManager a last-known network position, opens the main
 * screen and posts RefreshUIEvent(0). It then waits for exactly one device report and one location
 * on the server. The second test switches on the server's activity pop-up and waits for exactly
 * one daily-activity report.
 */
package com.jalrotro.xjx.ui.my;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.jalrotro.xjx.TestBackend;
import com.jalrotro.xjx.events.RefreshUIEvent;
import com.jalrotro.xjx.ui.main.MainActivity;
import com.jalrotro.xjx.app.App;
import com.jalrotro.xjx.server.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.greenrobot.eventbus.EventBus;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The reports without a screen: device and location after login (the main screen's RefreshUIEvent
 * 0), the daily activity with the main screen's activity pop-up.
 */
@RunWith(RobolectricTestRunner.class)
public class BackgroundReportsTest {

    private BackendServer server;

    @Before
    public void setUp() {
        server = MyUser.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void afterLoginTheDeviceAndTheLocationAreReported() throws Exception {
        // Granted before the main screen opens, so the location report finds the permission in
        // place.
        shadowOf((Application) App.getContext()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLongitude(113.94);
        here.setLatitude(22.54);
        // A fixed fix time in milliseconds keeps the location complete.
        here.setTime(1700000000000L);
        shadowOf((LocationManager) App.getContext().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
        ActivityController<MainActivity> main = MyUser.main();
        // Posted only after the main screen exists. A plain post reaches only subscribers
        // registered at that moment.
        EventBus.getDefault().post(new RefreshUIEvent(0));
        // Both counts must be exactly 1, so a duplicated device or location report would keep the
        // wait from succeeding.
        assertTrue(TestBackend.pumpUntil(() -> server.deviceReportCount() == 1 && server.locations(MyUser.PHONE).size() == 1));
        Map<String, String> report = server.lastDeviceReport();
        // The server's numeric id is compared as text, the form the report carries.
        assertEquals(String.valueOf(server.userId(MyUser.PHONE)), report.get("uid"));
        assertEquals(MyUser.PHONE, report.get("username"));
        assertEquals("1.0.0", report.get("appVersion")); // the manifest's versionName, sent with every request
        // The longitude set at 558 arrives as the string "113.94".
        assertEquals("113.94", server.locations(MyUser.PHONE).get(0).get("longitude"));
        main.pause().stop().destroy();
    }

    @Test
    public void theActivityPopupIsReportedAsTheDailyActivity() throws Exception {
        server.setActivityPopup(true);
        ActivityController<MainActivity> main = MyUser.main();
        // Exactly one report is expected for one pop-up shown.
        assertTrue(TestBackend.pumpUntil(() -> server.dailyActivityCount() == 1));
        main.pause().stop().destroy();
    }
}
