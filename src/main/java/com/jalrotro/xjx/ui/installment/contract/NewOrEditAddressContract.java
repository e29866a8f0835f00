package com.jalrotro.jdx.ui.installment.contract;

import com.jalrotro.jdx.base.BaseView;
import com.jalrotro.jdx.ui.installment.bean.AddressDetailBean;

public interface NewOrEditAddressContract {

    interface Presenter {
    }

    /**
     * One view for detail, save and delete results, each reported through its own callback.
     */
    interface View extends BaseView {

        /**
         * 显示请求到的地址详情
         */
        void showAddressDetail(AddressDetailBean bean);

        /**
         * 地址保存成功
         */
        void onSaveSuccess();

        /**
         * 地址删除成功
         */
        void onDeleteSuccess();
    }
}
