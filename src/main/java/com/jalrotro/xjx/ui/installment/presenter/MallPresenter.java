/*
 * Feeds the mall home page through two independent requests: one for the top banner data and one
 * for a list of items chosen by an int type. Neither request shows a loading indicator. Results go
 * unchanged to showTopBean and showHomeOtherList.
 */
package com.jalrotro.xjx.ui.installment.presenter;

import com.jalrotro.xjx.base.BasePresenter;
import com.jalrotro.xjx.http.HttpManager;
import com.jalrotro.xjx.http.HttpSubscriber;
import com.jalrotro.xjx.ui.installment.bean.MallHomeOtherBean;
import com.jalrotro.xjx.ui.installment.bean.MallHomeOtherParams;
import com.jalrotro.xjx.ui.installment.bean.MallTopBean;
import com.jalrotro.xjx.ui.installment.contract.MallContract;

import java.util.List;

public class MallPresenter extends BasePresenter<MallContract.View> implements MallContract.Presenter {

    @Override
    public void loadMallTop() {
        subscribe(HttpManager.getApi().mallBanner(), new HttpSubscriber<MallTopBean>() {
            @Override
            protected void onRequestStart() {

            }

            @Override
            protected void onSuccess(MallTopBean mallTopBean) {
                view.showTopBean(mallTopBean);
            }

            // Errors from the banner request are dropped here, so a failed banner request leaves
            // the view untouched and shows no error.
            @Override
            protected void showMessage(String msg) {

            }

            @Override
            protected void onFinish() {

            }
        });
    }

    @Override
    public void loadMallHomeOther(int type) {
        // The type is wrapped in MallHomeOtherParams as the request body. Unlike the banner
        // request, failures here reach view.showError with a null key.
        MallHomeOtherParams params = new MallHomeOtherParams(type);

        subscribe(HttpManager.getApi().mallHomeOther(params), new HttpSubscriber<List<MallHomeOtherBean>>() {
            @Override
            protected void onRequestStart() {

            }

            @Override
            protected void onSuccess(List<MallHomeOtherBean> mallHomeOtherBeanList) {
                view.showHomeOtherList(mallHomeOtherBeanList);
            }

            @Override
            protected void showMessage(String msg) {
                view.showError(msg, null);
            }

            @Override
            protected void onFinish() {

            }
        });
    }
}
