/*
 * Fetches verification center data and passes it to the view. Request errors go to showError with
 * a null tag, and onFinish hides the loading indicator.
 */
package com.jalrotro.xjx.ui.authentication.presenter;

import com.jalrotro.xjx.base.BasePresenter;
import com.jalrotro.xjx.http.HttpManager;
import com.jalrotro.xjx.http.HttpSubscriber;
import com.jalrotro.xjx.ui.authentication.bean.PerfectNewInfoBean;
import com.jalrotro.xjx.ui.authentication.contract.PertfectNewInfoContract;

public class PerfectNewInfoPresenter extends BasePresenter<PertfectNewInfoContract.View> implements PertfectNewInfoContract.Presenter {

    @Override
    public void loadPerfectInfo() {
        subscribe(HttpManager.getApi().getNewPerfectInfo(), new HttpSubscriber<PerfectNewInfoBean>() {
            @Override
            protected void onRequestStart() {
            }

            @Override
            protected void onSuccess(PerfectNewInfoBean bean) {
                view.onInfoLoaded(bean);
            }

            @Override
            protected void showMessage(String msg) {
                // The null tag gives the view no request name, unlike the tags passed by
                // PersonalInformationPresenter.
                view.showError(msg, null);
            }

            @Override
            protected void onFinish() {
                view.hideLoading();
            }
        });
    }
}
