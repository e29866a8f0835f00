package com.jalrotro.xjx.ui.authentication_new.presenter;

import com.jalrotro.xjx.base.BasePresenter;
import com.jalrotro.xjx.http.HttpManager;
import com.jalrotro.xjx.ui.authentication_new.contract.AuthenticationCenterContract;

/**
 * Loads the first verification info (real name, ID number); its subscriber is
 * AuthenticationCenterPresenter$1, which hands the result to the view.
 */
public class AuthenticationCenterPresenter extends BasePresenter<AuthenticationCenterContract.View> implements AuthenticationCenterContract.presenter {

    public void getFirstVerificationInfo() {
        AuthenticationCenterPresenter$1 subscriber = new AuthenticationCenterPresenter$1();
        subscriber.presenter = this;
        subscribe(HttpManager.getApi().getFirstVerificationInfo(), subscriber);
    }
}
