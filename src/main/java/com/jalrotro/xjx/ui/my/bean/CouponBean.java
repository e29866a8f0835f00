/*
 * Holds one reply page of coupons, and each item reuses the MyCouponEntity.ListBean fields
 * unchanged.
 */
package com.jalrotro.xjx.ui.my.bean;

import java.util.List;

/**
 * One page of the user's coupons (coupon/getUserCoupon) for one status.
 */
public class CouponBean {

    private List<ItemBean> list;

    public List<ItemBean> getList() {
        return list;
    }

    public static class ItemBean extends MyCouponEntity.ListBean {
    }
}
