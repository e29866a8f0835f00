/*
 * Sets the custody account's payout card, then tells the view to submit the loan application. The
 * reply is typed as Object and never read, so any successful reply counts.
 */
package com.jalrotro.xjx.ui.lend.presenter;

import com.jalrotro.xjx.base.BasePresenter;
import com.jalrotro.xjx.http.HttpManager;
import com.jalrotro.xjx.http.HttpSubscriber;
import com.jalrotro.xjx.ui.lend.bean.BigUpdateCardParams;
import com.jalrotro.xjx.ui.lend.contract.BigUpdateCardContract;

/**
 * 指定托管放款卡 (refactoruser/updateToCustodyCard); on success the application is submitted.
 */
public class BigUpdateCardPresenter extends BasePresenter<BigUpdateCardContract.View> implements BigUpdateCardContract.Presenter {

    @Override
    public void updateCard(BigUpdateCardParams params) {
        subscribe(HttpManager.getApi().bigUpdateToCustodyCard(BigLendApplyPresenter.jsonBody(params)), new HttpSubscriber<Object>() {
            @Override
            protected void onRequestStart() {
                view.showLoading("提交中...");
            }

            @Override
            protected void onSuccess(Object bean) {
                // The view submits only after the card update succeeds. On failure onCardError is
                // called instead and nothing is submitted.
                view.submitApply();
            }

            @Override
            protected void showMessage(String msg) {
                view.onCardError(msg);
            }

            @Override
            protected void onFinish() {
                view.hideLoading();
            }
        });
    }
}
