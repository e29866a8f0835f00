package com.jalrotro.xjx.ui.login.contract;

import com.jalrotro.xjx.base.BaseView;
import com.jalrotro.xjx.ui.my.bean.UserInfoBean;

/**
 * Register contract: the view gets the new user's info once registration has also logged them in.
 * The presenter interface is empty.
 */
public interface RegisterContract {

    interface View extends BaseView {
        /**
         * Registered; the new user is logged in.
         */
        void onLoginSuccess(UserInfoBean bean);
    }

    interface Presenter {

    }
}
