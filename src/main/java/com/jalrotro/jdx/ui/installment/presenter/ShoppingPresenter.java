/*
 * Loads one page of installment-mall items for a kind, and separately the list of installment
 * types. Each request goes through toSubscribe with an anonymous HttpSubscriber that casts the
 * result and passes it to mView unchecked. Both methods report errors through showErrorMsg with a
 * null tag and call stopLoading in _onCompleted. Neither method shows a loading indicator itself.
 */
package com.jalrotro.jdx.ui.installment.presenter;

import com.jalrotro.jdx.base.BasePresenter;
import com.jalrotro.jdx.http.HttpManager;
import com.jalrotro.jdx.http.HttpSubscriber;
import com.jalrotro.jdx.ui.installment.bean.InstallmentMallIResponseBean;
import com.jalrotro.jdx.ui.installment.bean.InstallmentTypeBean;
import com.jalrotro.jdx.ui.installment.bean.PageBean;
import com.jalrotro.jdx.ui.installment.bean.ShoppingParams;
import com.jalrotro.jdx.ui.installment.contract.ShoppingContract;

import java.util.List;

public class ShoppingPresenter extends BasePresenter<ShoppingContract.View> implements ShoppingContract.Presenter {

    @Override
    public void loadShoppingPage(ShoppingParams params) {
        // kindId, pageNum and pageSize from the params are passed to the shopping API in that
        // order.
        toSubscribe( HttpManager.getApi().shopping(params.getKindId(),params.getPageNum(),params.getPageSize()), new HttpSubscriber() {
            @Override
            protected void _onStart() {
                // onRefreshDone runs when the request starts, before any page arrives, so the view
                // leaves its refresh state before showItemPage is called.
                mView.onRefreshDone();
            }

            @Override
            protected void _onNext(Object o) {
               // Generics are erased, so the item type of the raw PageBean is not checked here; a
               // wrong item type surfaces only when the view reads the items.
               handlePage((PageBean)o);
            }

            @Override
            protected void _onError(String message) {
                mView. showErrorMsg(message, null);
            }

            @Override
            protected void _onCompleted() {
                mView.stopLoading();
            }

            protected void handlePage(PageBean<InstallmentMallIResponseBean.IndexItemListBean> pageBean){
                mView.showItemPage(pageBean);
            }
        });
    }

    @Override
    public void loadInstallmentTypes() {
        toSubscribe( HttpManager.getApi().getInstallmentTypes(), new HttpSubscriber() {

            @Override
            protected void _onStart() {

            }

            @Override
            protected void _onNext(Object o) {
                // The unchecked List cast does not check the element type, so mismatched elements
                // fail later inside the view.
                handleTypes((List<InstallmentTypeBean>)o);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorMsg(message,null);
            }

            @Override
            protected void _onCompleted() {
                mView.stopLoading();
            }

            protected void handleTypes(List<InstallmentTypeBean> data){
                  // There is no null or empty check, so a null or empty list reaches showTypes
                  // unchanged.
                  mView.showTypes(data);
            }
        });
    }
}
