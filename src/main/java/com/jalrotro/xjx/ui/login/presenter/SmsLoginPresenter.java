/*
 * Logs in with a phone number and an SMS code through the SmsLogin API call and passes the
 * returned user info to the view. Loading is shown at start and hidden in onFinish. Server
 * messages reach showError with a null tag.
 */
package com.jalrotro.xjx.ui.login.presenter;

import com.jalrotro.xjx.base.BasePresenter;
import com.jalrotro.xjx.http.HttpManager;
import com.jalrotro.xjx.http.HttpSubscriber;
import com.jalrotro.xjx.ui.login.bean.LoginBean;
import com.jalrotro.xjx.ui.login.contract.SmsLoginContract;

public class SmsLoginPresenter extends BasePresenter<SmsLoginContract.View> implements SmsLoginContract.presenter {
  public void smsLogin(String loginPhone, String msgCode) {
    subscribe(HttpManager.getApi().SmsLogin(loginPhone,msgCode), new HttpSubscriber<LoginBean>() {
      @Override
      protected void onRequestStart() {
        view.showLoading("登录中...");
      }

      @Override
      protected void onSuccess(LoginBean loginBean) {
        // A null bean triggers neither onSmsLoginSuccess nor an error here. A non-null bean passes
        // its user info on even if that is null.
        if(loginBean!=null){
          view.onSmsLoginSuccess(loginBean.getUserInfo());
        }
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
