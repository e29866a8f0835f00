/*
 * Declares an empty Presenter and a View extending BaseView with one no-argument callback,
 * showChangeSuccess.
 */
package com.jalrotro.jdx.ui.my.contract;

import com.jalrotro.jdx.base.BaseView;

public interface ChangePayPwdContract {
    interface Presenter {
    }

    interface View extends BaseView {
        void showChangeSuccess();
    }
}
