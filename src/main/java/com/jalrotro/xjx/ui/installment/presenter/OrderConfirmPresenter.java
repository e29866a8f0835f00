/*
 * Requests the order-confirmation data for a receiving address and passes it to showConfirmInfo,
 * with a loading indicator shown at start and hidden in onFinish.
 */
package com.jalrotro.xjx.ui.installment.presenter;

import com.jalrotro.xjx.base.BasePresenter;
import com.jalrotro.xjx.http.HttpManager;
import com.jalrotro.xjx.http.HttpSubscriber;
import com.jalrotro.xjx.ui.installment.bean.MallOrderConfirmBean;
import com.jalrotro.xjx.ui.installment.bean.UserReceiveAddressDtoParams;
import com.jalrotro.xjx.ui.installment.contract.OrderConfirmContract;

public class OrderConfirmPresenter extends BasePresenter<OrderConfirmContract.View>
        implements OrderConfirmContract.Presenter {

    /**
     * These are instance fields, so the view reads them through the presenter instance and
     * compares them with the key it receives as the second argument of showError.
     */
    public final String submitErrorKey = "submiterror";
    public final String confirmInfoKey = "confirminfo";

    @Override
    public void loadOrderConfirm(UserReceiveAddressDtoParams dtoParams) {
        subscribe(HttpManager.getApi().productConfirm(dtoParams), new HttpSubscriber<MallOrderConfirmBean>() {
            @Override
            protected void onRequestStart() {
                view.showLoading("...");
            }

            @Override
            protected void onSuccess(MallOrderConfirmBean mallOrderConfirmBean) {
                view.showConfirmInfo(mallOrderConfirmBean);
            }

            @Override
            protected void showMessage(String msg) {
                // Failures of the confirm request carry submitErrorKey, so the view can tell them
                // apart by key from errors raised elsewhere.
                view.showError(msg, submitErrorKey);
            }

            @Override
            protected void onFinish() {
                view.hideLoading();
            }
        });
    }
}
