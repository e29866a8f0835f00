/*
 * The presenter takes a single NewTransactionParams object and the view receives the ListBean
 * entries of a NewTransactionBean, so request fields and result shape live in those beans.
 */
package com.jalrotro.xjx.ui.my.contract;

import com.jalrotro.xjx.base.BaseView;
import com.jalrotro.xjx.ui.my.bean.NewTransactionParams;
import com.jalrotro.xjx.ui.my.bean.NewTransactionBean;

import java.util.List;

/**
 * Pairs the transaction-list view callback with the presenter request.
 */
public interface NewTransactionContract {

    interface View extends BaseView{
        void showTransactions(List<NewTransactionBean.ListBean> loans);
    }

    interface Presenter {
        void loadNewTransactions(NewTransactionParams params);
    }
}
