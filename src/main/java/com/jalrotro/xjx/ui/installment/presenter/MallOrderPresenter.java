/*
 * Fetches one mall order's detail by id and passes the result straight to showOrderDetail, with no
 * emptiness check and no loading indicator. Errors go to view.showError with an empty-string key,
 * where most presenters in this package pass null. A view that compares keys therefore sees ""
 * here rather than null.
 */
package com.jalrotro.xjx.ui.installment.presenter;

import com.jalrotro.xjx.base.BasePresenter;
import com.jalrotro.xjx.http.HttpManager;
import com.jalrotro.xjx.http.HttpSubscriber;
import com.jalrotro.xjx.ui.installment.bean.MallOrderDetailBean;
import com.jalrotro.xjx.ui.installment.contract.MallOrderContract;

public class MallOrderPresenter extends BasePresenter<MallOrderContract.View> implements MallOrderContract.Presenter {

    @Override
    public void loadMallOrderDetail(long id) {
        subscribe(HttpManager.getApi().getMallOrderDetail(id), new HttpSubscriber<MallOrderDetailBean>() {
            @Override
            protected void onRequestStart() {

            }

            @Override
            protected void onSuccess(MallOrderDetailBean mallOrderDetailBean) {
                view.showOrderDetail(mallOrderDetailBean);
            }

            @Override
            protected void showMessage(String msg) {
                view.showError(msg,"");
            }

            @Override
            protected void onFinish() {

            }
        });
    }


}
