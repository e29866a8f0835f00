/*
 * Declares an empty presenter interface and a View extending BaseView whose callback delivers a
 * TransactionRecordListBean list together with two separate String totals, monthTotal and
 * donetTotal.
 */
package com.jalrotro.jdx.ui.my.contract;

import com.jalrotro.jdx.base.BaseView;
import com.jalrotro.jdx.ui.my.bean.TransactionRecordListBean;

import java.util.List;

public interface TransactionRecordContract {
    interface presenter {
    }

    interface View extends BaseView {
        void showTransactionRecords(List<TransactionRecordListBean> list, String monthTotal, String donetTotal);
    }
}
