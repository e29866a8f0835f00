/*
 * Pairs a view that shows one MallOrderDetailBean with a presenter that loads an order detail by
 * its long id.
 */
package com.jalrotro.xjx.ui.installment.contract;

import com.jalrotro.xjx.base.BaseView;
import com.jalrotro.xjx.ui.installment.bean.MallOrderDetailBean;

public interface MallOrderContract {
    interface View extends BaseView {

        void showOrderDetail(MallOrderDetailBean mallOrderDetailBean);
    }

    interface Presenter {
        void loadMallOrderDetail(long id);
    }
}
