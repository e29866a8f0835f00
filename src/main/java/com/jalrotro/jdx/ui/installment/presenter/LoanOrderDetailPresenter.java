/*
 * Fetches the detail of a loan order and submits receipt of that order, using
 * LoanOrderDetailParams for both calls. The detail request shows and stops the view's loading
 * state and sends errors to showErrorMsg. The receive request shows no loading state and reports
 * its errors as a toast.
 */
package com.jalrotro.jdx.ui.installment.presenter;

import com.jalrotro.jdx.base.BasePresenter;
import com.jalrotro.jdx.http.HttpManager;
import com.jalrotro.jdx.http.HttpSubscriber;
import com.jalrotro.jdx.ui.installment.bean.LoanOrderDetailParams;
import com.jalrotro.jdx.ui.installment.bean.OrderDetailBean;
import com.jalrotro.jdx.ui.installment.contract.LoanOrderDetailContract;
import com.jalrotro.jdx.util.StringUtil;
import com.jalrotro.jdx.util.ToastUtil;

public class LoanOrderDetailPresenter extends BasePresenter<LoanOrderDetailContract.View>
        implements LoanOrderDetailContract.Presenter {

    public void loadOrderDetail(long orderId) {
        // The detail request sends an empty code. Only receiveOrder passes a real one.
        addSubscription(HttpManager.getApi().loanOrderDetail(new LoanOrderDetailParams(orderId, "")),
                new HttpSubscriber() {
                    @Override
                    protected void _onStart() {
                        mView.showLoading("");
                    }

                    @Override
                    protected void _onNext(Object o) {
                        deliverOrderDetail((OrderDetailBean) o);
                    }

                    protected void deliverOrderDetail(OrderDetailBean detailBean) {
                        // When StringUtil.isEmpty reports the bean as empty, the view is not
                        // updated and a toast is shown instead.
                        if (!StringUtil.isEmpty(detailBean))
                            mView.showOrderDetail(detailBean);
                        else
                            ToastUtil.showToast("数据异常，请稍后再试哦~");
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorMsg(message, null);
                    }

                    @Override
                    protected void _onCompleted() {
                        mView.stopLoading();
                    }
                });
    }

    public void receiveOrder(long orderId, String code) {
        // Sends the order id together with the code the user entered.
        addSubscription(HttpManager.getApi().loanOrderReceive(new LoanOrderDetailParams(orderId, code)),new HttpSubscriber() {
            @Override
            protected void _onStart() {

            }

            @Override
            protected void _onNext(Object o) {
                // A successful receipt is reported through showEmptyState, without any response
                // data.
                mView.showEmptyState();
            }

            @Override
            protected void _onError(String message) {
                // Errors from this call bypass the view and appear only as a toast.
                ToastUtil.showToast(message);
            }

            @Override
            protected void _onCompleted() {

            }
        });
    }

}
