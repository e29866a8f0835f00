/*
 * Backs the profile page view with three requests. loadMyContent fetches the page content with a
 * loading indicator and reports errors through the view. submitSign and confirmSign send
 * SignParams to signInfo and doSign with no loading indicator. They report failures as toasts
 * through ToastUtil instead of through the view. Each success handler checks the response for null
 * and shows the fixed retry message when it is null.
 */
package com.jalrotro.xjx.ui.my.presenter;

import com.jalrotro.xjx.base.BasePresenter;
import com.jalrotro.xjx.http.HttpManager;
import com.jalrotro.xjx.http.HttpSubscriber;
import com.jalrotro.xjx.ui.my.bean.MoreContentBean;
import com.jalrotro.xjx.ui.my.bean.SignBean;
import com.jalrotro.xjx.ui.my.bean.SignParams;
import com.jalrotro.xjx.ui.my.bean.SignSuccessBean;
import com.jalrotro.xjx.ui.my.contract.MyContract;
import com.jalrotro.xjx.util.ToastUtil;

public class MyPresenter extends BasePresenter<MyContract.View> implements MyContract.Presenter {

    @Override
    public void loadMyContent() {
        subscribe(HttpManager.getApi().getInfo(), new HttpSubscriber<MoreContentBean>() {
            @Override
            protected void onRequestStart() {
                view.showLoading("加载中...");
            }

            @Override
            protected void onSuccess(MoreContentBean moreContentBean) {
                // Only a null bean counts as a failure; the fields inside it are not checked here.
                if (moreContentBean != null) {
                    view.showMoreContent(moreContentBean);
                } else {
                    view.showError("数据获取失败，请重新获取", null);
                }
            }

            @Override
            protected void showMessage(String message) {
                view.showError(message, null);
            }

            @Override
            protected void onFinish() {
                view.hideLoading();
            }
        });
    }

    @Override
    public void submitSign(SignParams params) {
        // params is passed to the API as the object itself. The other presenters here build a JSON
        // RequestBody instead.
        subscribe(HttpManager.getApi().signInfo(params), new HttpSubscriber<SignBean>() {
            @Override
            protected void onRequestStart() {
            }

            @Override
            protected void onSuccess(SignBean signBean) {
                if (signBean != null) {
                    view.showSignInfo(signBean);
                } else {
                    ToastUtil.showToast("数据获取失败，请重新获取");
                }
            }

            @Override
            protected void showMessage(String message) {
                // Errors bypass the view, so the view's error display is never used by sign
                // requests.
                ToastUtil.showToast(message);
            }

            // Nothing to hide, since no indicator was shown at the start.
            @Override
            protected void onFinish() {
            }
        });
    }

    @Override
    public void confirmSign(SignParams params) {
        // Follows the same pattern as submitSign, but posts to doSign and hands a SignSuccessBean
        // to showSignSuccess.
        subscribe(HttpManager.getApi().doSign(params), new HttpSubscriber<SignSuccessBean>() {
            @Override
            protected void onRequestStart() {
            }

            @Override
            protected void onSuccess(SignSuccessBean signSuccessBean) {
                if (signSuccessBean != null) {
                    view.showSignSuccess(signSuccessBean);
                } else {
                    ToastUtil.showToast("数据获取失败，请重新获取");
                }
            }

            @Override
            protected void showMessage(String message) {
                ToastUtil.showToast(message);
            }

            @Override
            protected void onFinish() {
            }
        });
    }
}
