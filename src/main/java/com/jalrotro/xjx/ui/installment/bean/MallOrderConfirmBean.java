/*
 * Holds one long order id, 0 until set from outside.
 */
package com.jalrotro.xjx.ui.installment.bean;

public class MallOrderConfirmBean {
    private long orderId;

    public long getOrderId() {
        return orderId;
    }
}
