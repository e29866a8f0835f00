/*
 * Pairs the coupon-list view callbacks, one for paged coupons and one for new coupons, with
 * presenter requests that load them by status and page.
 */
package com.jalrotro.xjx.ui.my.contract;

import com.jalrotro.xjx.base.BaseView;
import com.jalrotro.xjx.ui.my.bean.CouponBean;
import com.jalrotro.xjx.ui.my.bean.CouponNewBean;

import java.util.List;

public interface CouponContract {

    interface View extends BaseView{
        void showCoupons(List<CouponBean.ItemBean> coupon);
        void showNewCoupons(List<CouponNewBean> couponN);
    }

    interface Presenter {
        void loadCoupons(String status, String page);

        void loadNewCoupons();
    }
}
