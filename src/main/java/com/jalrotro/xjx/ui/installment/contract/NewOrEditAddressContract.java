/*
 * Couples an address form's requests (create a new address, save an edited one, fetch one by id
 * for editing) with view callbacks for a loaded detail, a successful save, and onNoData.
 */
package com.jalrotro.xjx.ui.installment.contract;

import com.jalrotro.xjx.base.BaseView;
import com.jalrotro.xjx.ui.installment.bean.AddressDetailBean;

public interface NewOrEditAddressContract {

    interface Presenter {
        void saveNewAddress(AddressDetailBean bean);

        void saveEditedAddress(AddressDetailBean bean);

        void loadAddressForEdit(int id);
    }

    interface View extends BaseView {

        /**
         * 显示请求到的地址详情
         */
        void onDetailLoaded(AddressDetailBean bean);

        /**
         * 地址保存成功
         */
        void onSaveSuccess();

        /**
         * 修改的地址保存成功
         */
        void onNoData();
    }
}
