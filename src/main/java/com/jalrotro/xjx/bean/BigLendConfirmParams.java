/*
 * Request body for confirming a big loan. The constructor fills everything but the password, which
 * stays null until setPayPassword is called. There are no getters, so the fields are read only by
 * reflective serialization.
 */
package com.jalrotro.xjx.bean;

import java.io.Serializable;

/**
 * Confirmation of a big loan (sent as JSON): product, amount, periods, bank card and the
 * trade password.
 */
public class BigLendConfirmParams implements Serializable {

    private long productId;
    private int orderAmount;
    private int periods;
    private String bankId;
    private String payPassword;

    public BigLendConfirmParams(long productId, int orderAmount, int periods, String bankId) {
        this.productId = productId;
        this.orderAmount = orderAmount;
        this.periods = periods;
        this.bankId = bankId;
    }

    public void setPayPassword(String payPassword) {
        this.payPassword = payPassword;
    }
}
