/*
 * Read-only pair of an apply id and a status, both strings. They stay null unless set from
 * outside.
 */
package com.jalrotro.xjx.ui.installment.bean;

public class LoanApplyBean {
    private String applyId;
    private String status;

    public String getApplyId() {
        return applyId;
    }

    public String getStatus() {
        return status;
    }
}
