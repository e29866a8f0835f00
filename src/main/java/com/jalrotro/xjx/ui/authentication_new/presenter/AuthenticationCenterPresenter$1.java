package com.jalrotro.xjx.ui.authentication_new.presenter;

import com.jalrotro.xjx.http.HttpSubscriber;
import com.jalrotro.xjx.ui.authentication_new.bean.FirstVerificationInfoBean;

class AuthenticationCenterPresenter$1 extends HttpSubscriber<FirstVerificationInfoBean> {
    /**
     * Must be set before any callback runs, since every callback reaches presenter.mView.
     */
    AuthenticationCenterPresenter presenter;

    @Override
    protected void onRequestStart() {

    }

    @Override
    protected void onSuccess(FirstVerificationInfoBean ticketInfoBean) {
        // A null body counts as failure and shows a retry message, tagged null like onError.
        if (ticketInfoBean != null) {
            presenter.view.showFirstVerificationInfo(ticketInfoBean);
        } else {
            presenter.view.showError("数据获取失败，请重新获取", null);
        }
    }

    @Override
    protected void showMessage(String msgStr) {
        presenter.view.showError(msgStr, null);
    }

    @Override
    protected void onFinish() {

    }
}
