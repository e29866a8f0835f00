/*
 * Defines the view callback that renders an order confirmation bean; the presenter interface
 * declares no methods.
 */
package com.jalrotro.jdx.ui.installment.contract;

import com.jalrotro.jdx.base.BaseView;
import com.jalrotro.jdx.ui.installment.bean.MallOrderConfirmBean;

public interface OrderConfirmContract {

    interface Presenter {
    }

    interface View extends BaseView {
        /**
         * 显示订单确认
         */
        void showOrderConfirm(MallOrderConfirmBean bean);
    }
}
