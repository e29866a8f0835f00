/*
 * Submits user feedback through the feedBack endpoint. A loading indicator with empty text shows
 * until the request finishes. Success calls onFeedbackSubmitted, and failure calls showError with
 * the message.
 */
package com.jalrotro.xjx.ui.my.presenter;

import com.jalrotro.xjx.base.BasePresenter;
import com.jalrotro.xjx.http.HttpManager;
import com.jalrotro.xjx.http.HttpSubscriber;
import com.jalrotro.xjx.ui.my.contract.FeedBackContract;

public class FeedBackPresenter extends BasePresenter<FeedBackContract.View> implements FeedBackContract.Presenter {

    @Override
    public void submitFeedBack(String phone, String content) {
        // The endpoint receives content first and phone second, the reverse of this method's
        // parameter order.
        subscribe(HttpManager.getApi().feedBack(content, phone), new HttpSubscriber() {
            @Override
            protected void onRequestStart() {
                view.showLoading("");
            }

            @Override
            protected void onSuccess(Object o) {
                view.onFeedbackSubmitted();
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
}
