/*
 * Fetches coupons for CouponContract.View through two independent requests, each handed to
 * BasePresenter's subscribe. loadCoupons passes status and title to getUserCoupon, shows a loading
 * indicator, and shows either the coupon list or an error. loadNewCoupons calls coupon() with no
 * arguments and passes the returned list to showNewCoupons. Both send failures to showError and
 * call hideLoading when finished.
 */
package com.jalrotro.xjx.ui.my.presenter;

import com.jalrotro.xjx.base.BasePresenter;
import com.jalrotro.xjx.http.HttpManager;
import com.jalrotro.xjx.http.HttpSubscriber;
import com.jalrotro.xjx.ui.my.bean.CouponBean;
import com.jalrotro.xjx.ui.my.bean.CouponNewBean;
import com.jalrotro.xjx.ui.my.contract.CouponContract;

import java.util.List;

public class CouponPresenter extends BasePresenter<CouponContract.View> implements CouponContract.Presenter {

    @Override
    public void loadCoupons(String status, String title) {
        subscribe(HttpManager.getApi().getUserCoupon(status, title), new HttpSubscriber<CouponBean>() {
            @Override
            protected void onRequestStart() {
                view.showLoading("");
            }

            @Override
            protected void onSuccess(CouponBean couponBean) {
                // A response with a null list is treated as a failure and gets the fixed retry
                // message. An empty list still goes to showCoupons.
                if (couponBean.getList() != null) {
                    view.showCoupons(couponBean.getList());
                } else {
                    view.showError("数据获取失败，请重新获取", null);
                }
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

    @Override
    public void loadNewCoupons() {
        subscribe(HttpManager.getApi().coupon(), new HttpSubscriber<List<CouponNewBean>>() {
            @Override
            protected void onRequestStart() {
            }

            @Override
            protected void onSuccess(List<CouponNewBean> couponNewBeen) {
                view.showNewCoupons(couponNewBeen);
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
