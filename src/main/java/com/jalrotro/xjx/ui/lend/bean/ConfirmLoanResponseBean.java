/*
 * Wraps a single ConfirmLoanBean, exposed only through its getter and null when unset.
 */
package com.jalrotro.xjx.ui.lend.bean;

public class ConfirmLoanResponseBean {

    private ConfirmLoanBean confirmLoan;

    public ConfirmLoanBean getConfirmLoan() {
        return confirmLoan;
    }

}
