/*
 * Builds an order payment request. The constructor takes the shop order id and the token, and the
 * pay type, password and period are then set through the setters.
 */
package com.jalrotro.jdx.ui.installment.bean;

/**
 * PayParams
 * 订单支付请求参数
 */

public class PayParams {
    /**
     * Values for payType. A PayParams whose setPayType is never called keeps payType at 0, which
     * matches neither constant.
     */
    public final static int PAY_TYPE_INSTALLMENT = 1;
    public final static int PAY_TYPE_NORMAL = 2;
    private long shopOrderId;
    private String ukToken;
    private int payType;
    private String payPassword;
    /**
     * Primitive, so an unset period reads as 0 rather than null.
     */
    private int period;

    public PayParams(long shopOrderId, String ukToken) {
        this.shopOrderId = shopOrderId;
        this.ukToken = ukToken;
    }

    public int getPeriod() {
        return period;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public String getPayPassword() {
        return payPassword;
    }

    public void setPayPassword(String payPassword) {
        this.payPassword = payPassword;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public long getShopOrderId() {
        return shopOrderId;
    }

    public void setShopOrderId(long shopOrderId) {
        this.shopOrderId = shopOrderId;
    }

    public String getUkToken() {
        return ukToken;
    }

    public void setUkToken(String ukToken) {
        this.ukToken = ukToken;
    }
}
