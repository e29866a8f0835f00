/*
 * Declares one view callback for a pay password being set; no presenter requests.
 */
package com.jalrotro.xjx.ui.my.contract;

import com.jalrotro.xjx.base.BaseView;

public interface SetPayPwdContract {

    interface View extends BaseView{
        void onPayPwdSet();
    }

    interface Presenter{
    }
}
