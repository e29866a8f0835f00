/*
 * Sends longitude, latitude, address and time to the location upload without showing any loading
 * indicator, and the view hears only of success or an error message.
 */
package com.jalrotro.xjx.ui.my.presenter;

import com.jalrotro.xjx.base.BasePresenter;
import com.jalrotro.xjx.http.HttpManager;
import com.jalrotro.xjx.http.HttpSubscriber;
import com.jalrotro.xjx.ui.my.contract.UploadPOIContract;

/**
 * Uploads the user's location (credit-info/upload-location).
 */
public class UploadPOIPresenter extends BasePresenter<UploadPOIContract.View> implements UploadPOIContract.Presenter {

    public void uploadLocation(String longitude, String latitude, String address, String time) {
        // All four values go out as text, in this order, exactly as the caller formats them.
        subscribe(HttpManager.getApi().uploadLocation(longitude, latitude, address, time), new HttpSubscriber() {
            @Override
            protected void onRequestStart() {
            }

            @Override
            protected void onSuccess(Object o) {
                // showUploadResult receives no data, and the reply body is not read.
                view.showUploadResult();
            }

            @Override
            protected void showMessage(String message) {
                view.showError(message, null);
            }

            @Override
            protected void onFinish() {
            }
        });
    }
}
