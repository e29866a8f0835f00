/*
 * Fetches the first verification info through the typed HttpSubscriber, using its onSuccess and
 * showMessage hooks. The onRequestStart and onFinish hooks are empty, so no loading state is shown
 * or cleared for this request.
 */
package com.jalrotro.xjx.ui.authentication_new.presenter;

import com.jalrotro.xjx.base.BasePresenter;
import com.jalrotro.xjx.http.HttpManager;
import com.jalrotro.xjx.http.HttpSubscriber;
import com.jalrotro.xjx.ui.authentication_new.bean.FirstVerificationInfoBean;
import com.jalrotro.xjx.ui.authentication_new.contract.AuthenticationCenterContract;

/**
 * Loads the first verification info (real name, ID number) and hands the result to the view.
 */
public class AuthenticationCenterPresenter extends BasePresenter<AuthenticationCenterContract.View> implements AuthenticationCenterContract.presenter {

    public void getFirstVerificationInfo() {
        subscribe(HttpManager.getApi().getFirstVerificationInfo(), new HttpSubscriber<FirstVerificationInfoBean>() {
            @Override
            protected void onRequestStart() {

            }

            @Override
            protected void onSuccess(FirstVerificationInfoBean ticketInfoBean) {
                // A null body counts as a failure and is reported with a fixed retry message and a
                // null tag. A request error instead reports the text that showMessage receives.
                if (ticketInfoBean != null) {
                    view.showFirstVerificationInfo(ticketInfoBean);
                } else {
                    view.showError("数据获取失败，请重新获取", null);
                }
            }

            @Override
            protected void showMessage(String msgStr) {
                view.showError(msgStr, null);
            }

            @Override
            protected void onFinish() {

            }
        });
    }
}
