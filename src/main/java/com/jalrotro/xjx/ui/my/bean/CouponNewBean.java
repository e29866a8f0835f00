package com.jalrotro.xjx.ui.my.bean;

import java.io.Serializable;

/**
 * A coupon the user can apply to an order (cashman-web/service/activity/coupon-list); returned to
 * the order page as the "ARG_COUPON_BEAN" extra.
 */
public class CouponNewBean implements Serializable {

    private String id;
    private String couponName;
    private String money;
    private String endDeadline;

    public String getId() {
        return id;
    }

    public String getCouponName() {
        return couponName;
    }

    public String getMoney() {
        return money;
    }

    public String getEndDeadline() {
        return endDeadline;
    }
}
