/*
 * Requests an SMS login code for a phone number via getSmsCode, passing the sign, captcha code and
 * country code along. The view's loading message covers the request. A non-null response hands its
 * item to onCaptchaLoaded. Errors go to showError either with this presenter's tag or, on failure,
 * with the numeric code.
 */
package com.jalrotro.xjx.ui.login.presenter;

import com.jalrotro.xjx.base.BasePresenter;
import com.jalrotro.xjx.http.HttpManager;
import com.jalrotro.xjx.http.HttpSubscriber;
import com.jalrotro.xjx.ui.login.bean.RegisterCodeBean;
import com.jalrotro.xjx.ui.login.contract.GetSmsLoginCodeContract;

public class GetSmsLoginCodePresenter extends BasePresenter<GetSmsLoginCodeContract.View> implements GetSmsLoginCodeContract.presenter {

    public final String tag="LoginCode";

    public void requestSmsLoginCode(String loginPhone, String sign, String captchaCode, String countryCode) {
        subscribe(HttpManager.getApi().getSmsCode(loginPhone,sign,captchaCode,countryCode), new HttpSubscriber<RegisterCodeBean>() {
            @Override
            protected void onRequestStart() {
                view.showLoading("正在发送...");
            }

            @Override
            protected void onSuccess(RegisterCodeBean bean) {
                // Only the bean is checked here. A bean whose item is null is still passed to
                // onCaptchaLoaded, so that callback must accept null.
                if(bean!=null){
                    view.onCaptchaLoaded(bean.getItem());
                }else {
                    view.showError("信息获取失败，请稍后重试", null);
                }
            }

            @Override
            protected void showMessage(String message) {
                view.showError(message,tag);
            }

            @Override
            protected void onFailure(String msg, int code) {
                // After the base handling, the failure also goes to the showError overload that
                // takes the int code rather than a tag.
                super.onFailure(msg, code);
                view.showError(msg, code);
            }

            @Override
            protected void onFinish() {
                view.hideLoading();
            }
        });
    }
}
