/*
 * Serves a product page with three independent requests: the product detail, its specification,
 * and a loan application for the product. Each request passes its errors to view.showError with
 * its own key field, so a single view error handler can tell which request failed. Detail and
 * specification load without an indicator, while the application shows a loading text and hides it
 * in onFinish. In all three, a response that StringUtil.isEmpty judges empty is not forwarded, and
 * a fixed data-error toast is shown instead.
 */
package com.jalrotro.xjx.ui.installment.presenter;

import com.jalrotro.xjx.base.BasePresenter;
import com.jalrotro.xjx.http.HttpManager;
import com.jalrotro.xjx.http.HttpSubscriber;
import com.jalrotro.xjx.ui.installment.bean.LoanApplyBean;
import com.jalrotro.xjx.ui.installment.bean.ProductApplyParams;
import com.jalrotro.xjx.ui.installment.bean.ProductConfigBean;
import com.jalrotro.xjx.ui.installment.bean.ProductDetailBean;
import com.jalrotro.xjx.ui.installment.contract.ProductDetailContract;
import com.jalrotro.xjx.util.StringUtil;
import com.jalrotro.xjx.util.ToastUtil;

public class ProductDetailPresenter extends BasePresenter<ProductDetailContract.View> implements ProductDetailContract.Presenter {
    /**
     * These instance fields are the keys passed as the second argument of showError. The view
     * compares the key it receives against these fields.
     */
    public final String detailKey = "detail";
    public final String specificationKey = "Specification";
    public final String moneyKey = "money";
    public final String loanApplyKey = "productLoanApply";

    @Override
    public void loadProductDetail(long id) {
        subscribe(HttpManager.getApi().getProductDetail(id), new HttpSubscriber<ProductDetailBean>() {
            @Override
            protected void onRequestStart() {

            }

            @Override
            protected void onSuccess(ProductDetailBean productDetailBean) {
                // An empty detail never reaches showProductDetail, so the view only ever renders a
                // non-empty bean. The toast is the only feedback the user gets in that case.
                if(!StringUtil.isEmpty(productDetailBean)){
                    view.showProductDetail(productDetailBean);
                }else{
                    ToastUtil.showToast("数据异常，请稍后再试哦~");
                }
            }

            @Override
            protected void showMessage(String msg) {
                view.showError(msg, detailKey);
            }

            @Override
            protected void onFinish() {

            }
        });
    }

    @Override
    public void loadProductSpecification(long id) {
        subscribe(HttpManager.getApi().getProductSpecification(id), new HttpSubscriber<ProductConfigBean>() {
            @Override
            protected void onRequestStart() {

            }

            @Override
            protected void onSuccess(ProductConfigBean productConfigBean) {
                // The same emptiness guard as for the detail applies here. The toast is shown
                // without any error key, so the view's showError is not called for an empty bean.
                if(!StringUtil.isEmpty(productConfigBean)){
                    view.showProductConfig(productConfigBean);
                }else{
                    ToastUtil.showToast("数据异常，请稍后再试哦~");
                }
            }

            @Override
            protected void showMessage(String msg) {
                view.showError(msg, specificationKey);
            }

            @Override
            protected void onFinish() {

            }
        });
    }

    @Override
    public void applyProductLoan(ProductApplyParams params) {

        // This is the only request in the class that shows a loading indicator. The empty-result
        // branch only shows a toast and leaves hiding the indicator to onFinish.
        subscribe(HttpManager.getApi().ProductApply(params), new HttpSubscriber<LoanApplyBean>() {
            @Override
            protected void onRequestStart() {
                view.showLoading("申请中~");
            }

            @Override
            protected void onSuccess(LoanApplyBean loanApplyBean) {
                if(!StringUtil.isEmpty(loanApplyBean)){
                    view.showLoanApply(loanApplyBean);
                }else{
                    ToastUtil.showToast("数据异常，请稍后再试哦~");
                }
            }

            @Override
            protected void showMessage(String msg) {
                // The value of loanApplyKey is "productLoanApply", not the field name. The view
                // must therefore compare against the field, because a literal such as
                // "loanApplyKey" would never match.
                view.showError(msg, loanApplyKey);
            }

            @Override
            protected void onFinish() {
                view.hideLoading();
            }
        });
    }
}
