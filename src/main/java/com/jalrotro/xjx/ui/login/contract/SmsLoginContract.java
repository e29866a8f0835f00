package com.jalrotro.xjx.ui.login.contract;

import com.jalrotro.xjx.base.BaseView;
import com.jalrotro.xjx.ui.my.bean.UserInfoBean;

/**
 * SMS-code login contract: the view receives the logged-in user's info. The presenter interface is
 * empty.
 */
public interface SmsLoginContract {

    interface View extends BaseView {
        void onSmsLoginSuccess(UserInfoBean data);
    }

    interface presenter {

    }
}
