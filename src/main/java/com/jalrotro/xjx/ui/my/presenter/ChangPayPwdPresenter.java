/*
 * Sends a payment password change, with the old and new password, through HttpManager's API and
 * reports the outcome to ChangePayPwdContract.View. The view gets a loading indicator with empty
 * text at the start, showChangeResult on success, showError with the message on failure, and
 * hideLoading when the request finishes.
 */
package com.jalrotro.xjx.ui.my.presenter;

import com.jalrotro.xjx.base.BasePresenter;
import com.jalrotro.xjx.http.HttpManager;
import com.jalrotro.xjx.http.HttpSubscriber;
import com.jalrotro.xjx.ui.my.contract.ChangePayPwdContract;

public class ChangPayPwdPresenter extends BasePresenter<ChangePayPwdContract.View> implements ChangePayPwdContract.Presenter {

    @Override
    public void changePayPwd(String oldPwd, String pwd) {
        subscribe(HttpManager.getApi().changePayPassWord(oldPwd,pwd), new HttpSubscriber() {
            @Override
            protected void onRequestStart() {
                view.showLoading("");
            }

            @Override
            protected void onSuccess(Object object) {
                view.showChangeResult();
            }

            @Override
            protected void showMessage(String message) {
                view.showError(message,null);
            }

            @Override
            protected void onFinish() {
                view.hideLoading();
            }
        });
    }
}
