/*
 * Loads a loan product's detail and its specification and submits an application for it. Each
 * method passes an API call and an anonymous HttpSubscriber to toSubscribe. The subscriber casts
 * the response to the expected bean and hands it to mView. The three requests are independent, and
 * no method needs another's result first. Request errors reach showErrorMsg with a tag field
 * naming the request, while an empty bean only produces a fixed toast. Only applyProduct shows and
 * stops a loading indicator.
 */
package com.jalrotro.jdx.ui.installment.presenter;

import com.jalrotro.jdx.base.BasePresenter;
import com.jalrotro.jdx.http.HttpManager;
import com.jalrotro.jdx.http.HttpSubscriber;
import com.jalrotro.jdx.ui.installment.bean.LoanApplyBean;
import com.jalrotro.jdx.ui.installment.bean.ProductApplyParams;
import com.jalrotro.jdx.ui.installment.bean.ProductConfigBean;
import com.jalrotro.jdx.ui.installment.bean.ProductDetailBean;
import com.jalrotro.jdx.ui.installment.contract.ProductDetailContract;
import com.jalrotro.jdx.util.StringUtil;
import com.jalrotro.jdx.util.ToastUtil;

public class ProductDetailPresenter extends BasePresenter<ProductDetailContract.View> implements ProductDetailContract.Presenter{
    /**
     * Tag strings passed as the second argument of showErrorMsg so the view can tell which request
     * failed: detailTag, specificationTag and productApplyTag are each used by one method below.
     */
    public final String detailTag = "detail";
    public final String specificationTag = "Specification";
    public final String moneyTag = "money";
    public final String productApplyTag = "productLoanApply";
    @Override
    public void loadProductDetail(long productLoanId) {
        toSubscribe(HttpManager.getApi().getProductDetail(productLoanId), new HttpSubscriber() {
            @Override
            protected void _onStart() {

            }

            @Override
            protected void _onNext(Object o) {
                // The unchecked cast assumes getProductDetail emits a ProductDetailBean; any other
                // type throws ClassCastException here.
                handleDetail((ProductDetailBean) o);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorMsg(message,detailTag);
            }

            @Override
            protected void _onCompleted() {

            }

            protected void handleDetail(ProductDetailBean data){
                // The view is called only when StringUtil.isEmpty rejects the bean; otherwise the
                // user sees a toast, and the view gets neither data nor an error tag.
                if (!StringUtil.isEmpty(data)){
                    mView.showProductDetail(data);
                }else {
                    ToastUtil.showToast("数据异常，请稍后再试哦~");
                }
            }
        });
    }

    @Override
    public void loadSpecification(long productLoanId) {
        toSubscribe(HttpManager.getApi().getProductSpecification(productLoanId), new HttpSubscriber() {
            @Override
            protected void _onStart() {

            }

            @Override
            protected void _onNext(Object o) {
                // Same shape as loadProductDetail, but the response is read as a ProductConfigBean
                // and failures carry specificationTag.
                handleSpecification((ProductConfigBean) o);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorMsg(message,specificationTag);
            }

            @Override
            protected void _onCompleted() {

            }

            protected void handleSpecification(ProductConfigBean data){
                if (!StringUtil.isEmpty(data)){
                    mView.showProductConfig(data);
                }else {
                    ToastUtil.showToast("数据异常，请稍后再试哦~");
                }
            }
        });
    }

    @Override
    public void applyProduct(ProductApplyParams params) {
        toSubscribe(HttpManager.getApi().ProductApply(params), new HttpSubscriber() {
            @Override
            protected void _onStart() {
                // The indicator opened here is closed in _onCompleted or _onError.
                mView.showLoading("申请中~");
            }

            @Override
            protected void _onNext(Object o) {
                handleApply((LoanApplyBean) o);
            }

            @Override
            protected void _onError(String message) {
                mView.stopLoading();
                // The loading indicator is stopped first, then the error is shown with
                // productApplyTag.
                mView.showErrorMsg(message,productApplyTag);
            }

            @Override
            protected void _onCompleted() {
                mView.stopLoading();
            }

            // An empty result only toasts and does not call showErrorMsg, so productApplyTag marks
            // request errors alone.
            protected void handleApply(LoanApplyBean data){
                if (!StringUtil.isEmpty(data)){
                    mView.showLoanApply(data);
                }else {
                    ToastUtil.showToast("数据异常，请稍后再试哦~");
                }
            }
        });
    }
}
