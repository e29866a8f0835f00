/*
 * Declares the view callback that receives loaded home index data; the presenter side declares no
 * methods.
 */
package com.jalrotro.jdx.ui.discover.contract;

import com.jalrotro.jdx.base.BaseView;
import com.jalrotro.jdx.ui.lend.bean.HomeIndexResponseBean;

public interface LendBigContract {
    interface View extends BaseView {
        void showIndexData(HomeIndexResponseBean result);
    }

    interface Presenter {

    }
}
