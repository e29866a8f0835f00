/*
 * Loads one mall order's detail by bill id and passes the MallOrderDetailBean to the view. No
 * loading state is shown.
 */
package com.jalrotro.jdx.ui.installment.presenter;

import com.jalrotro.jdx.base.BasePresenter;
import com.jalrotro.jdx.http.HttpManager;
import com.jalrotro.jdx.http.HttpSubscriber;
import com.jalrotro.jdx.ui.installment.bean.MallOrderDetailBean;
import com.jalrotro.jdx.ui.installment.contract.MallOrderContract;

public class MallOrderPresenter extends BasePresenter<MallOrderContract.View>
        implements MallOrderContract.Presenter {

    public void loadOrderDetail(long billId) {
        addSubscription(HttpManager.getApi().getMallOrderDetail(billId), new HttpSubscriber() {
            @Override
            protected void _onStart() {

            }

            @Override
            protected void _onNext(Object o) {
                deliverOrderDetail((MallOrderDetailBean) o);
            }

            protected void deliverOrderDetail(MallOrderDetailBean bean) {
                mView.showOrderDetail(bean);
            }

            @Override
            protected void _onError(String message) {
                // Sends an empty string as the error type, whereas most other presenters here send
                // null.
                mView.showErrorMsg(message, "");
            }

            @Override
            protected void _onCompleted() {

            }
        });
    }

}
