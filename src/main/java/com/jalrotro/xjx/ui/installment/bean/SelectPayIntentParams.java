/*
 * Carries the order id and amount from order confirmation to the payment-method page; being
 * Serializable, it can be put into an Intent or Bundle as a serializable extra.
 */
package com.jalrotro.xjx.ui.installment.bean;

import java.io.Serializable;

/**
 * 订单确认 -> 选择支付方式 的页面参数
 */
public class SelectPayIntentParams implements Serializable {

    private double money;
    private long orderId;

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }
}
