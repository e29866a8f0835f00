package com.jalrotro.jdx.ui.installment.contract;

import com.jalrotro.jdx.base.BaseView;
import com.jalrotro.jdx.ui.installment.bean.AddressItemBean;

import java.util.List;

/**
 * Contract for the address list screen; the Presenter side declares nothing, so all traffic is
 * view callbacks.
 */
public interface AddressContract {

    interface Presenter {
    }

    interface View extends BaseView {

        /**
         * 地址列表
         */
        void showAddressList(List<AddressItemBean> data);

        /**
         * 空提示
         */
        void showEmptyState();

        /**
         * 设置默认地址下标
         */
        void setSelectedIndex(int index);
    }
}
