package com.jalrotro.xjx.ui.repayment.bean;

/**
 * One repayment: amount, due date and status. No screen reads it yet (RePaymentPresenter has no
 * view; the loan calculator endpoint repaymentPlan answers with it too).
 */
public class RepaymentItemBean {

    private String money;
    private String plan_repayment_time;
    private String status;
}
