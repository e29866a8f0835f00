/*
 * Pairs a view that shows one MallOrderConfirmBean with a presenter that loads the confirmation
 * data from a receive-address parameter object.
 */
package com.jalrotro.xjx.ui.installment.contract;

import com.jalrotro.xjx.base.BaseView;
import com.jalrotro.xjx.ui.installment.bean.MallOrderConfirmBean;
import com.jalrotro.xjx.ui.installment.bean.UserReceiveAddressDtoParams;

public interface OrderConfirmContract {
    interface View extends BaseView {

        void showConfirmInfo(MallOrderConfirmBean bean);
    }

    interface Presenter {
        void loadOrderConfirm(UserReceiveAddressDtoParams dtoParams);
    }
}
