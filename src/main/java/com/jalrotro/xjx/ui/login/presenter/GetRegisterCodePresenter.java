/*
 * Requests a registration verification code through getRegisterCode and reports the result to the
 * view. getCode forwards its six arguments in order. A loading message brackets the request, and a
 * response carrying an item goes to onCaptchaUrlLoaded. Server messages reach showError with this
 * presenter's tag, and failures also reach onError.
 */
package com.jalrotro.xjx.ui.login.presenter;

import com.jalrotro.xjx.base.BasePresenter;
import com.jalrotro.xjx.http.HttpManager;
import com.jalrotro.xjx.http.HttpSubscriber;
import com.jalrotro.xjx.ui.login.bean.RegisterCodeBean;
import com.jalrotro.xjx.ui.login.contract.GetRegisterCodeContract;

public class GetRegisterCodePresenter extends BasePresenter<GetRegisterCodeContract.View> implements GetRegisterCodeContract.Presenter {

    /**
     * Tag sent with server messages to showError. The local empty-response error uses null
     * instead.
     */
    public final String tag="registerCode";

    public void getCode(String loginPhone, String type, String captchaCode, String captchaKey, String smsType, String sign) {
        subscribe(HttpManager.getApi().getRegisterCode(loginPhone,type,captchaCode,captchaKey,smsType,sign), new HttpSubscriber<RegisterCodeBean>() {
            @Override
            protected void onRequestStart() {
                view.showLoading("正在验证...");
            }

            @Override
            protected void onSuccess(RegisterCodeBean bean) {
                // Both a null bean and a null item end in the generic error, so onCaptchaUrlLoaded
                // never receives null.
                if(bean==null||bean.getItem()==null){
                    view.showError("信息获取失败，请稍后重试",null);
                    return;
                }
                view.onCaptchaUrlLoaded(bean.getItem());
            }

            @Override
            protected void showMessage(String message) {
                view.showError(message,tag);
            }

            @Override
            protected void onFailure(String msg, int code) {
                // The base failure handling runs first. The view then also gets the raw message
                // and numeric code through onError, so it can react to specific codes.
                super.onFailure(msg, code);
                view.onError(msg, code);
            }

            @Override
            protected void onFinish() {
                view.hideLoading();
            }
        });
    }
}
