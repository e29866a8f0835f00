/*
 * Creates, updates and loads a single address for the new/edit address screen. Each request shows
 * a loading message when it starts and sends errors to showErrorMsg with a null type. Each one
 * calls stopLoading on completion. The two save requests send the whole AddressDetailBean and
 * report success through view callbacks without any response data.
 */
package com.jalrotro.jdx.ui.installment.presenter;

import com.jalrotro.jdx.base.BasePresenter;
import com.jalrotro.jdx.http.HttpManager;
import com.jalrotro.jdx.http.HttpSubscriber;
import com.jalrotro.jdx.ui.installment.bean.AddressDetailBean;
import com.jalrotro.jdx.ui.installment.contract.NewOrEditAddressContract;

public class NewOrEditAddressPresenter extends BasePresenter<NewOrEditAddressContract.View> implements NewOrEditAddressContract.Presenter {

    /**
     * The bean is sent as it is. Creating an address and updating one differ only in the API call
     * and in the success callback.
     */
    public void addAddress2(AddressDetailBean bean) {
        addSubscription(HttpManager.getApi().addAddress(bean), new HttpSubscriber() {
            @Override
            protected void _onStart() {
                mView.showLoading("保存中...");
            }

            @Override
            protected void _onNext(Object o) {
                // A successful create is reported through the view's onDeleteSuccess.
                mView.onDeleteSuccess();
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

    public void updateAddress2(AddressDetailBean addressDetailBean) {
        addSubscription(HttpManager.getApi().updateAddress(addressDetailBean), new HttpSubscriber() {
            @Override
            protected void _onStart() {
                mView.showLoading("保存中...");
            }

            @Override
            protected void _onNext(Object o) {
                // A successful update is reported through onSaveSuccess.
                mView.onSaveSuccess();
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

    /**
     * Fetches one address by id, so the form can be pre-filled through showAddressDetail.
     */
    public void loadAddressDetail(int addressId) {
        addSubscription(HttpManager.getApi().addressDetail(addressId), new HttpSubscriber() {
            @Override
            protected void _onStart() {
                mView.showLoading("加载中");
            }

            @Override
            protected void _onNext(Object o) {
                deliverAddressDetail((AddressDetailBean) o);
            }

            protected void deliverAddressDetail(AddressDetailBean addressDetailBean) {
                mView.showAddressDetail(addressDetailBean);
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
