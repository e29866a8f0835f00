/*
 * Ties the repayment screen to its presenter: the view receives the item list, and the presenter
 * side declares no methods.
 */
package com.jalrotro.xjx.ui.repayment.contract;

import com.jalrotro.xjx.base.BaseView;
import com.jalrotro.xjx.ui.repayment.bean.RepaymentItemBean;

import java.util.List;

public interface RepaymentContract {

    interface View extends BaseView {
        void showRepayment(List<RepaymentItemBean> data);
    }

    interface Presenter {

    }
}
