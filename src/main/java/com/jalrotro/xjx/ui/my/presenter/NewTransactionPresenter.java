/*
 * Loads a page of loan orders. loadNewTransactions copies type, page and page size into a new
 * NewTransactionParams, serializes it with HttpUtils.buildParams and posts it as a UTF-8 JSON body
 * to loanOrders. The view shows a loading text while the request runs and receives the bean's list
 * on success. On failure it gets showError, and it is told to hide loading when the request is
 * done.
 */
package com.jalrotro.xjx.ui.my.presenter;

import com.jalrotro.xjx.base.BasePresenter;
import com.jalrotro.xjx.http.HttpManager;
import com.jalrotro.xjx.http.HttpSubscriber;
import com.jalrotro.xjx.ui.my.bean.NewTransactionBean;
import com.jalrotro.xjx.ui.my.bean.NewTransactionParams;
import com.jalrotro.xjx.ui.my.contract.NewTransactionContract;
import com.jalrotro.xjx.util.HttpUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class NewTransactionPresenter extends BasePresenter<NewTransactionContract.View> implements NewTransactionContract.Presenter {

    @Override
    public void loadNewTransactions(NewTransactionParams params) {
        // Only these three values are copied; any other state on the caller's params is not sent.
        NewTransactionParams encryptParams = new NewTransactionParams(
                params.getType(), params.getPage(), params.getPageSize());
        String ep = HttpUtils.buildParams(encryptParams);
        subscribe(HttpManager.getApi().loanOrders(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), ep)), new HttpSubscriber<NewTransactionBean>() {
            @Override
            protected void onRequestStart() {
                view.showLoading("加载中");
            }

            @Override
            protected void onSuccess(NewTransactionBean newTransactionBean) {
                // Only a null bean is treated as a failure; its list is passed on as it is.
                if (newTransactionBean != null) {
                    view.showTransactions(newTransactionBean.getList());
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
