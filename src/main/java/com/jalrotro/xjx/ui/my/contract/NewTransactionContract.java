package com.jalrotro.xjx.ui.my.contract;

import com.jalrotro.xjx.base.BaseView;
import com.jalrotro.xjx.ui.my.bean.NewTransactionBean;

import java.util.List;

/**
 * Pairs the transaction-list view callback with a presenter interface that declares nothing.
 */
public interface NewTransactionContract {

    interface View extends BaseView{
        void showTransactions(List<NewTransactionBean.ListBean> loans);
    }

    interface Presenter{

    }
}
