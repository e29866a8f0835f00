package com.jalrotro.jdx.ui.authentication_new.contract;

import com.jalrotro.jdx.base.BaseView;
import com.jalrotro.jdx.ui.login.bean.CaptchaUrlBean;

public interface MobileApproveGetCapContract {
    interface View extends BaseView {
        /**
         * Delivers the captcha URL bean; BaseView methods are inherited too.
         */
        void showCaptchaUrl(CaptchaUrlBean captchaUrlBean);
    }

    interface Presenter {
    }
}
