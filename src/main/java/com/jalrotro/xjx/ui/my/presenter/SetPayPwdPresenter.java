/*
 * Sends the new pay password and reports back to the view: a loading dialog while the request
 * runs, onPayPwdSet on success, and an error message otherwise.
 */
package com.jalrotro.xjx.ui.my.presenter;

import com.jalrotro.xjx.base.BasePresenter;
import com.jalrotro.xjx.http.HttpManager;
import com.jalrotro.xjx.http.HttpSubscriber;
import com.jalrotro.xjx.ui.my.contract.SetPayPwdContract;

/**
 * Sets the trade (pay) password.
 */
public class SetPayPwdPresenter extends BasePresenter<SetPayPwdContract.View> implements SetPayPwdContract.Presenter {

    public void setPayPassword(String password) {
        HttpSubscriber subscriber = new HttpSubscriber() {
            @Override
            protected void onRequestStart() {
                view.showLoading("设置中...");
            }

            @Override
            protected void onSuccess(Object o) {
                view.onPayPwdSet();
            }

            @Override
            protected void showMessage(String message) {
                view.showError(message, null);
            }

            @Override
            protected void onFinish() {
                view.hideLoading();
            }
        };
        // The subscriber is built first and handed to subscribe together with the request, and its
        // callbacks fire only as the request progresses.
        subscribe(HttpManager.getApi().setPayPwd(password), subscriber);
    }
}
