/*
 * Handles two device report calls for DeviceReportContract.View. Each call shows a loading
 * indicator at the start and hides it when finished. submitDeviceReport sends the apply id and six
 * further strings to deviceReport and, on success, tells the view the report is pending.
 * loadDeviceReport calls deviceCount and, on success, tells the view the report is done. Neither
 * call reads the response body, and errors go to showError.
 */
package com.jalrotro.xjx.ui.my.presenter;

import com.jalrotro.xjx.base.BasePresenter;
import com.jalrotro.xjx.http.HttpManager;
import com.jalrotro.xjx.http.HttpSubscriber;
import com.jalrotro.xjx.ui.my.contract.DeviceReportContract;

public class DeviceReportPresenter extends BasePresenter<DeviceReportContract.View> implements DeviceReportContract.Presenter {

    @Override
    public void submitDeviceReport(String applyId, String phoneInfo, String phoneBill,
                                   String idProve, String livingProve, String jobProve, String idFront) {
        // Arguments are passed in the same order as this method's parameters, so the two
        // signatures must change together.
        subscribe(HttpManager.getApi().deviceReport(applyId, phoneInfo, phoneBill, idProve,
                livingProve, jobProve, idFront), new HttpSubscriber() {
            @Override
            protected void onRequestStart() {
                view.showLoading("");
            }

            @Override
            protected void onSuccess(Object o) {
                view.showReportPending();
            }

            @Override
            protected void showMessage(String message) {
                view.showError(message, null);
            }

            @Override
            protected void onFinish() {
                view.hideLoading();
            }
        });
    }

    @Override
    public void loadDeviceReport() {
        subscribe(HttpManager.getApi().deviceCount(), new HttpSubscriber() {
            @Override
            protected void onRequestStart() {
                view.showLoading("");
            }

            @Override
            protected void onSuccess(Object o) {
                // Any successful response counts as done; the returned object is not inspected.
                view.showReportDone();
            }

            @Override
            protected void showMessage(String message) {
                view.showError(message, null);
            }

            @Override
            protected void onFinish() {
                view.hideLoading();
            }
        });
    }
}
