/*
 * Feeds a four-level address selector (province, city, county, street) from the server. Each
 * provide call stores that level's receiver and parent id, then asks KplAddressDataPresenter to
 * load. The presenter answers through a show callback, which turns AddressBean entries into
 * selector models and hands them to the receiver that the latest provide call at that level
 * stored. Any load error shows a toast and closes the dialog.
 */
package com.jalrotro.xjx.bean;

import chihane.jdaddressselector.AddressProvider;
import chihane.jdaddressselector.model.City;
import chihane.jdaddressselector.model.County;
import chihane.jdaddressselector.model.Province;
import chihane.jdaddressselector.model.Street;

import com.jalrotro.xjx.dialog.AddressBottomDialog;
import com.jalrotro.xjx.ui.installment.bean.AddressBean;
import com.jalrotro.xjx.ui.installment.contract.KplAddressDataContract;
import com.jalrotro.xjx.ui.installment.presenter.KplAddressDataPresenter;
import com.jalrotro.xjx.util.CollectionUtils;
import com.jalrotro.xjx.util.StringUtil;
import com.jalrotro.xjx.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class KplAddressBean implements AddressProvider, KplAddressDataContract.View {

    private final KplAddressDataPresenter presenter;
    private final AddressBottomDialog dialog;
    private AddressProvider.AddressReceiver<Province> provinceReceiver;
    private AddressProvider.AddressReceiver<City> cityReceiver;
    private AddressProvider.AddressReceiver<County> countyReceiver;
    private AddressProvider.AddressReceiver<Street> streetReceiver;

    private List<Province> provinces = new ArrayList<>();
    private List<City> cities = new ArrayList<>();
    private List<County> counties = new ArrayList<>();
    private List<Street> streets = new ArrayList<>();

    /**
     * Parent ids remembered from the last provide call, written into each child item built by the
     * next matching show callback.
     */
    private int provinceId;
    private int cityId;
    private int countyId;

    /**
     * The dialog is kept only so that showError can dismiss it.
     */
    public KplAddressBean(AddressBottomDialog dialog) {
        this.dialog = dialog;
        presenter = new KplAddressDataPresenter();
        presenter.attachView(this);
    }

    @Override
    public void provideProvinces(AddressReceiver<Province> addressReceiver) {
        presenter.loadAddressData();
        this.provinceReceiver = addressReceiver;
    }

    @Override
    public void provideCitiesWith(int provinceId, AddressReceiver<City> addressReceiver) {
        presenter.loadAddressDetail(provinceId);
        this.cityReceiver = addressReceiver;
        // Stored so that showCity can write it into the b of every City.
        this.provinceId = provinceId;
    }

    @Override
    public void provideCountiesWith(int cityId, AddressReceiver<County> addressReceiver) {
        presenter.loadAddressById(cityId);
        this.cityId = cityId;
        this.countyReceiver = addressReceiver;
    }

    @Override
    public void provideStreetsWith(int countyId, AddressReceiver<Street> addressReceiver) {
        presenter.loadAddressByIndex(countyId);
        this.countyId = countyId;
        this.streetReceiver = addressReceiver;
    }

    /**
     * Any failure, at any level, ends the whole selection by dismissing the dialog; type is not
     * used.
     */
    @Override
    public void showError(String msg, String type) {
        ToastUtil.showToast(msg);
        dialog.dismiss();
    }

    @Override
    public void showProvince(AddressBean bean) {
        // The same list object is refilled on each response and handed to the receiver, so a later
        // province response also changes the list the receiver got earlier.
        provinces.clear();
        if (isEmptyResult(bean)) {
            // An empty or missing result reaches the receiver as null, not as an empty list.
            provinceReceiver.a(null);
        } else {
            for (AddressBean.AddressListBean addressListBean : bean.getAddresses()) {
                Province province = new Province();
                // The address code goes into a and the name into b; the lower levels use a, b and
                // c instead, with the parent id in b.
                province.a = addressListBean.getCode();
                province.b = addressListBean.getName();
                provinces.add(province);
            }
            provinceReceiver.a(provinces);
        }
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void showCity(AddressBean bean) {
        cities.clear();
        if (isEmptyResult(bean)) {
            cityReceiver.a(null);
        } else {
            for (AddressBean.AddressListBean addressListBean : bean.getAddresses()) {
                City city = new City();
                // The parent id is whatever provideCitiesWith stored last, not a value carried in
                // the response.
                city.b = provinceId;
                city.a = addressListBean.getCode();
                city.c = addressListBean.getName();
                cities.add(city);
            }
            cityReceiver.a(cities);
        }
    }

    @Override
    public void showDistrict(AddressBean bean) {
        counties.clear();
        if (isEmptyResult(bean)) {
            countyReceiver.a(null);
        } else {
            for (AddressBean.AddressListBean addressListBean : bean.getAddresses()) {
                County county = new County();
                county.b = cityId;
                county.a = addressListBean.getCode();
                county.c = addressListBean.getName();
                counties.add(county);
            }
            countyReceiver.a(counties);
        }
    }

    @Override
    public void showStreet(AddressBean bean) {
        streets.clear();
        if (isEmptyResult(bean)) {
            streetReceiver.a(null);
        } else {
            for (AddressBean.AddressListBean addressListBean : bean.getAddresses()) {
                Street street = new Street();
                street.b = countyId;
                street.a = addressListBean.getCode();
                street.c = addressListBean.getName();
                streets.add(street);
            }
            streetReceiver.a(streets);
        }
    }

    /**
     * True when StringUtil.isNull reports the bean itself, or when CollectionUtils.isEmpty reports
     * its address list.
     */
    private boolean isEmptyResult (AddressBean bean) {
        return (StringUtil.isNull(bean) || CollectionUtils.isEmpty(bean.getAddresses()));
    }
}
