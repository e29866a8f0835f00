/*
 * Fetches the payment options for a mall order, submits a payment and calculates an installment
 * plan. Each request goes through toSubscribe with an anonymous HttpSubscriber that casts the
 * result and forwards it to mView. Only payByWay shows and stops a loading indicator. Errors from
 * loading the options go to showMessage, while pay and calculation errors go to showErrorMsg with
 * an empty tag. A null pay or calculation result is fed into the same subscriber's _onError with a
 * fixed message.
 */
package com.jalrotro.jdx.ui.installment.presenter;

import com.jalrotro.jdx.base.BasePresenter;
import com.jalrotro.jdx.http.HttpManager;
import com.jalrotro.jdx.http.HttpSubscriber;
import com.jalrotro.jdx.ui.installment.bean.CalcInstallmentBean;
import com.jalrotro.jdx.ui.installment.bean.CalcInstallmentParams;
import com.jalrotro.jdx.ui.installment.bean.PayBean;
import com.jalrotro.jdx.ui.installment.bean.PayParams;
import com.jalrotro.jdx.ui.installment.bean.SelectPayWayBean;
import com.jalrotro.jdx.ui.installment.contract.SelectPayWayContract;

public class SelectWayPresenter extends BasePresenter<SelectPayWayContract.View> implements SelectPayWayContract.Presenter{

    @Override
    public void loadPayWayData(long mallOrderId) {
        toSubscribe( HttpManager.getApi().getSelectPayWayData(mallOrderId), new HttpSubscriber() {
            @Override
            protected void _onStart() {

            }

            @Override
            protected void _onNext(Object o) {
                handlePayWays((SelectPayWayBean) o);
            }

            @Override
            protected void _onError(String message) {
                mView.showMessage(message);
            }

            @Override
            protected void _onCompleted() {

            }

            protected void handlePayWays(SelectPayWayBean data){
                // Unlike the other two handlers here, there is no null check, so a null bean is
                // passed to showPayWays as is.
                mView.showPayWays(data);
            }
        });
    }

    @Override
    public void payByWay(PayParams payParams) {
        toSubscribe( HttpManager.getApi().mallPay(payParams), new HttpSubscriber() {
            @Override
            protected void _onStart() {
                // An empty string is passed as the loading text.
                mView.showLoading("");
            }

            @Override
            protected void _onNext(Object o) {
                handlePayResult((PayBean) o);
            }

            @Override
            protected void _onError(String message) {
                mView.stopLoading();
                mView.showErrorMsg(message,"");
            }

            @Override
            protected void _onCompleted() {
                mView.stopLoading();
            }

            protected void handlePayResult(PayBean data){
                if (data!=null){
                    mView.showPayResult(data);
                }else {
                    // Calling _onError directly sends a null result down the error path: the
                    // loading indicator is stopped and the fixed message goes to showErrorMsg.
                    _onError("数据异常");
                }
            }
        });
    }

    @Override
    public void calcInstallmentPlan(CalcInstallmentParams installmentParams) {
        // The params object is unpacked into shop order id and period, so it must be non-null
        // before the request is built.
        toSubscribe( HttpManager.getApi().calcInstallment(installmentParams.getShopOrderId(),installmentParams.getPeriod()), new HttpSubscriber() {
            @Override
            protected void _onStart() {

            }

            @Override
            protected void _onNext(Object o) {
                handleCalc((CalcInstallmentBean) o);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorMsg(message,"");
            }

            @Override
            protected void _onCompleted() {

            }

            protected void handleCalc(CalcInstallmentBean data){
                if (data!=null){
                    mView.showInstallmentCalc(data);
                }else {
                    // This subscriber's _onError never touches loading, so a null result here only
                    // shows the fixed message.
                    _onError("数据异常");
                }
            }
        });
    }
}
