/*
 * Groups a view interface that adds one callback to the base view with an empty presenter
 * interface.
 */
package com.jalrotro.xjx.ui.login.contract;

import com.jalrotro.xjx.base.BaseView;

public interface LoginOutContract {

    interface View extends BaseView {

        void onLoginOut();
    }

    interface Presenter {

    }
}
