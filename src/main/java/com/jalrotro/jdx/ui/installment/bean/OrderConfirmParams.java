/*
 * Bundles a loan order id with a payment password, both fixed by the constructor, since the class
 * declares no getters or setters.
 */
package com.jalrotro.jdx.ui.installment.bean;

public class OrderConfirmParams {
    private long loanOrderId;
    private String payPwdStr;//支付密码

    public OrderConfirmParams(long loanOrderId, String payPwdStr) {
        this.loanOrderId = loanOrderId;
        this.payPwdStr = payPwdStr;
    }
}
