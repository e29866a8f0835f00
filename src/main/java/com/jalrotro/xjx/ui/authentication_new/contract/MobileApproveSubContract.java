package com.jalrotro.jdx.ui.authentication_new.contract;

import com.jalrotro.jdx.base.BaseView;
import com.jalrotro.jdx.ui.login.bean.CreditCodeBean;

public interface MobileApproveSubContract {
    interface View extends BaseView {
        /**
         * Delivers the credit code bean; BaseView methods are inherited too.
         */
        void showCreditCode(CreditCodeBean creditCodeBean);
    }

    interface Presenter {
    }
}
