/*
 * Submits the chosen products with the receive-address parameters for confirmation. The resulting
 * MallOrderConfirmBean is passed to the view. The view's loading state is shown at the start and
 * stopped on completion.
 */
package com.jalrotro.jdx.ui.installment.presenter;

import com.jalrotro.jdx.base.BasePresenter;
import com.jalrotro.jdx.http.HttpManager;
import com.jalrotro.jdx.http.HttpSubscriber;
import com.jalrotro.jdx.ui.installment.bean.MallOrderConfirmBean;
import com.jalrotro.jdx.ui.installment.bean.UserReceiveAddressDtoParams;
import com.jalrotro.jdx.ui.installment.contract.OrderConfirmContract;

public class OrderConfirmPresenter extends BasePresenter<OrderConfirmContract.View>
        implements OrderConfirmContract.Presenter {

    /**
     * Passed as the error type on failure, so the view can tell a failed confirmation apart from
     * other errors.
     */
    public final String errorKey = "submiterror";
    public final String confirmInfoKey = "confirminfo";

    public void confirmProducts(UserReceiveAddressDtoParams params) {
        addSubscription(HttpManager.getApi().productConfirm(params), new HttpSubscriber() {
            @Override
            protected void _onStart() {
                mView.showLoading("...");
            }

            @Override
            protected void _onNext(Object o) {
                deliverConfirm((MallOrderConfirmBean) o);
            }

            protected void deliverConfirm(MallOrderConfirmBean confirmBean) {
                mView.showOrderConfirm(confirmBean);
            }

            @Override
            protected void _onError(String message) {
                // Uses errorKey rather than null, unlike the other presenters here.
                mView.showErrorMsg(message, errorKey);
            }

            @Override
            protected void _onCompleted() {
                mView.stopLoading();
            }
        });
    }

}
