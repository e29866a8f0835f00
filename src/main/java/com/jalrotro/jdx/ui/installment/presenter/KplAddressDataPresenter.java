/*
 * Loads the four levels of the KPL address hierarchy, from provinces down to cities, counties and
 * towns. Each level is requested with the id chosen at the level above. Each loader casts the
 * response to AddressBean and passes it to its own view callback. None of them shows or stops a
 * loading indicator, because _onStart and _onCompleted are empty. Errors go to showErrorMsg with a
 * null type.
 */
package com.jalrotro.jdx.ui.installment.presenter;

import com.jalrotro.jdx.base.BasePresenter;
import com.jalrotro.jdx.http.HttpManager;
import com.jalrotro.jdx.http.HttpSubscriber;
import com.jalrotro.jdx.ui.installment.bean.AddressBean;
import com.jalrotro.jdx.ui.installment.contract.KplAddressDataContract;

public class KplAddressDataPresenter extends BasePresenter<KplAddressDataContract.View>
        implements KplAddressDataContract.Presenter {

    /**
     * Top level. It needs no id and is delivered through kpiProvinceSuccess.
     */
    public void loadProvinces() {
        addSubscription(HttpManager.getApi().kpiProvinceList(), new HttpSubscriber() {
            @Override
            protected void _onStart() {

            }

            @Override
            protected void _onNext(Object o) {
                // The cast throws a ClassCastException if the response is not an AddressBean.
                deliverProvinces((AddressBean) o);
            }

            protected void deliverProvinces(AddressBean addressBean) {
                mView.kpiProvinceSuccess(addressBean);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorMsg(message, null);
            }
            @Override
            protected void _onCompleted() {

            }
        });
    }

    /**
     * pid is the id of the chosen province. The result goes to kplCitySuccess.
     */
    public void loadCities(int pid) {
        addSubscription(HttpManager.getApi().kplCityList(pid), new HttpSubscriber() {
            @Override
            protected void _onStart() {

            }

            @Override
            protected void _onNext(Object o) {
                deliverCities((AddressBean) o);
            }

            protected void deliverCities(AddressBean address) {
                mView.kplCitySuccess(address);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorMsg(message, null);
            }

            @Override
            protected void _onCompleted() {

            }
        });
    }

    /**
     * cid is the id of the chosen city. The result goes to kplCountySuccess.
     */
    public void loadCounties(int cid) {
        addSubscription(HttpManager.getApi().kplCountyList(cid), new HttpSubscriber() {
            @Override
            protected void _onStart() {

            }

            @Override
            protected void _onNext(Object o) {
                deliverCounties((AddressBean) o);
            }

            protected void deliverCounties(AddressBean address) {
                mView.kplCountySuccess(address);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorMsg(message, null);
            }

            @Override
            protected void _onCompleted() {

            }
        });
    }

    /**
     * did is the id of the chosen county. The result goes to kpiTownList and then kplTownSuccess.
     */
    public void loadTowns(int did) {
        addSubscription(HttpManager.getApi().kpiTownList(did), new HttpSubscriber() {
            @Override
            protected void _onStart() {

            }

            @Override
            protected void _onNext(Object o) {
                deliverTowns((AddressBean) o);
            }

            protected void deliverTowns(AddressBean address) {
                mView.kplTownSuccess(address);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorMsg(message, null);
            }

            @Override
            protected void _onCompleted() {

            }
        });
    }

}
