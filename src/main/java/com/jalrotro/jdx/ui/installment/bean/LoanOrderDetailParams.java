/*
 * Holds a shopping loan order id and a payment password string, both given to the constructor. The
 * setters can replace either value afterwards, and the boxed id may be null.
 */
package com.jalrotro.jdx.ui.installment.bean;

/**
 * LoanOrderDetailParams
 * 确认支付实体类
 */

public class LoanOrderDetailParams {
    private Long shoppingLoanOrderId;
    private String payPwdStr;

    public LoanOrderDetailParams(Long shoppingLoanOrderId, String payPwdStr) {
        this.shoppingLoanOrderId = shoppingLoanOrderId;
        this.payPwdStr = payPwdStr;
    }

    public Long getShoppingLoanOrderId() {
        return shoppingLoanOrderId;
    }

    public void setShoppingLoanOrderId(Long shoppingLoanOrderId) {
        this.shoppingLoanOrderId = shoppingLoanOrderId;
    }

    public String getPayPwdStr() {
        return payPwdStr;
    }

    public void setPayPwdStr(String payPwdStr) {
        this.payPwdStr = payPwdStr;
    }
}
