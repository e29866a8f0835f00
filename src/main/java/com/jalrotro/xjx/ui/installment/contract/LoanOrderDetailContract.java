/*
 * Pairs requests to load an order's detail by id and to cancel an order with a member code with
 * view callbacks that show the detail and report a successful receipt confirmation.
 */
package com.jalrotro.xjx.ui.installment.contract;

import com.jalrotro.xjx.base.BaseView;
import com.jalrotro.xjx.ui.installment.bean.OrderDetailBean;

public interface LoanOrderDetailContract {

    interface Presenter {
        void loadOrderDetail(long orderId);

        void cancelOrder(long orderId, String memberCode);
    }

    interface View extends BaseView {
        /**
         * 显示数据
         */
        void showOrderDetail(OrderDetailBean bean);

        /**
         * 确认收货成功
         */
        void onReceiveSuccess();
    }
}
