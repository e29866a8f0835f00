package com.jalrotro.xjx.ui.my.presenter;

import com.jalrotro.xjx.base.BasePresenter;
import com.jalrotro.xjx.http.HttpManager;
import com.jalrotro.xjx.http.HttpSubscriber;
import com.jalrotro.xjx.ui.my.contract.DeviceReportContract;

public class DeviceReportPresenter extends BasePresenter<DeviceReportContract.View> implements DeviceReportContract.Presenter {

    @Override
    public void submitDeviceReport(String applyId, String phoneInfo, String phoneBill,
                                   String idProve, String livingProve, String jobProve, String idFront) {
        toSubscribe(HttpManager.getApi().uploadDeviceReport(applyId, phoneInfo, phoneBill, idProve,
                livingProve, jobProve, idFront), new HttpSubscriber() {
            @Override
            protected void onRequestStart() {
                mView.showLoading("");
            }

            @Override
            protected void onSuccess(Object o) {
                mView.showReportPending();
            }

            @Override
            protected void showMessage(String message) {
                mView.showErrorMsg(message, null);
            }

            @Override
            protected void onFinish() {
                mView.stopLoading();
            }
        });
    }

    @Override
    public void loadDeviceReport() {
        toSubscribe(HttpManager.getApi().getDeviceReport(), new HttpSubscriber() {
            @Override
            protected void onRequestStart() {
                mView.showLoading("");
            }

            @Override
            protected void onSuccess(Object o) {
                mView.showReportDone();
            }

            @Override
            protected void showMessage(String message) {
                mView.showErrorMsg(message, null);
            }

            @Override
            protected void onFinish() {
                mView.stopLoading();
            }
        });
    }
}
