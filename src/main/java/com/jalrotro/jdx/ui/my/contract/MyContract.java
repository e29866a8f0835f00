/*
 * Declares an empty Presenter and a View extending BaseView with three callbacks, each receiving
 * its own bean type: MoreContentBean, SignBean and SignSuccessBean.
 */
package com.jalrotro.jdx.ui.my.contract;

import com.jalrotro.jdx.base.BaseView;
import com.jalrotro.jdx.ui.my.bean.MoreContentBean;
import com.jalrotro.jdx.ui.my.bean.SignBean;
import com.jalrotro.jdx.ui.my.bean.SignSuccessBean;

/**
 * @description: 我的契约
 **/
public interface MyContract {
    interface Presenter {
    }

    interface View extends BaseView {
        void showMoreContent(MoreContentBean moreContentBean);

        void showSign(SignBean signBean);

        void showSignSuccess(SignSuccessBean signSuccessBean);
    }

}
