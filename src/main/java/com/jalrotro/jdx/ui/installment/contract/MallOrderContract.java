/*
 * Defines the single view callback for showing a mall order's detail bean; the presenter interface
 * declares nothing.
 */
package com.jalrotro.jdx.ui.installment.contract;

import com.jalrotro.jdx.base.BaseView;
import com.jalrotro.jdx.ui.installment.bean.MallOrderDetailBean;

public interface MallOrderContract {

    interface Presenter {
    }

    interface View extends BaseView {

        /**
         * 订单详情
         */
        void showOrderDetail(MallOrderDetailBean bean);
    }
}
