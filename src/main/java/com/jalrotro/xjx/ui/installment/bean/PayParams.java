/*
 * Request values for a payment. The order id and channel are fixed in the constructor, and the
 * remaining values are added through setters.
 */
package com.jalrotro.xjx.ui.installment.bean;

public class PayParams {

    private long orderId;
    private String channel;

    /**
     * period and payType stay 0 and payPassword stays null unless their setters are called.
     */
    private int period;
    private int payType;
    private String payPassword;

    /**
     * orderId and channel have no setters or getters, so the constructor is the only place they
     * are given.
     */
    public PayParams(long orderId, String channel) {
        this.orderId = orderId;
        this.channel = channel;
    }

    /**
     * period and payPassword can be set but never read back through this class.
     */
    public void setPeriod(int period) {
        this.period = period;
    }

    public void setPayPassword(String payPassword) {
        this.payPassword = payPassword;
    }

    /**
     * payType is the only one of the three values that has a getter.
     */
    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }
}
