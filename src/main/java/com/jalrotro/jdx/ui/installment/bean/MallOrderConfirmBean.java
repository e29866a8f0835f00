/*
 * Holds a single shop order id as a primitive long, so an unset value reads as 0.
 */
package com.jalrotro.jdx.ui.installment.bean;

public class MallOrderConfirmBean {
    private long shopOrderId;

    public long getShopOrderId() {
        return shopOrderId;
    }

    public void setShopOrderId(long shopOrderId) {
        this.shopOrderId = shopOrderId;
    }
}
