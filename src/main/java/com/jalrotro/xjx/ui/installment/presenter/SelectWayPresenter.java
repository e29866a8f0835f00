/*
 * Runs the pay-way selection screen with three requests: loading the pay ways for a product,
 * computing an installment plan for a product and number of periods, and submitting a payment.
 * Each request is independent and writes its result to its own view method. Only the payment
 * submission shows a loading indicator. Payment and calculation treat a null body as an error by
 * calling their own showMessage, which sends the fixed message to view.showError with an
 * empty-string key, while pay-way errors go to view.showMessage.
 */
package com.jalrotro.xjx.ui.installment.presenter;

import com.jalrotro.xjx.base.BasePresenter;
import com.jalrotro.xjx.http.HttpManager;
import com.jalrotro.xjx.http.HttpSubscriber;
import com.jalrotro.xjx.ui.installment.bean.CalcInstallmentBean;
import com.jalrotro.xjx.ui.installment.bean.CalcInstallmentParams;
import com.jalrotro.xjx.ui.installment.bean.PayBean;
import com.jalrotro.xjx.ui.installment.bean.PayParams;
import com.jalrotro.xjx.ui.installment.bean.SelectPayWayBean;
import com.jalrotro.xjx.ui.installment.contract.SelectPayWayContract;

public class SelectWayPresenter extends BasePresenter<SelectPayWayContract.View>
        implements SelectPayWayContract.Presenter {

    @Override
    public void loadPayWays(long productId) {
        subscribe(HttpManager.getApi().getSelectPayWayData(productId), new HttpSubscriber<SelectPayWayBean>() {
            @Override
            protected void onRequestStart() {

            }

            @Override
            protected void onSuccess(SelectPayWayBean selectPayWayBean) {

                // The bean is forwarded without a null check, unlike the other two requests in
                // this class.
                view.showPayWays(selectPayWayBean);
            }

            @Override
            protected void showMessage(String msg) {
                // Errors here go to the view's plain showMessage rather than showError, so no
                // error key is attached.
                view.showMessage(msg);
            }

            @Override
            protected void onFinish() {

            }
        });
    }

    @Override
    public void submitPayment(PayParams payParams) {
        subscribe(HttpManager.getApi().mallPay(payParams), new HttpSubscriber<PayBean>() {
            @Override
            protected void onRequestStart() {
                view.showLoading("");
            }

            @Override
            protected void onSuccess(PayBean payBean) {
                // A null body is turned into an error through this subscriber's own showMessage,
                // so the server-error path and the null path reach the view the same way. onFinish
                // still hides the loading indicator.
                if(payBean!=null){
                    view.showPayResult(payBean);
                }else{
                    showMessage("数据异常");
                }
            }

            @Override
            protected void showMessage(String msg) {
                view.showError(msg, "");
            }

            @Override
            protected void onFinish() {
                view.hideLoading();
            }
        });
    }

    @Override
    public void calculateInstallment(CalcInstallmentParams params) {
        // Only productId and periods are read from params and sent as two separate arguments. Any
        // other field of CalcInstallmentParams is not sent unless this call changes.
        subscribe(HttpManager.getApi().calcInstallment(params.getProductId(), params.getPeriods()), new HttpSubscriber<CalcInstallmentBean>() {
            @Override
            protected void onRequestStart() {

            }

            @Override
            protected void onSuccess(CalcInstallmentBean calcInstallmentBean) {
                if(calcInstallmentBean!=null){
                    view.showCalcResult(calcInstallmentBean);
                }else{
                    showMessage("数据异常");
                }
            }

            @Override
            protected void showMessage(String msg) {
                view.showError(msg, "");
            }

            @Override
            protected void onFinish() {

            }
        });
    }
}
