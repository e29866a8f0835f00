/*
 * Pairs the device-report view callbacks for a pending or finished report with presenter requests
 * that submit the report fields or load it.
 */
package com.jalrotro.xjx.ui.my.contract;

import com.jalrotro.xjx.base.BaseView;

public interface DeviceReportContract {

    interface View extends BaseView{

        void showReportPending();
        void showReportDone();
    }

    interface Presenter {
        void submitDeviceReport(String applyId, String phoneInfo, String phoneBill,
                                String idProve, String livingProve, String jobProve, String idFront);

        void loadDeviceReport();
    }
}
