/*
 * Sends the main screen's background reports and acts as the one view type that only logs how they
 * went. afterLogin makes one AppReports and attaches it to a DeviceReportPresenter, which gets the
 * device fields and then a load call. If fine location is granted and a network fix is cached, the
 * same view is also attached to an UploadPOIPresenter that sends that fix. dailyActivity attaches
 * a fresh AppReports to a DailyActivityPresenter with the user id and the activity page. Nothing
 * is kept between calls: each call builds new presenters and views, and every callback writes only
 * to the log.
 */
package com.jalrotro.xjx.ui.my;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;

import com.jalrotro.xjx.app.App;
import com.jalrotro.xjx.ui.my.bean.DailyActivityParams;
import com.jalrotro.xjx.ui.my.contract.DailyActivityContract;
import com.jalrotro.xjx.ui.my.contract.DeviceReportContract;
import com.jalrotro.xjx.ui.my.contract.UploadPOIContract;
import com.jalrotro.xjx.ui.my.presenter.DailyActivityPresenter;
import com.jalrotro.xjx.ui.my.presenter.DeviceReportPresenter;
import com.jalrotro.xjx.ui.my.presenter.UploadPOIPresenter;
import com.jalrotro.xjx.util.LoggerUtil;
import com.jalrotro.xjx.util.SpUtil;

/**
 * The reports the main screen sends without a screen of their own: after login the device
 * (DeviceReportPresenter: the device report and the login-device count) and the last known
 * location (UploadPOIPresenter); when it shows the activity pop-up, the daily activity
 * (DailyActivityPresenter). Their answers are only logged.
 */
public class AppReports implements DeviceReportContract.View, UploadPOIContract.View, DailyActivityContract.View {

    /** After login (the main screen's RefreshUIEvent 0). */
    public static void afterLogin(Context context) {
        // One view serves both presenters made in this method, so all of their callbacks land in
        // the same logging methods.
        AppReports view = new AppReports();
        DeviceReportPresenter device = new DeviceReportPresenter();
        device.attachView(view);
        // Stays empty when the package lookup fails, so the device report is still sent, with a
        // blank install time.
        String installed = "";
        try {
            // firstInstallTime is in milliseconds since the epoch and is sent as its decimal
            // string.
            installed = String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime);
        } catch (PackageManager.NameNotFoundException e) {
            LoggerUtil.logE(e.getMessage());
        }
        // getActiveNetworkInfo returns null when no network is active; the network type is then
        // sent as an empty string.
        NetworkInfo net = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // The arguments go in this order: device id, install time, uid, username, network type,
        // model, and the market from App's config.
        device.submitDeviceReport(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID), installed,
                SpUtil.getString("uid"), SpUtil.getString("username"), net == null ? "" : net.getTypeName(), Build.MODEL,
                App.getConfig().getAppMarket());
        // A second call on the same presenter, made right after the submit without waiting for its
        // answer.
        device.loadDeviceReport();

        // Without the fine-location grant no location is read or sent; the permission is not
        // requested here.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // Only the network provider's cached last fix is read and no new fix is asked for, so
            // nothing is uploaded when that fix is null.
            Location location = ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE))
                    .getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (location != null) {
                UploadPOIPresenter poi = new UploadPOIPresenter();
                poi.attachView(view);
                // Longitude comes before latitude, the third argument is empty, and the fix time
                // in milliseconds comes last.
                poi.uploadLocation(String.valueOf(location.getLongitude()), String.valueOf(location.getLatitude()), "",
                        String.valueOf(location.getTime()));
            }
        }
    }

    /** When the main screen shows the activity pop-up: the user and the activity's page. */
    public static void dailyActivity(String activityUrl) {
        DailyActivityPresenter presenter = new DailyActivityPresenter();
        presenter.attachView(new AppReports());
        // value1 carries the uid and value2 the activity page passed in by the caller.
        DailyActivityParams params = new DailyActivityParams();
        params.setValue1(SpUtil.getString("uid"));
        params.setValue2(activityUrl);
        presenter.submitDailyActivity(params);
    }

    @Override
    public void showReportPending() {
        LoggerUtil.log("device report sent");
    }

    @Override
    public void showReportDone() {
        LoggerUtil.log("login device counted");
    }

    @Override
    public void showUploadResult() {
        LoggerUtil.log("location uploaded");
    }

    @Override
    public void showDailyActivity() {
        LoggerUtil.log("daily activity sent");
    }

    /**
     * These screens show no loading state, so both loading callbacks do nothing.
     */
    @Override
    public void showLoading(String msg) {
    }

    @Override
    public void hideLoading() {
    }

    /**
     * Failures are only logged by their message; the code is ignored and nothing is retried.
     */
    @Override
    public void showError(String msg, String code) {
        LoggerUtil.logE(msg);
    }
}
