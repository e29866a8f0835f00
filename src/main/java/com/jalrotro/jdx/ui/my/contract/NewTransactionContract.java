/*
 * Declares an empty Presenter and a View extending BaseView whose callback receives a list of the
 * nested NewTransactionBean.ListBean type.
 */
package com.jalrotro.jdx.ui.my.contract;

import com.jalrotro.jdx.base.BaseView;
import com.jalrotro.jdx.ui.my.bean.NewTransactionBean;

import java.util.List;

public interface NewTransactionContract {
    interface Presenter {
    }

    interface View extends BaseView {
        void showTransactions(List<NewTransactionBean.ListBean> list);
    }
}
