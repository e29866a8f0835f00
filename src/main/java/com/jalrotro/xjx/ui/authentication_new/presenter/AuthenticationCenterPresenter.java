package com.jalrotro.jdx.ui.authentication_new.presenter;

import com.jalrotro.jdx.base.BasePresenter;
import com.jalrotro.jdx.ui.authentication_new.contract.AuthenticationCenterContract;

/**
 * Defines no members of its own; all behaviour comes from BasePresenter.
 */
public class AuthenticationCenterPresenter extends BasePresenter<AuthenticationCenterContract.View> implements AuthenticationCenterContract.presenter {

}
