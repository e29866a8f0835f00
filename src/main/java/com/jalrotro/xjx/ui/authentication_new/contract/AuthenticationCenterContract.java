/*
 * Groups a view contract and a presenter contract, and only the view declares a callback.
 */
package com.jalrotro.xjx.ui.authentication_new.contract;

import com.jalrotro.xjx.base.BaseView;
import com.jalrotro.xjx.ui.authentication_new.bean.FirstVerificationInfoBean;

public interface AuthenticationCenterContract {
    interface View extends BaseView {
        /**
         * Hands a FirstVerificationInfoBean to whatever implements this view.
         */
        void showFirstVerificationInfo(FirstVerificationInfoBean firstVerificationInfo);
    }

    interface presenter {
    }
}
