/*
 * Backs the address form in both its modes. loadAddressForEdit fetches an address by id so the
 * form can be filled, and the two save methods send an AddressDetailBean to either the add or the
 * update endpoint. Each request shows a loading text at start, hides it in onFinish and routes
 * errors to view.showError with a null key. The presenter keeps nothing between calls, so the view
 * has to hold the loaded bean until it saves it.
 */
package com.jalrotro.xjx.ui.installment.presenter;

import com.jalrotro.xjx.base.BasePresenter;
import com.jalrotro.xjx.http.HttpManager;
import com.jalrotro.xjx.http.HttpSubscriber;
import com.jalrotro.xjx.ui.installment.bean.AddressDetailBean;
import com.jalrotro.xjx.ui.installment.contract.NewOrEditAddressContract;

public class NewOrEditAddressPresenter extends BasePresenter<NewOrEditAddressContract.View>
        implements NewOrEditAddressContract.Presenter {

    @Override
    public void saveNewAddress(AddressDetailBean bean) {
        // New and edited addresses go to different endpoints. They report through onSaveSuccess
        // and onNoData, so the view can tell which save finished.
        subscribe(HttpManager.getApi().addAddress(bean), new HttpSubscriber() {
            @Override
            protected void onRequestStart() {
                view.showLoading("保存中...");
            }

            // The reply body is ignored; only the fact that the save succeeded is passed on.
            @Override
            protected void onSuccess(Object o) {
                view.onSaveSuccess();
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
    public void saveEditedAddress(AddressDetailBean bean) {
        subscribe(HttpManager.getApi().updateAddress(bean), new HttpSubscriber() {
            @Override
            protected void onRequestStart() {
                view.showLoading("保存中...");
            }

            // As with a new address, the reply body is discarded and the bean is not sent back to
            // the view.
            @Override
            protected void onSuccess(Object o) {
                view.onNoData();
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
    public void loadAddressForEdit(int id) {
        // The id selects the address to edit. The bean reaches onDetailLoaded as it is, with no
        // emptiness check, unlike the detail presenters that use StringUtil.isEmpty.
        subscribe(HttpManager.getApi().addressDetail(id), new HttpSubscriber<AddressDetailBean>() {
            @Override
            protected void onRequestStart() {
                view.showLoading("加载中");
            }

            @Override
            protected void onSuccess(AddressDetailBean addressDetailBean) {
                view.onDetailLoaded(addressDetailBean);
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
