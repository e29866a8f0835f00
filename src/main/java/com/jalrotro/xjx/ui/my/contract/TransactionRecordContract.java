/*
 * Declares a view callback that receives transaction record items together with start and end date
 * strings; the presenter declares nothing.
 */
package com.jalrotro.xjx.ui.my.contract;

import com.jalrotro.xjx.base.BaseView;
import com.jalrotro.xjx.ui.my.bean.TransactionRecordListBean;

import java.util.List;

public interface TransactionRecordContract {

    interface View extends BaseView{
        void showTransactionRecords(List<TransactionRecordListBean> recordList, String startDate, String endDate);
    }

     interface presenter{

    }
}
