/*
 * Loads the user's bank cards. loadBankCards rebuilds the parameters from the caller's value,
 * serializes them with HttpUtils.buildParams and posts the result as a UTF-8 JSON body to
 * getCardInfo. While the request runs, the view shows a loading text. On success, the whole
 * MyBankCardBean is shown if it has a card list; otherwise the view gets the fixed retry error.
 * The indicator is hidden when the request is done.
 */
package com.jalrotro.xjx.ui.my.presenter;

import com.jalrotro.xjx.base.BasePresenter;
import com.jalrotro.xjx.http.HttpManager;
import com.jalrotro.xjx.http.HttpSubscriber;
import com.jalrotro.xjx.ui.my.bean.MyBankCardBean;
import com.jalrotro.xjx.ui.my.bean.MyBankParams;
import com.jalrotro.xjx.ui.my.contract.MyBankCardContract;
import com.jalrotro.xjx.util.HttpUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MyBankCardPresenter extends BasePresenter<MyBankCardContract.View> implements MyBankCardContract.Presenter {

    @Override
    public void loadBankCards(MyBankParams params) {
        // Only getValue is copied, so any other state on the caller's object is left out of the
        // request body.
        MyBankParams encryptParams = new MyBankParams(params.getValue());
        String ep = HttpUtils.buildParams(encryptParams);
        subscribe(HttpManager.getApi().getCardInfo(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), ep)), new HttpSubscriber<MyBankCardBean>() {
            @Override
            protected void onRequestStart() {
                view.showLoading("加载中...");
            }

            @Override
            protected void onSuccess(MyBankCardBean bank) {
                if (bank.getCardList() != null) {
                    view.showBankCard(bank);
                } else {
                    view.showError("数据获取失败，请重新获取", null);
                }
            }

            @Override
            protected void showMessage(String message) {
                view.showError(message, null);
            }

            @Override
            protected void onFinish() {
                view.hideLoading();
            }
        });
    }
}
