package com.jalrotro.xjx.ui.my.contract;

import com.jalrotro.xjx.base.BaseView;

public interface DeviceReportContract {

    /**
     * Two callbacks let the view show the report as pending or as done.
     */
    interface View extends BaseView{

        void showReportPending();
        void showReportDone();
    }

    interface Presenter{

    }
}
