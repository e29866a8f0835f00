/*
 * Declares an empty Presenter and a View extending BaseView with two list callbacks: showCoupons
 * takes CouponBean.ItemBean rows and showNewCoupons takes CouponNewBean items.
 */
package com.jalrotro.jdx.ui.my.contract;

import com.jalrotro.jdx.base.BaseView;
import com.jalrotro.jdx.ui.my.bean.CouponBean;
import com.jalrotro.jdx.ui.my.bean.CouponNewBean;

import java.util.List;

public interface CouponContract {
    interface Presenter {
    }

    interface View extends BaseView {
        void showCoupons(List<CouponBean.ItemBean> coupons);

        void showNewCoupons(List<CouponNewBean> couponNews);
    }
}
