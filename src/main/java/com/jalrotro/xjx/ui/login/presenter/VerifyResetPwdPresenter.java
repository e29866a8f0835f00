/*
 * Checks a password-reset request by sending the phone, passwords and both codes to
 * verifyResetPwd. On success the view is told to move on through navigateToReset. Server messages
 * go to showError with a null tag, and the loading indicator brackets the request.
 */
package com.jalrotro.xjx.ui.login.presenter;

import com.jalrotro.xjx.base.BasePresenter;
import com.jalrotro.xjx.http.HttpManager;
import com.jalrotro.xjx.http.HttpSubscriber;
import com.jalrotro.xjx.ui.login.contract.VerifyResetPwdContract;

public class VerifyResetPwdPresenter extends BasePresenter<VerifyResetPwdContract.View> implements VerifyResetPwdContract.presenter {

  public void verifyResetPwd(String loginPhone, String oldPwd, String pwd, String rePwd, String code, String captchaCode) {
    // The raw subscriber ignores the response body, so any successful reply leads to
    // navigateToReset.
    HttpSubscriber subscriber=new HttpSubscriber() {
      @Override
      protected void onRequestStart() {
          view.showLoading("验证中...");
      }

      @Override
      protected void onSuccess(Object o) {
        view.navigateToReset();
      }

      @Override
      protected void showMessage(String message) {
        view.showError(message,null);
      }

      @Override
      protected void onFinish() {
          view.hideLoading();
      }
    };
    // The arguments are reordered for the call: captchaCode, which the method takes last, is
    // passed after code.
    subscribe(HttpManager.getApi().verifyResetPwd(loginPhone,oldPwd,pwd,rePwd,code,captchaCode),subscriber);
  }

}
