package com.jalrotro.xjx.ui.my.contract;

import com.jalrotro.xjx.base.BaseView;
import com.jalrotro.xjx.ui.my.bean.DailyActivityParams;

/**
 * Pairs the daily-activity view callback with the presenter request.
 */
public interface DailyActivityContract {

    interface View extends BaseView{
        void showDailyActivity();
    }

    interface Presenter {
        void submitDailyActivity(DailyActivityParams params);
    }
}
