/*
 * Handles a loan order's detail screen with two requests, both built from a LoanOrderDetailParams
 * that holds the order id and a member code. The detail request passes an empty member code, shows
 * and hides the view's loading indicator, and reports errors through view.showError. The second
 * request shows no loading indicator and reports its errors as a toast instead of through the
 * view.
 */
package com.jalrotro.xjx.ui.installment.presenter;

import com.jalrotro.xjx.base.BasePresenter;
import com.jalrotro.xjx.http.HttpManager;
import com.jalrotro.xjx.http.HttpSubscriber;
import com.jalrotro.xjx.ui.installment.bean.LoanOrderDetailParams;
import com.jalrotro.xjx.ui.installment.bean.OrderDetailBean;
import com.jalrotro.xjx.ui.installment.contract.LoanOrderDetailContract;
import com.jalrotro.xjx.util.StringUtil;
import com.jalrotro.xjx.util.ToastUtil;

public class LoanOrderDetailPresenter extends BasePresenter<LoanOrderDetailContract.View>
        implements LoanOrderDetailContract.Presenter {

    @Override
    public void loadOrderDetail(long orderId) {
        LoanOrderDetailParams params = new LoanOrderDetailParams(orderId, "");

        subscribe(HttpManager.getApi().loanOrderDetail(params), new HttpSubscriber<OrderDetailBean>() {
            @Override
            protected void onRequestStart() {
                view.showLoading("");
            }

            @Override
            protected void onSuccess(OrderDetailBean orderDetailBean) {
                // When StringUtil.isEmpty judges the bean empty, the view is not called and a
                // fixed data-error toast appears instead. Hiding the loading indicator is left to
                // onFinish in both branches.
                if(!StringUtil.isEmpty(orderDetailBean)){
                    view.showOrderDetail(orderDetailBean);
                }else {
                    ToastUtil.showToast("数据异常，请稍后再试哦~");
                }
            }

            @Override
            protected void showMessage(String msg) {
                view.showError(msg, null);
            }

            @Override
            protected void onFinish() {
                view.hideLoading();
            }
        });
    }

    @Override
    public void cancelOrder(long orderId, String memberCode) {
        LoanOrderDetailParams params = new LoanOrderDetailParams(orderId, memberCode);

        // Although the method is named cancelOrder, the call is loanOrderReceive and success fires
        // onReceiveSuccess. The server reply body is ignored.
        subscribe(HttpManager.getApi().loanOrderReceive(params), new HttpSubscriber() {
            @Override
            protected void onRequestStart() {

            }

            @Override
            protected void onSuccess(Object o) {
                view.onReceiveSuccess();
            }

            @Override
            protected void showMessage(String msg) {
                ToastUtil.showToast(msg);
            }

            @Override
            protected void onFinish() {

            }
        });
    }
}
