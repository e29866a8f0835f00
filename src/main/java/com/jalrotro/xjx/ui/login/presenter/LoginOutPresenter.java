/*
 * Logs the user out through the loginOut API call and tells the view when that succeeds. The
 * subscriber is raw, so onSuccess receives any response body as Object and ignores it; a
 * successful call alone triggers onLoginOut. Server messages go to showError with the loginOut
 * tag, and the loading indicator is hidden in onFinish.
 */
package com.jalrotro.xjx.ui.login.presenter;

import com.jalrotro.xjx.base.BasePresenter;
import com.jalrotro.xjx.http.HttpManager;
import com.jalrotro.xjx.http.HttpSubscriber;
import com.jalrotro.xjx.ui.login.contract.LoginOutContract;

public class LoginOutPresenter extends BasePresenter<LoginOutContract.View> implements LoginOutContract.Presenter {

    public final String tag="loginOut";

    public void logout() {
        HttpSubscriber subscriber=new HttpSubscriber() {
            @Override
            protected void onRequestStart() {
                view.showLoading("退出中...");
            }

            @Override
            protected void onSuccess(Object o) {
                view.onLoginOut();
            }

            @Override
            protected void showMessage(String message) {
                view.showError(message,tag);
            }

            @Override
            protected void onFinish() {
                view.hideLoading();
            }
        };
        subscribe(HttpManager.getApi().loginOut(),subscriber);
    }
}
