/*
 * Defines the view callback that receives a list of order entries to display; no presenter methods
 * are declared.
 */
package com.jalrotro.jdx.ui.installment.contract;

import com.jalrotro.jdx.base.BaseView;
import com.jalrotro.jdx.ui.installment.bean.MyOrderBean;

import java.util.List;

public interface MyOrderContract {

    interface Presenter {
    }

    interface View extends BaseView {
        /**
         * 显示订单
         */
        void showOrders(List<MyOrderBean.Order> data);
    }
}
