/*
 * Declares an empty Presenter and a View extending BaseView with two no-argument callbacks,
 * showReportSuccess and showReportFailure.
 */
package com.jalrotro.jdx.ui.my.contract;

import com.jalrotro.jdx.base.BaseView;

public interface DeviceReportContract {
    interface Presenter {
    }

    interface View extends BaseView {
        void showReportSuccess();

        void showReportFailure();
    }
}
