/*
 * Declares the callbacks a view receives when province, city, county and town address data arrive;
 * the presenter interface declares no methods.
 */
package com.jalrotro.jdx.ui.installment.contract;

import com.jalrotro.jdx.base.BaseView;
import com.jalrotro.jdx.ui.installment.bean.AddressBean;

public interface KplAddressDataContract {

    interface Presenter {
    }

    interface View extends BaseView {
        void kpiProvinceSuccess(AddressBean bean);

        void kplCitySuccess(AddressBean bean);

        void kplCountySuccess(AddressBean bean);

        void kplTownSuccess(AddressBean bean);
    }
}
