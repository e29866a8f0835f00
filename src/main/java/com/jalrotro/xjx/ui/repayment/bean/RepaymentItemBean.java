/*
 * Amount, due date and status of one repayment, all kept as text and joined into one row without
 * formatting.
 */
package com.jalrotro.xjx.ui.repayment.bean;

/**
 * One repayment: amount, due date and status (RepaymentActivity shows them).
 */
public class RepaymentItemBean {

    private String money;
    private String plan_repayment_time;
    private String status;

    public String getMoney() {
        return money;
    }

    public String getPlan_repayment_time() {
        return plan_repayment_time;
    }

    public String getStatus() {
        return status;
    }
}
