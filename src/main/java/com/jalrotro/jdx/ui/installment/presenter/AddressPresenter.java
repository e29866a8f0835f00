/*
 * Sends the address list, set-default and delete requests to HttpManager's API and passes each
 * outcome to the attached AddressContract.View. Every request shows "加载中..." when it starts, sends
 * errors to showErrorMsg with a null type, and calls stopLoading on completion. Only the success
 * callback differs between the three.
 */
package com.jalrotro.jdx.ui.installment.presenter;

import com.jalrotro.jdx.base.BasePresenter;
import com.jalrotro.jdx.http.HttpManager;
import com.jalrotro.jdx.http.HttpSubscriber;
import com.jalrotro.jdx.ui.installment.bean.AddressItemBean;
import com.jalrotro.jdx.ui.installment.contract.AddressContract;

import java.util.List;

public class AddressPresenter extends BasePresenter<AddressContract.View> implements AddressContract.Presenter {

    public void loadAddressList() {
        // The subscriber is registered through addSubscription, which BasePresenter provides.
        addSubscription(HttpManager.getApi().addressList(), new HttpSubscriber() {
            @Override
            protected void _onStart() {
                mView.showLoading("加载中...");
            }

            @Override
            protected void _onNext(Object o) {
                // A raw List cast: the element type is not checked here, so a mismatch surfaces
                // only where the view reads the items.
                deliverAddressList((List) o);
            }

            protected void deliverAddressList(List<AddressItemBean> addressItemBeans) {
                mView.showAddressList(addressItemBeans);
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

    public void setDefaultAddress2(int addressId) {
        addSubscription(HttpManager.getApi().setDefaultAddress(addressId), new HttpSubscriber() {
            @Override
            protected void _onStart() {
                mView.showLoading("加载中...");
            }

            @Override
            protected void _onNext(Object o) {
                // A successful set-default is reported through the view's showEmptyState, without
                // any response data.
                mView.showEmptyState();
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

    public void deleteAddress2(final int addressId) {
        // The API takes the id as a String, so the int is converted first.
        addSubscription(HttpManager.getApi().deleteAddress(String.valueOf(addressId)), new HttpSubscriber() {
            @Override
            protected void _onStart() {
                mView.showLoading("加载中...");
            }

            @Override
            protected void _onNext(Object o) {
                // On success, the deleted address id is passed to the view's setSelectedIndex.
                mView.setSelectedIndex(addressId);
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

}
