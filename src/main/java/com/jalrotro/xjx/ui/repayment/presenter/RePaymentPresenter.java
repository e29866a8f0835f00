/*
 * Loads the user's loan repayment details over HTTP and shows them in a RepaymentContract view.
 * loadRepayment passes the getMyLoan request to the base presenter's subscribe with a callback
 * that drives the view: it shows a loading indicator when the request starts, then the repayment
 * data or an error, and hides the indicator when the subscriber finishes.
 */
package com.jalrotro.xjx.ui.repayment.presenter;

import com.jalrotro.xjx.base.BasePresenter;
import com.jalrotro.xjx.http.HttpManager;
import com.jalrotro.xjx.http.HttpSubscriber;
import com.jalrotro.xjx.ui.repayment.bean.RepaymentBean;
import com.jalrotro.xjx.ui.repayment.contract.RepaymentContract;

/**
 * 还款过程实现通道
 */

public class RePaymentPresenter extends BasePresenter<RepaymentContract.View>
        implements RepaymentContract.Presenter {


    public void loadRepayment() {
        subscribe(HttpManager.getApi().getMyLoan(),
                new HttpSubscriber<RepaymentBean>() {
                    @Override
                    protected void onRequestStart() {
                        view.showLoading("加载中...");
                    }

                    @Override
                    protected void onSuccess(RepaymentBean data) {
                        // A missing body or a body without its data part counts as a failure and
                        // shows a fixed message, so showRepayment never receives null.
                        if (data == null || data.getData() == null) {
                            view.showError("获取还款信息失败，请稍后重试", null);
                        } else {
                            view.showRepayment(data.getData());
                        }
                    }

                    @Override
                    protected void showMessage(String msg) {
                        // Messages reported by the subscriber go to the same error display, with
                        // null as the second argument.
                        view.showError(msg, null);
                    }

                    @Override
                    protected void onFinish() {
                        view.hideLoading();
                    }
                });
    }

}
