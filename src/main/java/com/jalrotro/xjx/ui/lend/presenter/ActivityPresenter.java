/*
 * Fetches the home activity data on each loadActivityInfo call and hands a non-null result to the
 * view. Errors go to showError with null as the second argument.
 */
package com.jalrotro.xjx.ui.lend.presenter;

import com.jalrotro.xjx.base.BasePresenter;
import com.jalrotro.xjx.http.HttpManager;
import com.jalrotro.xjx.http.HttpSubscriber;
import com.jalrotro.xjx.ui.lend.bean.ActivityBean;
import com.jalrotro.xjx.ui.lend.contract.ActivityContract;

/**
 * 获取首页活动及底部标签开关
 */
public class ActivityPresenter extends BasePresenter<ActivityContract.View> implements ActivityContract.Presenter {

    @Override
    public void loadActivityInfo() {
        subscribe(HttpManager.getApi().getActivityData(), new HttpSubscriber<ActivityBean>() {
            // No loading indicator is shown, so the fetch runs silently and onFinish has nothing
            // to undo.
            @Override
            protected void onRequestStart() {
            }

            @Override
            protected void onSuccess(ActivityBean bean) {
                // A null body is ignored, so the view keeps what it showed before instead of
                // receiving null.
                if (bean != null) {
                    view.showActivityInfo(bean);
                }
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
