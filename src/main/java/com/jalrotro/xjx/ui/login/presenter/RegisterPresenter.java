/*
 * Registers a new account via the register API call and hands the created user's info to the view.
 * The view's loading message brackets the request. A response with user info goes to
 * onLoginSuccess. Server messages and the empty-response error both go to showError with the
 * register tag.
 */
package com.jalrotro.xjx.ui.login.presenter;

import com.jalrotro.xjx.base.BasePresenter;
import com.jalrotro.xjx.http.HttpManager;
import com.jalrotro.xjx.http.HttpSubscriber;
import com.jalrotro.xjx.ui.login.bean.RegisterBean;
import com.jalrotro.xjx.ui.login.contract.RegisterContract;

public class RegisterPresenter extends BasePresenter<RegisterContract.View> implements RegisterContract.Presenter {

    private final String tag="register";

    /**
     * All seven values go to the register call in the same order, with no checks made here.
     */
    public void register(String invitationCode, String loginPhone, String oldPwd, String pwd, String rePwd, String captchaCode, String code) {
        subscribe(HttpManager.getApi().register(invitationCode,loginPhone,oldPwd,pwd,rePwd,captchaCode,code), new HttpSubscriber<RegisterBean>() {
            @Override
            protected void onRequestStart() {
                view.showLoading("注册中...");
            }

            @Override
            protected void onSuccess(RegisterBean registerBean) {
                // Both the bean and its user info must be present before onLoginSuccess runs, so
                // that callback never receives null.
                if(registerBean==null || registerBean.getUserInfo()==null){
                    view.showError("注册信息获取失败，请重试",tag);
                    return;
                }
                view.onLoginSuccess(registerBean.getUserInfo());
            }

            @Override
            protected void showMessage(String message) {
                view.showError(message,tag);
            }

            @Override
            protected void onFinish() {
                    view.hideLoading();
            }
        });
    }
}
