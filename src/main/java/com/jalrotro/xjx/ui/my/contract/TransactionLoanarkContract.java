/*
 * Declares a view callback taking a list of PageInfoBean loan records; the presenter declares
 * nothing.
 */
package com.jalrotro.xjx.ui.my.contract;

import com.jalrotro.xjx.base.BaseView;
import com.jalrotro.xjx.ui.my.bean.PageInfoBean;

import java.util.List;

public interface TransactionLoanarkContract {

    interface View extends BaseView{
        void showLoanRecords(List<PageInfoBean> loans);

    }

    interface presenter {

    }
}
