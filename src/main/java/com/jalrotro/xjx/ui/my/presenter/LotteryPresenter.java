/*
 * Starts a paged lottery record request for a phone number. The presenter wires itself into a
 * fresh subscriber before subscribing.
 */
package com.jalrotro.xjx.ui.my.presenter;

import com.jalrotro.xjx.base.BasePresenter;
import com.jalrotro.xjx.http.HttpManager;
import com.jalrotro.xjx.ui.my.contract.LotteryContract;

/**
 * Asks for the user's lottery records; the answer is handled by LotteryPresenterSubscriber.
 */
public class LotteryPresenter extends BasePresenter<LotteryContract.View> implements LotteryContract.presenter {

    public void loadLotteryRecords(String phone, String page, String pageSize) {
        LotteryPresenterSubscriber subscriber = new LotteryPresenterSubscriber();
        // Set before subscribe so the callbacks can reach view through this presenter. Each call
        // creates a new subscriber, so requests stay independent.
        subscriber.presenter = this;
        subscribe(HttpManager.getApi().lotteryRequest(phone, page, pageSize), subscriber);
    }
}
