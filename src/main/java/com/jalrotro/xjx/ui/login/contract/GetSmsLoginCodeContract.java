package com.jalrotro.xjx.ui.login.contract;

import com.jalrotro.xjx.base.BaseView;
import com.jalrotro.xjx.ui.login.bean.CaptchaUrlBean;

/**
 * SMS-login captcha callbacks: captcha data on success, or a message with a numeric code on error.
 */
public interface GetSmsLoginCodeContract {

    interface View extends BaseView {
        void onCaptchaLoaded(CaptchaUrlBean bean);

        void showError(String message, int code);
    }

    interface presenter {

    }
}
