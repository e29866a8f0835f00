/*
 * Pairs a view receiving a credit code result with a presenter interface that declares no methods.
 */
package com.jalrotro.xjx.ui.authentication_new.contract;

import com.jalrotro.xjx.base.BaseView;
import com.jalrotro.xjx.ui.login.bean.CreditCodeBean;

public interface MobileApproveSubContract {
    interface View extends BaseView {
        void onCreditCodeResult(CreditCodeBean creditCodeBean);
    }

    interface Presenter {
    }
}
