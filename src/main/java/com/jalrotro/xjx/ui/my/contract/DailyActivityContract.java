package com.jalrotro.xjx.ui.my.contract;

import com.jalrotro.xjx.base.BaseView;

/**
 * Pairs the daily-activity view callback with a presenter interface that declares nothing.
 */
public interface DailyActivityContract {

    interface View extends BaseView{
        void showDailyActivity();
    }

    interface Presenter{

    }
}
