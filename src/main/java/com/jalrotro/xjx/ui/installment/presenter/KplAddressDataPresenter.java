/*
 * Loads the four levels of a region picker with one request per level. The province list takes no
 * argument, while the city, county and town lists are each chosen by an int id. Every level
 * returns an AddressBean and goes to its own view method: showProvince, showCity, showDistrict or
 * showStreet. The view therefore knows which level to fill by which callback fires. No request
 * shows or hides a loading indicator, and the presenter holds no selection state, so the caller
 * supplies every id.
 */
package com.jalrotro.xjx.ui.installment.presenter;

import com.jalrotro.xjx.base.BasePresenter;
import com.jalrotro.xjx.http.HttpManager;
import com.jalrotro.xjx.http.HttpSubscriber;
import com.jalrotro.xjx.ui.installment.bean.AddressBean;
import com.jalrotro.xjx.ui.installment.contract.KplAddressDataContract;

public class KplAddressDataPresenter extends BasePresenter<KplAddressDataContract.View> implements KplAddressDataContract.Presenter{

    @Override
    public void loadAddressData() {
        // The start and finish hooks are empty in all four requests. Errors at every level reach
        // view.showError with a null key, so that key alone does not say which level failed.
        subscribe(HttpManager.getApi().kpiProvinceList(), new HttpSubscriber<AddressBean>() {
            @Override
            protected void onRequestStart() {

            }

            @Override
            protected void onSuccess(AddressBean addressBean) {
                view.showProvince(addressBean);
            }

            @Override
            protected void showMessage(String msg) {
                view.showError(msg, null);
            }

            @Override
            protected void onFinish() {

            }
        });
    }

    @Override
    public void loadAddressDetail(int id) {
        // Despite the method name, this requests the city list for the given id and passes it to
        // showCity.
        subscribe(HttpManager.getApi().kplCityList(id), new HttpSubscriber<AddressBean>() {
            @Override
            protected void onRequestStart() {

            }

            @Override
            protected void onSuccess(AddressBean addressBean) {
    view.showCity(addressBean);
            }

            @Override
            protected void showMessage(String msg) {
                view.showError(msg, null);
            }

            @Override
            protected void onFinish() {

            }
        });
    }

    @Override
    public void loadAddressById(int id) {
        // Despite the method name, this requests the county list (kplCountyList) for the id and
        // passes it to showDistrict.
        subscribe(HttpManager.getApi().kplCountyList(id), new HttpSubscriber<AddressBean>() {
            @Override
            protected void onRequestStart() {

            }

            @Override
            protected void onSuccess(AddressBean addressBean) {
                view.showDistrict(addressBean);
            }

            @Override
            protected void showMessage(String msg) {
                view.showError(msg, null);
            }

            @Override
            protected void onFinish() {

            }
        });
    }

    @Override
    public void loadAddressByIndex(int id) {
        // Despite the method name, this requests the town list (kpiTownList) for the id and passes
        // it to showStreet.
        subscribe(HttpManager.getApi().kpiTownList(id), new HttpSubscriber<AddressBean>() {
            @Override
            protected void onRequestStart() {

            }

            @Override
            protected void onSuccess(AddressBean addressBean) {
                view.showStreet(addressBean);
            }

            @Override
            protected void showMessage(String msg) {
                view.showError(msg, null);
            }

            @Override
            protected void onFinish() {

            }
        });
    }
}
