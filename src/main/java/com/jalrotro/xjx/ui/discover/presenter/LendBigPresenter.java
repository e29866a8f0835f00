/*
 * Fetches the large-loan home index and passes the outcome to the view: the parsed bean on
 * success, or the message through showError with a null error code.
 */
package com.jalrotro.xjx.ui.discover.presenter;

import com.jalrotro.xjx.base.BasePresenter;
import com.jalrotro.xjx.http.HttpManager;
import com.jalrotro.xjx.http.HttpSubscriber;
import com.jalrotro.xjx.ui.discover.contract.LendBigContract;
import com.jalrotro.xjx.ui.lend.bean.HomeIndexResponseBean;

public class LendBigPresenter extends BasePresenter<LendBigContract.View> implements LendBigContract.Presenter {

    public void loadHomeIndex() {
        // The callbacks call view, so a view must be set before the request completes.
        // onRequestStart and onFinish are empty, so no loading indicator is shown.
        subscribe(HttpManager.getApi().getBigLend(), new HttpSubscriber<HomeIndexResponseBean>() {
                    @Override
                    protected void onRequestStart() {
                    }

                    @Override
                    protected void onSuccess(HomeIndexResponseBean s) {
                        view.showHomeIndex(s);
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
