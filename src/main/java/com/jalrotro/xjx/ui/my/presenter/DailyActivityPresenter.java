/*
 * Posts a DailyActivityParams object to the dailyActivity endpoint. HttpUtils.buildParams turns it
 * into a string, which is sent as a UTF-8 JSON request body. No loading indicator is shown or
 * hidden. Success calls showDailyActivity and ignores the response body; any error message goes to
 * showError.
 */
package com.jalrotro.xjx.ui.my.presenter;

import com.jalrotro.xjx.base.BasePresenter;
import com.jalrotro.xjx.http.HttpManager;
import com.jalrotro.xjx.http.HttpSubscriber;
import com.jalrotro.xjx.ui.my.bean.DailyActivityParams;
import com.jalrotro.xjx.ui.my.contract.DailyActivityContract;
import com.jalrotro.xjx.util.HttpUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class DailyActivityPresenter extends BasePresenter<DailyActivityContract.View> implements DailyActivityContract.Presenter {

    @Override
    public void submitDailyActivity(DailyActivityParams params) {
        // The media type set on the RequestBody is what OkHttp sends as the body's Content-Type.
        // The string from buildParams is sent without change.
        subscribe(HttpManager.getApi().dailyActivity(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), HttpUtils.buildParams(params))), new HttpSubscriber() {
            @Override
            protected void onRequestStart() {

            }

            @Override
            protected void onSuccess(Object o) {
                view.showDailyActivity();
            }

            @Override
            protected void showMessage(String message) {
                view.showError(message, null);
            }

            @Override
            protected void onFinish() {

            }
        });
    }
}
