/*
 * Loads one page of a member's orders and hands the view only the orders list taken from the
 * response, not the rest of MyOrderBean.
 */
package com.jalrotro.xjx.ui.installment.presenter;

import com.jalrotro.xjx.base.BasePresenter;
import com.jalrotro.xjx.http.HttpManager;
import com.jalrotro.xjx.http.HttpSubscriber;
import com.jalrotro.xjx.ui.installment.bean.MyOrderBean;
import com.jalrotro.xjx.ui.installment.contract.MyOrderContract;

public class MyOrderPresenter extends BasePresenter<MyOrderContract.View> implements MyOrderContract.Presenter {

    @Override
    public void loadMyOrders(String memberCode,Integer orderType, int page, int limit) {
        subscribe(HttpManager.getApi().myOrderList(memberCode, orderType, page, limit), new HttpSubscriber<MyOrderBean>() {
            @Override
            protected void onRequestStart() {

            }

            @Override
            protected void onSuccess(MyOrderBean myOrderBean) {
                view.showOrders(myOrderBean.getOrders());
            }

            @Override
            protected void showMessage(String msg) {
                view.showError(msg, null);
            }

            // Hides the view's loading indicator even though this presenter never shows one
            // itself.
            @Override
            protected void onFinish() {
                view.hideLoading();
            }
        });
    }
}
