/*
 * Drives the saved-address list screen with three requests: loading the list, deleting one address
 * and marking one as default. Each request goes to the inherited subscribe together with an
 * HttpSubscriber whose hooks call back into the view. All three show the same loading text in
 * onRequestStart, hide it in onFinish and send server messages to view.showError with a null key.
 * The presenter keeps no state of its own, and every result goes straight to the view.
 */
package com.jalrotro.xjx.ui.installment.presenter;

import com.jalrotro.xjx.base.BasePresenter;
import com.jalrotro.xjx.http.HttpManager;
import com.jalrotro.xjx.http.HttpSubscriber;
import com.jalrotro.xjx.ui.installment.bean.AddressItemBean;
import com.jalrotro.xjx.ui.installment.contract.AddressContract;

import java.util.List;

public class AddressPresenter extends BasePresenter<AddressContract.View> implements AddressContract.Presenter {

    @Override
    public void loadAddressList() {
        // The list is the response body itself and goes to showAddresses unchanged, so an empty
        // list reaches the view as it is.
        subscribe(HttpManager.getApi().addressList(), new HttpSubscriber<List<AddressItemBean>>() {

            @Override
            protected void onRequestStart() {
                view.showLoading("加载中...");
            }

            @Override
            protected void onSuccess(List<AddressItemBean> addressItemBeanList) {
                view.showAddresses(addressItemBeanList);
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
    public void deleteAddress(final int id) {
        // The int id is sent as a string. It is final so the success hook can hand the same id
        // back to onAddressDeleted, which tells the view which entry was removed.
        subscribe(HttpManager.getApi().deleteAddress(String.valueOf(id)), new HttpSubscriber() {
            @Override
            protected void onRequestStart() {
                view.showLoading("加载中...");
            }

            @Override
            protected void onSuccess(Object o) {
                view.onAddressDeleted(id);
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
    public void setDefaultAddress(final int id) {
        // Here the id is sent as an int, unlike deleteAddress. Success only calls
        // showSetDefaultSuccess and does not pass the id back.
        subscribe(HttpManager.getApi().setDefaultAddress(id), new HttpSubscriber() {
            @Override
            protected void onRequestStart() {
                view.showLoading("加载中...");
            }

            @Override
            protected void onSuccess(Object o) {
                view.showSetDefaultSuccess();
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
}
