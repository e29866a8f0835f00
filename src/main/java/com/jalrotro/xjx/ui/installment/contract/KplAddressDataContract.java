/*
 * Declares the view/presenter pair for address picking: the view receives one AddressBean per
 * level, from province through city and district down to street, and the presenter declares four
 * loading calls that each take an int.
 */
package com.jalrotro.xjx.ui.installment.contract;

import com.jalrotro.xjx.base.BaseView;
import com.jalrotro.xjx.ui.installment.bean.AddressBean;

public interface KplAddressDataContract {

    interface View extends BaseView {

        void showProvince(AddressBean provinceBeanList);

        void showCity(AddressBean cityList);

        void showDistrict(AddressBean districtList);

        void showStreet(AddressBean streetList);
    }

    interface Presenter {
        void loadAddressData();

        void loadAddressDetail(int id);

        void loadAddressById(int id);

        void loadAddressByIndex(int id);
    }
}
