/*
 * Asks the server, through getMobileApproveGetCap, for a captcha address for a phone number and
 * code, and reports the result to the bound view. The view shows a loading message when the
 * request starts and hides it in onFinish, and a successful reply with an item goes to
 * showCaptchaUrl.
 */
package com.jalrotro.xjx.ui.authentication_new.presenter;

import com.jalrotro.xjx.base.BasePresenter;
import com.jalrotro.xjx.http.HttpManager;
import com.jalrotro.xjx.http.HttpSubscriber;
import com.jalrotro.xjx.ui.authentication_new.contract.MobileApproveGetCapContract;
import com.jalrotro.xjx.ui.login.bean.RegisterCodeBean;

public class MobileApproveGetCapPresenter extends BasePresenter<MobileApproveGetCapContract.View> implements
        MobileApproveGetCapContract.Presenter {

    /**
     * Passed with every error so the view can tell that the failure came from this request.
     */
    public final String tag = "MobileApproveGetCap";

    public void getCaptcha(String phone, String code) {
        subscribe(HttpManager.getApi().getMobileApproveGetCap(phone, code), new HttpSubscriber<RegisterCodeBean>() {
            @Override
            protected void onRequestStart() {
                view.showLoading("正在验证...");
            }

            @Override
            protected void onSuccess(RegisterCodeBean bean) {
                // A reply with no body or no item counts as a failure and shows the fixed retry
                // message.
                if (bean != null && bean.getItem() != null) {
                    view.showCaptchaUrl(bean.getItem());
                } else {
                    view.showError("信息获取失败，请重试", tag);
                }
            }

            @Override
            protected void showMessage(String code) {
                // The text handed over by HttpSubscriber is shown as the error unchanged.
                view.showError(code, tag);
            }

            @Override
            protected void onFinish() {
                view.hideLoading();
            }
        });
    }
}
