package com.jalrotro.xjx.ui.login.contract;

import com.jalrotro.xjx.base.BaseView;

/**
 * Reset-by-code contract: a single success callback with no data.
 */
public interface ResetPwdContract {

    interface View extends BaseView {
        void onResetPwdSuccess();
    }

    interface Presenter {

    }
}
