/*
 * Loads one page of the user's orders, filtered by status and type, and passes the order list to
 * the view.
 */
package com.jalrotro.jdx.ui.installment.presenter;

import com.jalrotro.jdx.base.BasePresenter;
import com.jalrotro.jdx.http.HttpManager;
import com.jalrotro.jdx.http.HttpSubscriber;
import com.jalrotro.jdx.ui.installment.bean.MyOrderBean;
import com.jalrotro.jdx.ui.installment.contract.MyOrderContract;

public class MyOrderPresenter extends BasePresenter<MyOrderContract.View>
        implements MyOrderContract.Presenter {

    /**
     * type is an Integer, so null can be passed through to myOrderList. pageNum and pageSize go to
     * the API unchanged.
     */
    public void loadOrders(String status, Integer type, int pageNum, int pageSize) {
        addSubscription(HttpManager.getApi().myOrderList(status, type, pageNum, pageSize),
                new HttpSubscriber() {
                    @Override
                    protected void _onStart() {

                    }

                    @Override
                    protected void _onNext(Object o) {
                        deliverOrders((MyOrderBean) o);
                    }

                    protected void deliverOrders(MyOrderBean orderBean) {
                        // Only the orders inside the MyOrderBean reach the view. The rest of the
                        // response is dropped.
                        mView.showOrders(orderBean.getOrders());
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorMsg(message, null);
                    }

                    @Override
                    protected void _onCompleted() {
                        // stopLoading is called even though this presenter never calls
                        // showLoading. The view starts its own indicator before calling
                        // loadOrders.
                        mView.stopLoading();
                    }
                });
    }

}
