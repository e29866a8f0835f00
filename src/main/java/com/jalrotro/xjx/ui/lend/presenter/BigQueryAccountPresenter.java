/*
 * Queries the custody account used for big loans and hands its item to the view. Like the confirm
 * call, it builds a JSON body with BigLendApplyPresenter.jsonBody and runs it through subscribe. A
 * "查询中..." loading dialog brackets the request.
 */
package com.jalrotro.xjx.ui.lend.presenter;

import com.jalrotro.xjx.base.BasePresenter;
import com.jalrotro.xjx.http.HttpManager;
import com.jalrotro.xjx.http.HttpSubscriber;
import com.jalrotro.xjx.ui.lend.bean.BigQueryAccountBean;
import com.jalrotro.xjx.ui.lend.bean.BigQueryAccountParams;
import com.jalrotro.xjx.ui.lend.contract.BigQueryAccountContract;

/**
 * 查询托管账户 (refactoruser/queryAccount), params as JSON.
 */
public class BigQueryAccountPresenter extends BasePresenter<BigQueryAccountContract.View> implements BigQueryAccountContract.Presenter {

    @Override
    public void queryAccount(BigQueryAccountParams params) {
        subscribe(HttpManager.getApi().bigQueryAccount(BigLendApplyPresenter.jsonBody(params)), new HttpSubscriber<BigQueryAccountBean>() {
            @Override
            protected void onRequestStart() {
                view.showLoading("查询中...");
            }

            @Override
            protected void onSuccess(BigQueryAccountBean bean) {
                // A reply with no bean or no item is treated as a failure, so
                // onQueryAccountSuccess never receives null. Both this case and a server message
                // end in onAccountError.
                if (bean == null || bean.getItem() == null) {
                    view.onAccountError("查询托管账户失败");
                } else {
                    view.onQueryAccountSuccess(bean.getItem());
                }
            }

            @Override
            protected void showMessage(String msg) {
                view.onAccountError(msg);
            }

            @Override
            protected void onFinish() {
                view.hideLoading();
            }
        });
    }
}
