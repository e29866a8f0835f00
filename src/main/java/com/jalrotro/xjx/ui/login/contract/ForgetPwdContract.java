package com.jalrotro.xjx.ui.login.contract;

import com.jalrotro.xjx.base.BaseView;
import com.jalrotro.xjx.ui.login.bean.CaptchaUrlBean;

/**
 * Callback for the forgot-password code request: the view receives the reply's captcha data. The
 * presenter interface declares nothing.
 */
public interface ForgetPwdContract {

    interface View extends BaseView {
        /**
         * The forgot-password code was requested; the reply's captcha data.
         */
        void onCaptchaSent(CaptchaUrlBean bean);
    }

    interface presenter {

    }
}
