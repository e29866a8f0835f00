/*
 * Pairs a view that receives a captcha URL bean with a presenter interface declaring no methods.
 */
package com.jalrotro.xjx.ui.authentication_new.contract;

import com.jalrotro.xjx.base.BaseView;
import com.jalrotro.xjx.ui.login.bean.CaptchaUrlBean;

public interface MobileApproveGetCapContract {
    interface View extends BaseView {
        void showCaptchaUrl(CaptchaUrlBean captchaUrlBean);
    }

    interface Presenter {
    }
}
