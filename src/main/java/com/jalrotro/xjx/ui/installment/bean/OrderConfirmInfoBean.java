/*
 * Only a nesting of static classes, none of which has fields or methods, so instances carry no
 * data.
 */
package com.jalrotro.xjx.ui.installment.bean;

/**
 * 商品订单确认信息
 */
public class OrderConfirmInfoBean {


    public static class DetailBean {

        public static class ShoppingLogisticsOrderDtoBean {

        }

        public static class ShoppingProductOrderDtoBean {

        }
    }

    public static class RepaymentPlanListBean {
    }
}
