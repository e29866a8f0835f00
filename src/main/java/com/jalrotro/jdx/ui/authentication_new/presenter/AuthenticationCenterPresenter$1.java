/*
 * Subscriber that passes a first-verification-info response to the presenter's view: the bean is
 * shown when present, and an error message is shown when the bean is null or the request fails.
 */
package com.jalrotro.jdx.ui.authentication_new.presenter;

import com.jalrotro.jdx.http.HttpSubscriber;
import com.jalrotro.jdx.ui.authentication_new.bean.FirstVerificationInfoBean;

class AuthenticationCenterPresenter$1 extends HttpSubscriber {

    /**
     * Must be set before any callback runs, since _onError and handleVerificationInfo use it
     * without a null check.
     */
    AuthenticationCenterPresenter presenter;

    @Override
    protected void _onStart() {

    }

    @Override
    protected void _onNext(Object baseBean) {
        handleVerificationInfo((FirstVerificationInfoBean) baseBean);
    }

    @Override
    protected void _onError(String error) {
        presenter.mView.showErrorMsg(error, null);
    }

    @Override
    protected void _onCompleted() {

    }

    protected void handleVerificationInfo(FirstVerificationInfoBean baseBean) {
        if (baseBean != null) {
            presenter.mView.showFirstVerificationInfo(baseBean);
        } else {
            presenter.mView.showErrorMsg("数据获取失败，请重新获取", null);
        }
    }

}
