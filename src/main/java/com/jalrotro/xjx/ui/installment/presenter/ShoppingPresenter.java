/*
 * Supports a paged shopping list and its list of installment types. loadShoppingPage fetches one
 * page of items for a category and passes the whole PageBean to the view, so paging data arrives
 * together with the items. loadInstallmentTypes fetches the type list separately. Both requests
 * hide the view's loading indicator in onFinish and send errors to showError with a null key.
 */
package com.jalrotro.xjx.ui.installment.presenter;

import com.jalrotro.xjx.base.BasePresenter;
import com.jalrotro.xjx.http.HttpManager;
import com.jalrotro.xjx.http.HttpSubscriber;
import com.jalrotro.xjx.ui.installment.bean.InstallmentMallIResponseBean;
import com.jalrotro.xjx.ui.installment.bean.InstallmentTypeBean;
import com.jalrotro.xjx.ui.installment.bean.PageBean;
import com.jalrotro.xjx.ui.installment.bean.ShoppingParams;
import com.jalrotro.xjx.ui.installment.contract.ShoppingContract;

import java.util.List;

public class ShoppingPresenter extends BasePresenter<ShoppingContract.View> implements ShoppingContract.Presenter {

    @Override
    public void loadShoppingPage(ShoppingParams params) {

        // Only categoryId (the kind), pageNum and pageSize are read from params and passed as
        // separate arguments.
        subscribe(HttpManager.getApi().shopping(params.getCategoryId(), (int) params.getPageNum(), params.getPageSize()),
                new HttpSubscriber<PageBean<InstallmentMallIResponseBean.IndexItemListBean>>() {

                    @Override
                    protected void onRequestStart() {
                        // showEmpty runs when each page request starts, before any result arrives,
                        // and this happens on every page load, not only the first.
                        view.showEmpty();
                    }

                    @Override
                    protected void onSuccess(PageBean<InstallmentMallIResponseBean.IndexItemListBean> pageBean) {
                        view.showItemPage(pageBean);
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
    public void loadInstallmentTypes() {
        subscribe(HttpManager.getApi().getInstallmentTypes(), new HttpSubscriber<List<InstallmentTypeBean>>() {
            @Override
            protected void onRequestStart() {

            }

            @Override
            protected void onSuccess(List<InstallmentTypeBean> list) {
                // The list goes to showTypes unchanged. No loading indicator is shown for this
                // request, yet onFinish still calls hideLoading.
                view.showTypes(list);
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
