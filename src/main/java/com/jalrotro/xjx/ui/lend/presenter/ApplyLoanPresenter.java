/*
 * Sends one small-loan application and reports back to the view. A loading dialog opens at start
 * and closes in onFinish, success passes the inner item on, and both failure paths end in
 * onLendFailed.
 */
package com.jalrotro.xjx.ui.lend.presenter;

import com.jalrotro.xjx.base.BasePresenter;
import com.jalrotro.xjx.http.HttpManager;
import com.jalrotro.xjx.http.HttpSubscriber;
import com.jalrotro.xjx.ui.lend.contract.ApplyLoanContract;
import com.jalrotro.xjx.ui.login.bean.RegisterCodeBean;

/**
 * 小额借款申请
 */
public class ApplyLoanPresenter extends BasePresenter<ApplyLoanContract.View> implements ApplyLoanContract.Presenter {

    @Override
    public void applyLoan(String money, String period, String payPassword, String speedStatus) {
        // The response is parsed as RegisterCodeBean, whose getItem result is what the view
        // receives.
        subscribe(HttpManager.getApi().applyLoan(money, period, payPassword, speedStatus), new HttpSubscriber<RegisterCodeBean>() {
            @Override
            protected void onRequestStart() {
                view.showLoading("申请中...");
            }

            @Override
            protected void onSuccess(RegisterCodeBean bean) {
                // A null body reaches the view as null, so handleCaptchaResult must accept that.
                view.handleCaptchaResult(bean == null ? null : bean.getItem());
            }

            @Override
            protected void showMessage(String msg) {
                // Message-only errors carry no server code, so the subscriber's codeGeneric is
                // passed and the view can tell them from coded failures.
                view.onLendFailed(codeGeneric, msg);
            }

            @Override
            protected void onFailure(String msg, int code) {
                // Coded failures pass the server code through, for example the view can act on a
                // specific code rather than show text.
                view.onLendFailed(code, msg);
            }

            @Override
            protected void onFinish() {
                // The dialog opened in onRequestStart is closed only here; no outcome callback
                // hides it.
                view.hideLoading();
            }
        });
    }
}
