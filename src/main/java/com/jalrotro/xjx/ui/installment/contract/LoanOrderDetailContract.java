package com.jalrotro.jdx.ui.installment.contract;

import com.jalrotro.jdx.base.BaseView;
import com.jalrotro.jdx.ui.installment.bean.OrderDetailBean;

public interface LoanOrderDetailContract {

    interface Presenter {
    }

    /**
     * View for a loan order's detail, with a separate callback for the empty case.
     */
    interface View extends BaseView {
        /**
         * 显示数据
         */
        void showOrderDetail(OrderDetailBean bean);

        /**
         * 空提示
         */
        void showEmptyState();
    }
}
