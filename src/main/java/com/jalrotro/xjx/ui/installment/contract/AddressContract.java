package com.jalrotro.xjx.ui.installment.contract;

import com.jalrotro.xjx.base.BaseView;
import com.jalrotro.xjx.ui.installment.bean.AddressItemBean;

import java.util.List;

/**
 * Contract for the address list screen: load, delete and set-default requests, answered by view
 * callbacks.
 */
public interface AddressContract {

    interface Presenter {
        void loadAddressList();

        void deleteAddress(int id);

        void setDefaultAddress(int id);
    }

    interface View extends BaseView {

        /**
         * 地址列表
         */
        void showAddresses(List<AddressItemBean> data);

        /**
         * 设置默认地址成功
         */
        void showSetDefaultSuccess();

        /**
         * 删除地址成功
         */
        void onAddressDeleted(int id);
    }
}
