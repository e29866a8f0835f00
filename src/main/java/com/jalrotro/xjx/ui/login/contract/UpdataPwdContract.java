package com.jalrotro.xjx.ui.login.contract;

import com.jalrotro.xjx.base.BaseView;

/**
 * Login-password change contract: a single success callback with no data.
 */
public interface UpdataPwdContract {

    interface View extends BaseView {
        void onUpdatePwdSuccess();
    }

    interface Presenter {

    }
}
