/*
 * Receives the lottery record response for LotteryPresenter and drives that presenter's view.
 * Loading is shown at the start and hidden at the finish, the items list is shown on success, and
 * error messages go to showError.
 */
package com.jalrotro.xjx.ui.my.presenter;

import com.jalrotro.xjx.http.HttpSubscriber;
import com.jalrotro.xjx.ui.my.bean.Lottery;

class LotteryPresenterSubscriber extends HttpSubscriber<Lottery> {
    /**
     * Must be assigned before the request starts, since every callback reaches the view through
     * presenter.view.
     */
    LotteryPresenter presenter;
    @Override
    protected void onRequestStart() {
        presenter.view.showLoading("");
    }

    @Override
    protected void onSuccess(Lottery lottery) {
        // A null items list is reported with the fixed retry message. An empty list is still
        // shown.
        if (lottery.getItems() != null) {
            presenter.view.showLotteryRecords(lottery.getItems());
        } else {
            presenter.view.showError("数据获取失败，请重新获取", null);
        }
    }

    @Override
    protected void showMessage(String message) {
        presenter.view.showError(message, null);
    }

    @Override
    protected void onFinish() {
        presenter.view.hideLoading();
    }
}
