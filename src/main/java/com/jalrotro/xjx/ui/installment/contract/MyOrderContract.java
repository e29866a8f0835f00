/*
 * Pairs a view showing a list of MyOrderBean.Order with a presenter that loads orders page by page
 * for a member code and an order type that may be null.
 */
package com.jalrotro.xjx.ui.installment.contract;

import com.jalrotro.xjx.base.BaseView;
import com.jalrotro.xjx.ui.installment.bean.MyOrderBean;

import java.util.List;

public interface MyOrderContract {
    interface View extends BaseView {

        void showOrders(List<MyOrderBean.Order> orders);
    }

    interface Presenter {
        void loadMyOrders(String memberCode, Integer orderType, int page, int limit);
    }
}
