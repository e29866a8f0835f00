/*
 * Sends the big-loan confirmation and reports the result to the attached view.
 * BigLendApplyPresenter.jsonBody turns the params into the request body, and
 * BasePresenter.subscribe runs the call. A loading dialog is shown in onRequestStart and hidden in
 * onFinish. In between, onSuccess passes the bean on unchecked and showMessage reports failure
 * text.
 */
package com.jalrotro.xjx.ui.lend.presenter;

import com.jalrotro.xjx.base.BasePresenter;
import com.jalrotro.xjx.bean.BigLendConfirmParams;
import com.jalrotro.xjx.http.HttpManager;
import com.jalrotro.xjx.http.HttpSubscriber;
import com.jalrotro.xjx.ui.lend.bean.BigLendConfirmBean;
import com.jalrotro.xjx.ui.lend.contract.BigLendConfirmContract;

/**
 * 大额借款确认 (confirm-loan), params as JSON.
 */
public class BigLendConfirmPresenter extends BasePresenter<BigLendConfirmContract.View> implements BigLendConfirmContract.Presenter {

    @Override
    public void confirmBigLend(BigLendConfirmParams params) {
        // The body comes from the apply presenter's helper, so every big-loan call shown here is
        // encoded the same way.
        subscribe(HttpManager.getApi().bigLendConfirm(BigLendApplyPresenter.jsonBody(params)), new HttpSubscriber<BigLendConfirmBean>() {
            @Override
            protected void onRequestStart() {
                view.showLoading("提交中...");
            }

            @Override
            protected void onSuccess(BigLendConfirmBean bean) {
                view.onBigLendConfirmed(bean);
            }

            @Override
            protected void showMessage(String msg) {
                // Failure text goes to onBigLendFailed rather than a toast, so the view decides
                // how a refused confirmation is shown.
                view.onBigLendFailed(msg);
            }

            @Override
            protected void onFinish() {
                view.hideLoading();
            }
        });
    }
}
