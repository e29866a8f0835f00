/*
 * Carries one period of a repayment plan as read-only values. It is Serializable, so items can be
 * put into Intent or Bundle extras.
 */
package com.jalrotro.xjx.ui.lend.bean;

import java.io.Serializable;

/**
 * 还款计划中的一期 (repaymentPlan of the calculate endpoint).
 */
public class RepaymentPlanItemBean implements Serializable {

    /**
     * Fixed stream version. While it stays the same, data written before a field was added still
     * loads, and the new field gets its default.
     */
    private static final long serialVersionUID = 1L;

    private int period;           //第几期
    private String repaymentDate; //还款日
    private double amount;        //本期应还
    private double principal;     //本金
    private double interest;      //利息

    public int getPeriod() {
        return period;
    }

    public String getRepaymentDate() {
        return repaymentDate;
    }

    public double getAmount() {
        return amount;
    }

    public double getPrincipal() {
        return principal;
    }

    public double getInterest() {
        return interest;
    }
}
