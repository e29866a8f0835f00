package com.jalrotro.xjx.ui.my.presenter;

import com.jalrotro.xjx.base.BasePresenter;
import com.jalrotro.xjx.http.HttpManager;
import com.jalrotro.xjx.http.HttpSubscriber;
import com.jalrotro.xjx.ui.my.bean.MyBankCardBean;
import com.jalrotro.xjx.ui.my.bean.MyBankParams;
import com.jalrotro.xjx.ui.my.contract.MyBankCardContract;
import com.jalrotro.xjx.util.HttpUtils;

public class MyBankCardPresenter extends BasePresenter<MyBankCardContract.View> implements MyBankCardContract.Presenter {

    @Override
    public void loadBankCards(MyBankParams params) {
        // Only the value is copied into the request params, so any other state on params is not
        // sent.
        MyBankParams encryptParams = new MyBankParams(params.getValue());
        // HttpUtils.buildParams flattens the copy into the single string the request takes.
        String ep = HttpUtils.buildParams(encryptParams);
        toSubscribe(HttpManager.getApi().getBankCardList(ep), new HttpSubscriber<MyBankCardBean>() {
            @Override
            protected void onRequestStart() {
                mView.showLoading("加载中...");
            }

            @Override
            protected void onSuccess(MyBankCardBean bank) {
                // A null card list is a failure. Otherwise the whole bean, not just the list, goes
                // to the view.
                if (bank.getCardList() != null) {
                    mView.showBankCard(bank);
                } else {
                    mView.showErrorMsg("数据获取失败，请重新获取", null);
                }
            }

            @Override
            protected void showMessage(String message) {
                mView.showErrorMsg(message, null);
            }

            @Override
            protected void onFinish() {
                mView.stopLoading();
            }
        });
    }
}
