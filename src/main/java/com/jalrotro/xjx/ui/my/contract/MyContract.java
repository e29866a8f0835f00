/*
 * Pairs the view callbacks for more-content, sign info and sign success with presenter requests
 * that load the page content and submit or confirm a sign using SignParams.
 */
package com.jalrotro.xjx.ui.my.contract;

import com.jalrotro.xjx.base.BaseView;
import com.jalrotro.xjx.ui.my.bean.SignParams;
import com.jalrotro.xjx.ui.my.bean.MoreContentBean;
import com.jalrotro.xjx.ui.my.bean.SignBean;
import com.jalrotro.xjx.ui.my.bean.SignSuccessBean;

public interface MyContract {

    interface View extends BaseView {
        void showMoreContent(MoreContentBean moreContentBean);

        void showSignInfo(SignBean signBean);

        void showSignSuccess(SignSuccessBean signSuccessBean);
    }

    interface Presenter {
        void loadMyContent();

        void submitSign(SignParams params);

        void confirmSign(SignParams params);
    }
}
