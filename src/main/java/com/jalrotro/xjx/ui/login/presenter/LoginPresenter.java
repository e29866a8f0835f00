/*
 * Performs username-and-password login and passes the returned user info to the view. login sends
 * both values to the login API call. A null response shows a fixed failure message; otherwise
 * onPwdLoginSuccess receives the bean's getUserInfo result. Server messages reach showError with a
 * null tag, and loading is shown at start and hidden in onFinish.
 */
package com.jalrotro.xjx.ui.login.presenter;

import com.jalrotro.xjx.base.BasePresenter;
import com.jalrotro.xjx.http.HttpManager;
import com.jalrotro.xjx.http.HttpSubscriber;
import com.jalrotro.xjx.ui.login.bean.LoginBean;
import com.jalrotro.xjx.ui.login.contract.LoginContract;

public class LoginPresenter extends BasePresenter<LoginContract.View> implements LoginContract.presenter {
    public void login(String user_name, String pwd) {
        subscribe(HttpManager.getApi().login(user_name,pwd), new HttpSubscriber<LoginBean>() {
            @Override
            public void onRequestStart() {
                view.showLoading("登录中...");
            }

            @Override
            protected void onSuccess(LoginBean loginBean) {
                        // Only the bean is checked. A bean with null user info is still passed on
                        // to onPwdLoginSuccess.
                        if (loginBean == null) {
                            view.showError("登录失败", null);
                            return;
                        }
                        view.onPwdLoginSuccess(loginBean.getUserInfo());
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
