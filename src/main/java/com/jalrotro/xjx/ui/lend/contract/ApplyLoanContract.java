/*
 * Links the small-loan apply screen to its presenter. The presenter sends amount, period, trade
 * password and speed flag, and the view gets an answer bean or a failure.
 */
package com.jalrotro.xjx.ui.lend.contract;

import com.jalrotro.xjx.base.BaseView;
import com.jalrotro.xjx.ui.login.bean.CaptchaUrlBean;

/**
 * 小额借款申请 (with the trade password)
 */
public interface ApplyLoanContract {

    interface View extends BaseView {
        /** The apply answer; its code "201" asks the user to update the profile first. */
        void handleCaptchaResult(CaptchaUrlBean data);

        /**
         * code is the server's error code. When only a message came back, the presenter sends its
         * generic code instead.
         */
        void onLendFailed(int code, String errorMsg);
    }

    interface Presenter {
        void applyLoan(String money, String period, String payPassword, String speedStatus);
    }
}
