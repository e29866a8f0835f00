/*
 * Connects the loan home screen to its presenter: loadIndex, checkInformation and confirmLoan each
 * answer through their own view callback. Unlike the other contracts here, View does not extend
 * BaseView. Refresh ends, empty results and errors therefore reach it only through
 * onRefreshComplete, onNoData and onFailure.
 */
package com.jalrotro.xjx.ui.lend.contract;

import com.jalrotro.xjx.ui.lend.bean.CheckInformationBean;
import com.jalrotro.xjx.ui.lend.bean.ConfirmLoanBean;
import com.jalrotro.xjx.ui.lend.bean.HomeIndexResponseBean;

/**
 * 借款首页. Failures come back through onFailure with the step that failed as errorType
 * ("index", "check", "toLoan").
 */
public interface LendContract {

    interface View {
        void showHomeIndex(HomeIndexResponseBean bean);

        void onCheckInformation(CheckInformationBean bean);

        void onConfirmLoan(ConfirmLoanBean bean);

        void openRentWebView();

        void onNoData(String message);

        void onRefreshComplete();

        void onFailure(String msg, String errorType);
    }

    interface Presenter {
        void loadIndex();

        void checkInformation();

        void confirmLoan(String money, String period);
    }
}
