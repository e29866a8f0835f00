/*
 * Submits the forgot-password form to the forgetPwd API call and reports the outcome to the
 * attached view. requestForgetPwdCode passes its six fields through unchanged and hands the
 * response hooks to subscribe. The view shows a loading message when the request starts and hides
 * it in onFinish. A response carrying an item goes to onCaptchaSent.
 */
package com.jalrotro.xjx.ui.login.presenter;

import com.jalrotro.xjx.base.BasePresenter;
import com.jalrotro.xjx.http.HttpManager;
import com.jalrotro.xjx.http.HttpSubscriber;
import com.jalrotro.xjx.ui.login.bean.RegisterCodeBean;
import com.jalrotro.xjx.ui.login.contract.ForgetPwdContract;

public class ForgetPwdPresenter extends BasePresenter<ForgetPwdContract.View> implements ForgetPwdContract.presenter {
    /**
     * Tag passed to showError with server messages. The empty-response error path passes null
     * instead.
     */
    public final String tag="ForgetPwd";

    public void requestForgetPwdCode(String loginPhone, String oldPwd, String pwd, String confirmPwd, String captchaCode, String messageCode) {
        subscribe(HttpManager.getApi().forgetPwd(loginPhone, oldPwd, pwd, confirmPwd, captchaCode, messageCode), new HttpSubscriber<RegisterCodeBean>() {

            @Override
            public void onRequestStart() {
                view.showLoading("正在发送...");
            }

            @Override
            protected void onSuccess(RegisterCodeBean bean) {
            // A missing bean or a missing item is handled as a failure, so onCaptchaSent only
            // receives a non-null item.
            if(bean==null||bean.getItem()==null){
                view.showError("信息获取失败，请稍后重试", null);
                return;
            }
                view.onCaptchaSent(bean.getItem());
            }

            @Override
            protected void showMessage(String message) {
                view.showError(message,tag);
            }

            @Override
            protected void onFinish() {
                view.hideLoading();
            }
        });
    }
}
