/*
 * Defines the coupon row fields that the coupon adapters share; CouponBean.ItemBean extends
 * ListBean without adding a field.
 */
package com.jalrotro.xjx.ui.my.bean;

/**
 * A coupon row as the coupon adapters show it.
 */
public class MyCouponEntity {

    public static class ListBean {
        private String couponName;
        private String money;
        private String endDeadline;
        private String describe;
        /**
         * "3" is a frozen coupon.
         */
        private String status;

        public String getCouponName() {
            return couponName;
        }

        public String getMoney() {
            return money;
        }

        public String getEndDeadline() {
            return endDeadline;
        }

        public String getDescribe() {
            return describe;
        }

        /**
         * Status is kept as text, so a frozen coupon is found by comparing it with "3", not as a
         * number.
         */
        public String getStatus() {
            return status;
        }
    }
}
