package com.jalrotro.xjx.ui.my.contract;

import com.jalrotro.xjx.base.BaseView;

/**
 * Pairs the change-pay-password view callbacks with a presenter interface that declares nothing.
 */
public interface ChangePayPwdContract {

    interface View extends BaseView{
        void showChangeResult();
    }

    interface Presenter{

    }
}
