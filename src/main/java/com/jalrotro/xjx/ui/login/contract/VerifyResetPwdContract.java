package com.jalrotro.xjx.ui.login.contract;

import com.jalrotro.xjx.base.BaseView;

/**
 * Code-verification contract: the view's one callback moves on to the new-password step.
 */
public interface VerifyResetPwdContract {

    interface View extends BaseView {
        /**
         * The code was verified; go on to set the new password.
         */
        void navigateToReset();
    }

    interface presenter {

    }
}
