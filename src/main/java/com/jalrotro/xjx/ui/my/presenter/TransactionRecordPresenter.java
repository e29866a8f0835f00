/*
 * Fetches one page of small-loan records and hands the view the records together with the reply's
 * summary and date, or an error when the reply is empty.
 */
package com.jalrotro.xjx.ui.my.presenter;

import com.jalrotro.xjx.base.BasePresenter;
import com.jalrotro.xjx.http.HttpManager;
import com.jalrotro.xjx.http.HttpSubscriber;
import com.jalrotro.xjx.ui.my.bean.TransactionBean;
import com.jalrotro.xjx.ui.my.contract.TransactionRecordContract;

/**
 * Loads the small-loan records (credit-loan/get-my-orders) page by page.
 */
public class TransactionRecordPresenter extends BasePresenter<TransactionRecordContract.View> implements TransactionRecordContract.presenter {

    /**
     * page and pageSize go to the request as text, exactly as given, and the caller keeps track of
     * which page comes next.
     */
    public void loadTransactionRecords(String page, String pageSize) {
        subscribe(HttpManager.getApi().recordRequest(page, pageSize), new HttpSubscriber<TransactionBean>() {
            @Override
            protected void onRequestStart() {
                view.showLoading("加载中...");
            }

            @Override
            protected void onSuccess(TransactionBean bean) {
                // A null reply and a reply without a records list both count as failure, so the
                // view is never given a null list; an empty list still goes through.
                if (bean == null || bean.getRecords() == null) {
                    view.showError("数据获取失败，请重新获取", null);
                } else {
                    view.showTransactionRecords(bean.getRecords(), bean.getSummary(), bean.getDate());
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
