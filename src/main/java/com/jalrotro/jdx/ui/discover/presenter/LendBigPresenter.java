/*
 * Loads the big-loan home data and forwards it to the attached LendBigContract view. loadBigLend
 * hands the getBigLend request to the inherited subscribe method. On success the payload is cast
 * to HomeIndexResponseBean and passed to showIndexData; on failure the message goes to
 * showErrorMsg with a null code. Both callbacks use mView, so the view must already be attached.
 */
package com.jalrotro.jdx.ui.discover.presenter;

import com.jalrotro.jdx.base.BasePresenter;
import com.jalrotro.jdx.http.HttpManager;
import com.jalrotro.jdx.http.HttpSubscriber;
import com.jalrotro.jdx.ui.discover.contract.LendBigContract;
import com.jalrotro.jdx.ui.lend.bean.HomeIndexResponseBean;

public class LendBigPresenter extends BasePresenter<LendBigContract.View> implements LendBigContract.Presenter {

    public void loadBigLend(){
        subscribe(HttpManager.getApi().getBigLend(), new HttpSubscriber() {
            @Override
            protected void _onStart() {

            }

            @Override
            protected void _onNext(Object data) {
                // A payload of any other type throws ClassCastException here.
                onBigLendLoaded((HomeIndexResponseBean) data);
            }

            protected void onBigLendLoaded(HomeIndexResponseBean data) {
                mView.showIndexData(data);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorMsg(message,null);
            }

            @Override
            protected void _onCompleted() {
            }
        });
    }
}
