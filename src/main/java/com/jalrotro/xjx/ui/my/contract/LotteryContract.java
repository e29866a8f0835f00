/*
 * Declares one view callback that shows lottery record items; the presenter interface declares no
 * requests.
 */
package com.jalrotro.xjx.ui.my.contract;

import com.jalrotro.xjx.base.BaseView;
import com.jalrotro.xjx.ui.my.bean.Lottery;

import java.util.List;

public interface LotteryContract {

    interface View extends BaseView{
        void showLotteryRecords(List<Lottery.ItemBean> list);
    }

    interface presenter{

    }
}
