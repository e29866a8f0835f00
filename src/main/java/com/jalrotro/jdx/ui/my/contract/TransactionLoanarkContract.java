/*
 * Declares an empty presenter interface, named in lowercase, and a View extending BaseView whose
 * single callback receives a list of PageInfoBean.
 */
package com.jalrotro.jdx.ui.my.contract;

import com.jalrotro.jdx.base.BaseView;
import com.jalrotro.jdx.ui.my.bean.PageInfoBean;

import java.util.List;

/**
 * @description: 交易记录
 **/
public interface TransactionLoanarkContract {
    interface presenter {
    }

    interface View  extends BaseView {
        void showLoanRecords(List<PageInfoBean> beans);
    }
}
