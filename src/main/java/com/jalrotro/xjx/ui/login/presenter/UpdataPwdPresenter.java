/*
 * Sends the old and new passwords to the changePwd API call and tells the view through
 * onUpdatePwdSuccess when it succeeds. Server messages go to showError with a null tag, and the
 * loading indicator brackets the request.
 */
package com.jalrotro.xjx.ui.login.presenter;

import com.jalrotro.xjx.base.BasePresenter;
import com.jalrotro.xjx.http.HttpManager;
import com.jalrotro.xjx.http.HttpSubscriber;
import com.jalrotro.xjx.ui.login.contract.UpdataPwdContract;

public class UpdataPwdPresenter extends BasePresenter<UpdataPwdContract.View> implements UpdataPwdContract.Presenter {

    public final String tag="UpdataPwd";

    public void updatePwd(String oldPwd,String pwd) {
        // The subscriber is raw, so the success body arrives as Object and is ignored; a
        // successful call alone triggers the view callback.
        HttpSubscriber subscriber=new HttpSubscriber() {
            @Override
            protected void onRequestStart() {
                view.showLoading("");
            }

            @Override
            protected void onSuccess(Object o) {
                view.onUpdatePwdSuccess();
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
        subscribe(HttpManager.getApi().changePwd(oldPwd,pwd),subscriber);
    }
}
