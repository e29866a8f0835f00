package com.jalrotro.xjx.ui.login.contract;

import com.jalrotro.xjx.base.BaseView;
import com.jalrotro.xjx.ui.login.bean.CaptchaUrlBean;

/**
 * Register captcha callbacks: captcha data on success, or a message with a numeric code on error.
 */
public interface GetRegisterCodeContract {

    interface View extends BaseView {
        void onCaptchaUrlLoaded(CaptchaUrlBean bean);

        void onError(String msg, int code);
    }

    interface Presenter {

    }
}
