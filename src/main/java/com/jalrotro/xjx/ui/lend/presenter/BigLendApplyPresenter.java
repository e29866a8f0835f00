/*
 * Runs the two large-loan requests, a trial calculation and an application. Both turn their params
 * object into a JSON request body through jsonBody and show a loading dialog until onFinish. Each
 * passes its result bean unchanged to its own view callback and reports errors through showError.
 * The two calls share no state, so nothing stops submit without a prior calc.
 */
package com.jalrotro.xjx.ui.lend.presenter;

import com.jalrotro.xjx.base.BasePresenter;
import com.jalrotro.xjx.http.HttpManager;
import com.jalrotro.xjx.http.HttpSubscriber;
import com.jalrotro.xjx.ui.lend.bean.BigLendApplyBean;
import com.jalrotro.xjx.ui.lend.bean.BigLendApplyRequestParams;
import com.jalrotro.xjx.ui.lend.bean.BigLendCalcBean;
import com.jalrotro.xjx.ui.lend.bean.BigLendCalcParams;
import com.jalrotro.xjx.ui.lend.contract.BigLendApplyContract;
import com.jalrotro.xjx.util.HttpUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 大额借款：试算 (loan-dynamic-calculate) 与申请 (apply-loan); both take the params as JSON.
 */
public class BigLendApplyPresenter extends BasePresenter<BigLendApplyContract.View> implements BigLendApplyContract.Presenter {

    /**
     * Package-private and static, so other classes in this package can build the same JSON body.
     * HttpUtils.buildParams produces the body text from params.
     */
    static RequestBody jsonBody(Object params) {
        // The charset in the media type makes OkHttp encode the string as UTF-8 and sends the
        // value as the Content-Type header.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), HttpUtils.buildParams(params));
    }

    @Override
    public void calc(BigLendCalcParams params) {
        // Each call builds a fresh body and subscription; two quick calls send two requests.
        subscribe(HttpManager.getApi().calcBigLend(jsonBody(params)), new HttpSubscriber<BigLendCalcBean>() {
            @Override
            protected void onRequestStart() {
                view.showLoading("计算中...");
            }

            @Override
            protected void onSuccess(BigLendCalcBean bean) {
                // The bean is passed on as it arrives, without the null check ActivityPresenter
                // makes, so onCalcSuccess must handle null.
                view.onCalcSuccess(bean);
            }

            @Override
            protected void showMessage(String msg) {
                view.showError(msg, null);
            }

            @Override
            protected void onFinish() {
                view.hideLoading();
            }
        });
    }

    @Override
    public void submit(BigLendApplyRequestParams params) {
        // submit mirrors calc, differing only in endpoint, loading text and view callback; here
        // too a null bean reaches onApplySuccess unchecked.
        subscribe(HttpManager.getApi().bigLendApply(jsonBody(params)), new HttpSubscriber<BigLendApplyBean>() {
            @Override
            protected void onRequestStart() {
                view.showLoading("申请中...");
            }

            @Override
            protected void onSuccess(BigLendApplyBean bean) {
                view.onApplySuccess(bean);
            }

            @Override
            protected void showMessage(String msg) {
                view.showError(msg, null);
            }

            @Override
            protected void onFinish() {
                view.hideLoading();
            }
        });
    }
}
