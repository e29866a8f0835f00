/*
 * Submits a password reset for a phone number through resetPwd and notifies the view on success.
 * Any successful response leads to onResetPwdSuccess, whatever its body. Server messages go to
 * showError without a tag, and the loading indicator brackets the request.
 */
package com.jalrotro.xjx.ui.login.presenter;

import com.jalrotro.xjx.base.BasePresenter;
import com.jalrotro.xjx.http.HttpManager;
import com.jalrotro.xjx.http.HttpSubscriber;
import com.jalrotro.xjx.ui.login.contract.ResetPwdContract;

public class ResetPwdPresenter extends BasePresenter<ResetPwdContract.View> implements ResetPwdContract.Presenter {

  public void resetPwd(String loginPhone, String oldPwd, String codeId) {
    // With a raw HttpSubscriber, onSuccess receives the body as Object, and it is never examined.
    HttpSubscriber subscriber=new HttpSubscriber() {
      @Override
      protected void onRequestStart() {
          view.showLoading("");
      }

      @Override
      protected void onSuccess(Object o) {
        view.onResetPwdSuccess();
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
    subscribe(HttpManager.getApi().resetPwd(loginPhone,oldPwd,codeId),subscriber);
  }

}
