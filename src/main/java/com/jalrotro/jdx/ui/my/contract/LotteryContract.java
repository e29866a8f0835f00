/*
 * Declares an empty presenter interface, named in lowercase, and a View extending BaseView that
 * receives a list of Lottery.ItemBean records.
 */
package com.jalrotro.jdx.ui.my.contract;

import com.jalrotro.jdx.base.BaseView;
import com.jalrotro.jdx.ui.my.bean.Lottery;

import java.util.List;

public interface LotteryContract {
    interface presenter {
    }

    interface  View extends BaseView {
        void showLotteryRecords(List<Lottery.ItemBean> records);
    }
}
