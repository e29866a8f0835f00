/*
 * Carries the two inputs of an installment calculation request: a shop order id and a period
 * count. The period is a boxed Integer and can stay null, while the primitive order id defaults to
 * 0.
 */
package com.jalrotro.jdx.ui.installment.bean;

public class CalcInstallmentParams {
    private long shopOrderId;
    private Integer period;

    public long getShopOrderId() {
        return shopOrderId;
    }

    public void setShopOrderId(long shopOrderId) {
        this.shopOrderId = shopOrderId;
    }

    public Integer getPeriod() {
        return period;
    }

    public void setPeriod(Integer period) {
        this.period = period;
    }


}
