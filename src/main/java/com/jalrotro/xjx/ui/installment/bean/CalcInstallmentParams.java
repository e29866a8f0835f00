/*
 * Request values for an installment calculation: a product id and a number of periods.
 */
package com.jalrotro.xjx.ui.installment.bean;

public class CalcInstallmentParams {
    private long productId;
    /**
     * periods is a boxed Integer, so it can be null and so differ from 0, while productId defaults
     * to 0.
     */
    private Integer periods;

    public long getProductId() {
        return productId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public Integer getPeriods() {
        return periods;
    }

    public void setPeriods(Integer periods) {
        this.periods = periods;
    }
}
