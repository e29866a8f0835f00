/*
 * Requests the mobile-approval captcha and hands its URL to the view. requestGetCap builds a
 * subscriber and passes it, with the API call, to subscribe. The subscriber shows a loading
 * message on start and sends a result to handleCapResult. Errors go to the view with tag, and only
 * _onCompleted calls stopLoading.
 */
package com.jalrotro.jdx.ui.authentication_new.presenter;

import com.jalrotro.jdx.base.BasePresenter;
import com.jalrotro.jdx.http.HttpManager;
import com.jalrotro.jdx.http.HttpSubscriber;
import com.jalrotro.jdx.ui.authentication_new.contract.MobileApproveGetCapContract;
import com.jalrotro.jdx.ui.login.bean.RegisterCodeBean;

public class MobileApproveGetCapPresenter extends BasePresenter<MobileApproveGetCapContract.View> implements MobileApproveGetCapContract.Presenter {

    /**
     * Passed with each error message this presenter shows, for both request errors and empty
     * results.
     */
    public final String tag = "MobileApproveGetCap";

    @Override
    public void requestGetCap(String params, String sign) {
        HttpSubscriber mSub = new HttpSubscriber() {
            @Override
            protected void _onStart() {
                mView.showLoading("正在验证...");
            }

            @Override
            protected void _onNext(Object baseBean) {
                handleCapResult((RegisterCodeBean) baseBean);
            }

            @Override
            protected void _onError(String error) {
                mView.showErrorMsg(error, tag);
            }

            @Override
            protected void _onCompleted() {
                mView.stopLoading();
            }
        };
        subscribe(HttpManager.getApi().getMobileApproveGetCap(params, sign), mSub);
    }

    /**
     * Both the bean and its item must be non-null; if either is missing, the view gets the retry
     * message instead of a captcha URL.
     */
    protected void handleCapResult(RegisterCodeBean baseBean) {
        if (baseBean != null && baseBean.getItem() != null) {
            mView.showCaptchaUrl(baseBean.getItem());
        } else {
            mView.showErrorMsg("信息获取失败，请重试", tag);
        }
    }
}
