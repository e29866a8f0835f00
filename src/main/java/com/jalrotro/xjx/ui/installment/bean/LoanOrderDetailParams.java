/*
 * Pairs a boxed order id with an order number. Both are set once in the constructor, have no
 * accessors, and are not null-checked.
 */
package com.jalrotro.xjx.ui.installment.bean;

public class LoanOrderDetailParams {
    private Long orderId;
    private String orderNo;

    public LoanOrderDetailParams(Long orderId, String orderNo) {
        this.orderId = orderId;
        this.orderNo = orderNo;
    }
}
