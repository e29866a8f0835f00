package com.jalrotro.xjx.ui.my.contract;

import com.jalrotro.xjx.base.BaseView;

/**
 * Pairs the change-pay-password view callbacks with the presenter request.
 */
public interface ChangePayPwdContract {

    interface View extends BaseView{
        void showChangeResult();
    }

    interface Presenter {
        void changePayPwd(String oldPwd, String pwd);
    }
}
