/*
 * Declares the large-loan screen's contract: its View receives the home index bean, and Presenter
 * declares no methods.
 */
package com.jalrotro.xjx.ui.discover.contract;

import com.jalrotro.xjx.base.BaseView;
import com.jalrotro.xjx.ui.lend.bean.HomeIndexResponseBean;

public interface LendBigContract {

    interface Presenter {

    }

    interface View extends BaseView {

        void showHomeIndex(HomeIndexResponseBean mData);

    }
}
