/*
 * Declares an empty Presenter and a View extending BaseView whose single callback takes one
 * MyBankCardBean rather than a list.
 */
package com.jalrotro.jdx.ui.my.contract;

import com.jalrotro.jdx.base.BaseView;
import com.jalrotro.jdx.ui.my.bean.MyBankCardBean;

public interface MyBankCardContract {
    interface Presenter {
    }

    interface View extends BaseView {
        void showBankCard(MyBankCardBean banks);
    }
}
