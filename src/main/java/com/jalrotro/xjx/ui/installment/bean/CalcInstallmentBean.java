/*
 * Holds the result of an installment calculation: totals for fee, interest, order and repayment
 * plus the per-period amount, all kept as strings, together with a repayment plan list. The plan
 * entries reuse SelectPayWayBean.ListRepaymentPlanBean, so changing that nested class also changes
 * what this bean holds. The entries keep their amounts as doubles while the totals here are
 * strings, so comparing the two needs a parse first.
 */
package com.jalrotro.xjx.ui.installment.bean;

import java.util.List;

/**
 * CalcInstallmentBean
 * 计算分期
 */

public class CalcInstallmentBean {

    /**
     * Text values that nothing here parses or checks, so a caller doing arithmetic has to convert
     * them and handle null.
     */
    private String feeAmount;
    private String interestAmount;
    private String orderAmount;
    private String repaymentAmount;
    private String repaymentEachAmount;
    private String skuId;


    private List<SelectPayWayBean.ListRepaymentPlanBean> listRepaymentPlan;


    public String getFeeAmount() {
        return feeAmount;
    }

    public void setFeeAmount(String feeAmount) {
        this.feeAmount = feeAmount;
    }

    public String getInterestAmount() {
        return interestAmount;
    }

    public void setInterestAmount(String interestAmount) {
        this.interestAmount = interestAmount;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public String getRepaymentAmount() {
        return repaymentAmount;
    }

    public void setRepaymentAmount(String repaymentAmount) {
        this.repaymentAmount = repaymentAmount;
    }

    public String getRepaymentEachAmount() {
        return repaymentEachAmount;
    }

    public void setRepaymentEachAmount(String repaymentEachAmount) {
        this.repaymentEachAmount = repaymentEachAmount;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public List<SelectPayWayBean.ListRepaymentPlanBean> getListRepaymentPlan() {
        return listRepaymentPlan;
    }

    public void setListRepaymentPlan(List<SelectPayWayBean.ListRepaymentPlanBean> listRepaymentPlan) {
        this.listRepaymentPlan = listRepaymentPlan;
    }
}
