/*
 * Pairs a money summary with a repayment plan list; with no setters, both stay null unless they
 * are filled reflectively, so check them before use.
 */
package com.jalrotro.xjx.ui.lend.bean;

import java.util.List;

public class BigLendCalcBean {
    private BigLendCalcMoneyBean moneyInfo;
    private List<RepaymentPlanItemBean> repaymentPlan;

    public BigLendCalcMoneyBean getMoneyInfo() {
        return moneyInfo;
    }

    public List<RepaymentPlanItemBean> getRepaymentPlan() {
        return repaymentPlan;
    }
}
